/*
 * Renders a welcome section as up to three text tabs, labelled from the Welcome model's string
 * list, and marks the tab at the model's index as selected. Binding gives each tab its label and a
 * WelcomeTabClickListener with its position. For the selected position, binding also broadcasts
 * that position. It then shows only that tab's underline and colours its label white, with the
 * others gray. Strings past the third get no tab. An index with no matching entry leaves the
 * underlines and colours as they were.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Welcome;

/**
 * Each instance wraps one Welcome model, reached through the inherited data field.
 */
public class WelcomeTabView extends HomeSectionItem<Welcome> {
    public WelcomeTabView(Welcome welcome) {
        super(welcome);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.cnew_item_tabs_welcome;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new WelcomeTabViewHolder(view);
    }

    /**
     * TargetApi only silences lint's API-level check for this method; it adds no run-time version
     * guard.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        final WelcomeTabViewHolder holder = (WelcomeTabViewHolder) viewHolder;
        // A null or empty list skips binding entirely, so a recycled holder keeps its earlier
        // labels and listeners.
        if (data.getArrString() != null && data.getArrString().size() > 0) {
            for (int i = 0; i < data.getArrString().size(); i++) {
                // Position picks the view. With three strings, tab1, tab2 and tab3 get positions
                // 0, 1 and 2; a fourth string matches no case.
                switch (i) {
                    case 0:
                        holder.tab1.setText(data.getArrString().get(i));
                        holder.tab1.setOnClickListener(createTabClickListener(holder, 0));
                        break;
                    case 1:
                        holder.tab2.setText(data.getArrString().get(i));
                        holder.tab2.setOnClickListener(createTabClickListener(holder, 1));
                        break;
                    case 2:
                        holder.tab3.setText(data.getArrString().get(i));
                        holder.tab3.setOnClickListener(createTabClickListener(holder, 2));
                        break;
                }
                // Selection happens inside the loop when i reaches the index. It therefore needs
                // more entries than the index value: index 2 with two strings selects nothing and
                // sends no broadcast.
                if (data.getIndex() == i) {
                    // Receivers must listen for this exact action string and read the position
                    // from the "value" extra. It is sent on every bind of the selected tab, not
                    // only on clicks.
                    Intent intent = new Intent("Tabs welcome click");
                    intent.putExtra("value", i);
                    holder.lineTab1.getContext().sendBroadcast(intent);
                    // Here the index equals i, so each case shows one underline and whitens its
                    // label, while hiding the other two underlines and graying their labels. An
                    // index of 3 or more still broadcasts but changes no view.
                    switch (data.getIndex()) {
                        case 0:
                            holder.lineTab1.setVisibility(View.VISIBLE);
                            holder.lineTab2.setVisibility(View.GONE);
                            holder.lineTab3.setVisibility(View.GONE);
                            holder.tab1.setTextColor(holder.tab1.getContext().getResources().getColor(R.color.white));
                            holder.tab2.setTextColor(holder.tab2.getContext().getResources().getColor(R.color.gray_text_color));
                            holder.tab3.setTextColor(holder.tab3.getContext().getResources().getColor(R.color.gray_text_color));
                            break;
                        case 1:
                            holder.lineTab1.setVisibility(View.GONE);
                            holder.lineTab2.setVisibility(View.VISIBLE);
                            holder.lineTab3.setVisibility(View.GONE);
                            holder.tab1.setTextColor(holder.tab1.getContext().getResources().getColor(R.color.gray_text_color));
                            holder.tab2.setTextColor(holder.tab2.getContext().getResources().getColor(R.color.white));
                            holder.tab3.setTextColor(holder.tab3.getContext().getResources().getColor(R.color.gray_text_color));
                            break;
                        case 2:
                            holder.lineTab1.setVisibility(View.GONE);
                            holder.lineTab2.setVisibility(View.GONE);
                            holder.lineTab3.setVisibility(View.VISIBLE);
                            holder.tab1.setTextColor(holder.tab1.getContext().getResources().getColor(R.color.gray_text_color));
                            holder.tab2.setTextColor(holder.tab2.getContext().getResources().getColor(R.color.gray_text_color));
                            holder.tab3.setTextColor(holder.tab3.getContext().getResources().getColor(R.color.white));
                            break;
                    }
                }
            }
        }
    }

    /**
     * A fresh listener is built on every bind. It holds this item, the tab position and the
     * holder, replacing whatever listener the tab had before.
     */
    private View.OnClickListener createTabClickListener(WelcomeTabViewHolder holder, int position) {
        return new WelcomeTabClickListener(this, position, holder);
    }

    /**
     * Views are injected by ButterKnife from these ids, so the tab layout must define every one of
     * them.
     */
    public class WelcomeTabViewHolder extends BindingViewHolder {
        @BindView(R.id.tab1)
        TextView tab1;
        @BindView(R.id.tab2)
        TextView tab2;
        @BindView(R.id.tab3)
        TextView tab3;
        @BindView(R.id.ln_parent_tabs)
        LinearLayout mParentTabs;
        @BindView(R.id.line_tab1)
        ImageView lineTab1;
        @BindView(R.id.line_tab2)
        ImageView lineTab2;
        @BindView(R.id.line_tab3)
        ImageView lineTab3;

        public WelcomeTabViewHolder(View itemView) {
            super(itemView);
        }
    }
}
