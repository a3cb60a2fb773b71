/*
 * Shows a favourite channel as a deletable tile. bindViewHolder loads the thumbnail with Glide,
 * shows the delete button and sets two click handlers. Tapping the tile sends a
 * FAVORITE_CLICK_SHOW_DETAIL FavoriteEvent with the item through the holder's sendEvent. Tapping
 * delete runs loadRemoChange, which calls the favourite endpoint with the "remove" action. If the
 * response code is 0, it takes the bound position out of the adapter and sends a ContentEvent
 * DELETE_ITEM. The holder reads the enclosing item while it is being built, so its size depends on
 * whether the item belongs to the favourite list.
 */
package vn.com.mimenix.cliptv.model.viewholder;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.events.ContentEvent;
import vn.com.mimenix.cliptv.events.FavoriteEvent;
import vn.com.mimenix.cliptv.model.HomeObject;

public class FavoriteItemLanscapeChanelViewHolder extends HomeSectionItem<HomeObject> {
    private Bundle bundle;

    public FavoriteItemLanscapeChanelViewHolder(HomeObject item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View rootView) {
        return new itemViewHolder(rootView);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, final int position) {
        Log.e("position", position + "");
        final itemViewHolder itemViewHolder = (itemViewHolder) holder;
        // The delete button is always made visible. Without a thumb, the placeholder is shown.
        itemViewHolder.img_delete.setVisibility(View.VISIBLE);
        if (item.getThumb() != null && item.getThumb().length() > 0) {
            // Glide shows the placeholder while loading and the same drawable when the load fails.
            RequestBuilder<Drawable> piccasso = Glide.with(itemViewHolder.imgThumb.getContext()).load(item.getThumb());
            piccasso.apply(new RequestOptions()
                    .placeholder(R.drawable.thumb_timor_lanscape)
                    .error(R.drawable.thumb_timor_lanscape));
            piccasso.into(itemViewHolder.imgThumb);
        } else {
            // Clearing cancels any Glide load still aimed at this recycled view, so it cannot
            // replace the placeholder afterwards.
            Glide.with(itemViewHolder.imgThumb.getContext()).clear(itemViewHolder.imgThumb);
            itemViewHolder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }

        itemViewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position handed to the delete call is the one captured when this bind ran.
                loadRemoChange(position, itemViewHolder);
            }
        });
        itemViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemViewHolder.sendEvent(new FavoriteEvent(FavoriteEvent.FavoriteEventType.FAVORITE_CLICK_SHOW_DETAIL, item));
            }
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_fragment_favorite_chanel;
    }


    /**
     * The class is inner, not static, so its constructor can read the enclosing item's
     * isListFavoriteItem flag.
     */
    public class itemViewHolder extends BindingViewHolder {
        @BindView(R.id.thumb_chanel)
        ImageView imgThumb;

        @BindView(R.id.rootView)
        LinearLayout rootView;

        @BindView(R.id.img_delete)
        ImageView img_delete;

        public itemViewHolder(View view) {
            super(view);
            if (!item.getIsListFavoriteItem()) {

                // The width is divided by 16 before multiplying by 9, in integer arithmetic. For a
                // banner width of 1080 this gives 1080 / 16 = 67, then 67 * 9 = 603 rather than
                // 607.5. The height is always a whole multiple of 9 and rounds down.
                view.setLayoutParams(new ViewGroup.LayoutParams(LayoutSizeCalculator.getInstance().getBannerWidth(),
                        (LayoutSizeCalculator.getInstance().getBannerWidth()) / 16 * 9));
            }
        }

    }

    private void loadRemoChange(final int position, final itemViewHolder holder) {
        EndPoints mApi = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        // The same endpoint is called with the item's id, its type and the action string "remove".
        request.setCall(mApi.favourite(item.getId(), item.getType(), "remove"));
        request.setCallback(new HttpRequest.ResponseCallback<VegaObject>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.e("error", e.toString());
            }

            @Override
            public void onFinish(VegaObject response) {
                // Only code 0 counts as success. Any other code leaves the list unchanged and
                // sends no event.
                if (response.getCode() == 0) {
                    // Any exception from the removal is printed, and the list stays unchanged.
                    try {
                        getAdapter().removeItem(position);
                        holder.sendEvent(new ContentEvent(ContentEvent.ContentEventType.DELETE_ITEM));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The request is tagged with this section item before it runs.
        request.setTag(this);
        request.execute();
    }
}
