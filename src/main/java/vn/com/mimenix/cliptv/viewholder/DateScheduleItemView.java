/*
 * Binds a DateSchedule to a date cell showing its day-of-week label and its date. The date text
 * turns white when the day label equals the localized "today" string. Because holders are
 * recycled, each holder captures the date view's original colors once and restores them for every
 * other day. A click goes to a DateScheduleClickListener holding this item.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.DateSchedule;

public class DateScheduleItemView extends HomeSectionItem<DateSchedule> {

    public DateScheduleItemView(DateSchedule schedule) {
        super(schedule);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(model.getDayOfWeek());
        viewHolder.title_1.setText(model.getDate());
        // This runs on the first bind, before any white is applied, so the stored colors are the
        // layout's own.
        if (viewHolder.defaultDateColors == null) {
            viewHolder.defaultDateColors = viewHolder.title_1.getTextColors();
        }
        // The label must match the localized today string exactly for the highlight to apply.
        if (model.getDayOfWeek().equals(viewHolder.title.getResources().getString(R.string.today))) {
            viewHolder.title_1.setTextColor(Color.WHITE);
        } else {
            viewHolder.title_1.setTextColor(viewHolder.defaultDateColors);
        }
        viewHolder.item.setOnClickListener(new DateScheduleClickListener(this));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_date_schedule;
    }

    static class ViewHolder extends BindingViewHolder {
        @BindView(R.id.item)
        View item;
        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.title_1)
        TextView title_1;

        /**
         * The layout's original date text colors; null until the holder's first bind.
         */
        ColorStateList defaultDateColors;


        public ViewHolder(View view) {
            super(view);
        }
    }
}
