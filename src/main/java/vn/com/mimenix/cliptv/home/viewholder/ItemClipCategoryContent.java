/*
 * Binds one side-menu row from a ClipCategoryItem: an optional icon, the title, a divider and a
 * click listener. It also moves the menu highlight, using the shared PlaybackState singleton as
 * the record of which title TextView is currently highlighted (the left view). Taking the
 * highlight always follows the same order: paint the previous left view white, store this row's
 * title as the left view, then paint it yellow. Notification and home-page rows also register
 * their views with PlaybackState so other code can reach them.
 */
package vn.com.mimenix.cliptv.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.state.PlaybackState;
import vn.com.mimenix.cliptv.home.a.ClipCategoryItem;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.base.holder.EventHolder;

public class ItemClipCategoryContent extends EventHolder<ClipCategoryItem> {


    public ItemClipCategoryContent(ClipCategoryItem item) {
        super(item);
    }


    @Override
    public int getLayoutResource() {
        return R.layout.residemenu_item;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new ClipCategoryContentViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemHolder, int position) {


        ClipCategoryContentViewHolder holder = (ClipCategoryContentViewHolder) itemHolder;



        // An index of -1 means the row has no icon; any other value is used directly as a drawable
        // resource id.
        if (item.getIndex() != -1) {
            holder.imgIcon.setVisibility(View.VISIBLE);
            holder.imgIcon.setImageResource(item.getIndex());
        } else {
            holder.imgIcon.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(item.getTitle());
        holder.parentView.setOnClickListener(new ClipCategoryContentClickListener(this, holder));

        // The notification row hands its count TextView to PlaybackState so the badge can be
        // updated without rebinding the row.
        if(item.getContentType() == ClipCategoryType.NOTIFICATION) {
            PlaybackState.getInstance().setCurrentView(holder.tvNoti);
        }
        // An expanded row takes the highlight. The previous left view is cast to TextView before
        // it is reset to white.
        if(item.isExpanded()){
            ((TextView)PlaybackState.getInstance().getLeftView()).setTextColor(holder.tvTitle.getContext().getResources().getColor(R.color.white));
            PlaybackState.getInstance().setLeftView(holder.tvTitle);
            holder.tvTitle.setTextColor(holder.tvTitle.getContext().getResources().getColor(R.color.yellow_view_all));
        }
        // Home Page
        if(item.getContentType() == ClipCategoryType.HOME_PAGE) {
            // The home row is always recorded as the right view. If no row holds the highlight
            // yet, it becomes the highlighted one, so home is the default selection.
            PlaybackState.getInstance().setRightView(holder.tvTitle);
            if(PlaybackState.getInstance().getLeftView() == null){
                PlaybackState.getInstance().setLeftView(holder.tvTitle);
                holder.tvTitle.setTextColor(holder.tvTitle.getContext().getResources().getColor(R.color.yellow_view_all));
            }
        }
        // profile
        if(item.getContentType() == ClipCategoryType.PROFILE ) {
            // A selected profile row takes the highlight only once. Its selected flag is cleared
            // afterwards, so a later rebind of the same item does not take the highlight again.
            if(item.isSelected() && PlaybackState.getInstance().getLeftView() != null){
                ((TextView)PlaybackState.getInstance().getLeftView()).setTextColor(holder.tvTitle.getContext().getResources().getColor(R.color.white));
                PlaybackState.getInstance().setLeftView(holder.tvTitle);
                holder.tvTitle.setTextColor(holder.tvTitle.getContext().getResources().getColor(R.color.yellow_view_all));
                item.setSelected(false);
            }

        }
        // The divider line shows only under clickable rows.
        holder.viewLine.setVisibility(item.isClickable() ? View.VISIBLE : View.GONE);
    }

    /**
     * Of these types, only NOTIFICATION, HOME_PAGE and PROFILE change how this binder behaves.
     */
    public enum ClipCategoryType {
        HEADER,
        FAVORITES,
        GIA_HAN_GOI,
        INTRO,
        RULE,
        SUGGEST,
        INFO_DEVICE,
        WATCHED,
        NOTIFICATION,
        HOME_PAGE,
        PROFILE,
        COUPON
    }

    class ClipCategoryContentViewHolder extends BindingViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_count_noti)
        TextView tvNoti;
        @BindView(R.id.parent_view)
        RelativeLayout parentView;

        @BindView(R.id.line)
        View viewLine;

        public ClipCategoryContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
