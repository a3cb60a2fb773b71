/*
 * Click listener for one of three welcome tabs, built with that tab's index. A click first
 * broadcasts the index, then restyles the three tab titles and underlines in the shared tab holder
 * so only the clicked tab looks selected. Each tab has its own listener, but all of them write to
 * the same holder views, so the last click decides the look.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.content.Intent;
import android.view.View;

import vn.com.mimenix.cliptv.R;

class WelcomeTabClickListener implements View.OnClickListener {
    final int index;
    final WelcomeTabView.WelcomeTabViewHolder holder;
    final WelcomeTabView view;

    WelcomeTabClickListener(WelcomeTabView welcomeTabView, int index, WelcomeTabView.WelcomeTabViewHolder welcomeTabViewHolder) {
        this.view = welcomeTabView;
        this.index = index;
        this.holder = welcomeTabViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The action is the literal string "Tabs welcome click". A receiver must register for
        // exactly that action and read the index from the "value" int extra.
        Intent intent = new Intent("Tabs welcome click");
        intent.putExtra("value", this.index);
        // Here view is the clicked View parameter, which hides the WelcomeTabView field of the
        // same name. Only its context is used, for the broadcast and for the colors below.
        view.getContext().sendBroadcast(intent);

        // Exactly one tab is highlighted: its line visible and its text white, the other two
        // lines gone and their text gray. An index outside 0 to 2 only broadcasts.
        if (this.index != 0) {
            // Example: index 1 skips this branch and reaches the else below, which shows lineTab2
            // and makes tab2 white. Index 2 takes the inner branch and highlights tab3.
            if (this.index != 1) {
                if (this.index == 2) {
                    this.holder.lineTab1.setVisibility(View.GONE);
                    this.holder.lineTab2.setVisibility(View.GONE);
                    this.holder.lineTab3.setVisibility(View.VISIBLE);
                    this.holder.tab1.setTextColor(view.getContext().getResources().getColor(R.color.gray_text_color));
                    this.holder.tab2.setTextColor(view.getContext().getResources().getColor(R.color.gray_text_color));
                    this.holder.tab3.setTextColor(view.getContext().getResources().getColor(R.color.white));
                }
            } else {
                this.holder.lineTab1.setVisibility(View.GONE);
                this.holder.lineTab2.setVisibility(View.VISIBLE);
                this.holder.lineTab3.setVisibility(View.GONE);
                this.holder.tab1.setTextColor(view.getContext().getResources().getColor(R.color.gray_text_color));
                this.holder.tab2.setTextColor(view.getContext().getResources().getColor(R.color.white));
                this.holder.tab3.setTextColor(view.getContext().getResources().getColor(R.color.gray_text_color));
            }
        } else {
            this.holder.lineTab1.setVisibility(View.VISIBLE);
            this.holder.lineTab2.setVisibility(View.GONE);
            this.holder.lineTab3.setVisibility(View.GONE);
            this.holder.tab1.setTextColor(view.getContext().getResources().getColor(R.color.white));
            this.holder.tab2.setTextColor(view.getContext().getResources().getColor(R.color.gray_text_color));
            this.holder.tab3.setTextColor(view.getContext().getResources().getColor(R.color.gray_text_color));
        }
    }
}
