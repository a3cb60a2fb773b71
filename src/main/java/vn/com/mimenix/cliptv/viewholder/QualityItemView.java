/*
 * Binds one entry of a video quality list to a QualityButton. Position 0 is labelled with the auto
 * string, any other position with the track height plus the p string, and the check mark shows
 * only for the selected entry.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.QualityObject;
import vn.com.mimenix.cliptv.widget.QualityButton;

public class QualityItemView extends HomeSectionItem<QualityObject> {

    public QualityItemView(QualityObject item) {
        super(item);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_quality;
    }

    @Override
    public ItemViewHolder newHolder(View v) {
        return new PhotoViewHolder(v);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int pos) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        // The listener gets this item and its holder on every bind, so clicks follow the item
        // currently shown.
        holder.qualityBtn.setOnClickListener(new QualityItemClickListener(this, holder));
        Log.e("getItemCount","pos"+item.getPos()+"poti"+pos );
        String qualituLable;
        if (item.getPos() == 0) {
            qualituLable = holder.qualityBtn.getResources().getString(R.string.auto);
        } else
            qualituLable = item.getVideoTrackQuality().getHeight() + holder.qualityBtn.getResources().getString(R.string.p);
        holder.qualityBtn.setQuality(qualituLable);
        // The button stores the position held in the model, not the adapter's pos argument.
        holder.qualityBtn.setPos(item.getPos());
        if (item.isSelected()) {
            holder.qualityBtn.showCheck();
        } else {
            holder.qualityBtn.hideCheck();
        }
    }

    static class PhotoViewHolder extends BindingViewHolder {
        @BindView(R.id.btn_quality)
        QualityButton qualityBtn;

        public PhotoViewHolder(View view) {
            super(view);

        }

    }
}
