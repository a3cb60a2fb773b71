/*
 * Binds the side-menu header from a ClipCategoryItem: the user name comes from the title, and the
 * avatar comes from the key, which is loaded as an image URL. The logout icon and the user name
 * each get their own click listener, and both listeners are given this item.
 */
package vn.com.mimenix.cliptv.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.base.widget.CircularImageView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.home.a.ClipCategoryItem;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.base.holder.EventHolder;

public class ItemClipCategoryHeader extends EventHolder<ClipCategoryItem> {

    public ItemClipCategoryHeader(ClipCategoryItem item) {
        super(item);
    }


    @Override
    public int getLayoutResource() {
        return R.layout.menu_left_header;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new ClipCategoryHeaderViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemHolder, int position) {

        ClipCategoryHeaderViewHolder holder = (ClipCategoryHeaderViewHolder) itemHolder;

        holder.tvUser.setText(item.getTitle());
        // A non-empty key is loaded with Picasso. The request is tagged with the view's context so
        // requests can be paused or cancelled by context, and a failed load falls back to the
        // default avatar.
        if (!TextUtils.isEmpty(item.getKey())) {
            RequestCreator requestCreator = Picasso.with(holder.mIvAvatar.getContext()).load(item.getKey());
            requestCreator.tag(holder.mIvAvatar.getContext());
            requestCreator.error(R.drawable.ic_avatar);
            requestCreator.into(holder.mIvAvatar);
        } else {
            // With no key, the default avatar is set directly and no request is made.
            holder.mIvAvatar.setImageResource(R.drawable.ic_avatar);
        }
        // The logout icon and the name text get different listener classes, so tapping each one
        // triggers a different action.
        holder.mIvLogout.setOnClickListener(new CategoryHeaderClickListener(this));
        holder.tvUser.setOnClickListener(new CategoryHeaderMenuClickListener(this));
    }

    class ClipCategoryHeaderViewHolder extends BindingViewHolder {
        @BindView(R.id.imgAvatar) CircularImageView mIvAvatar;
        @BindView(R.id.tvUser) TextView tvUser;
        @BindView(R.id.ivLogout) ImageView mIvLogout;

        public ClipCategoryHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
