/*
 * Click handler for an option-account row. It forwards the click to the bound item's mOnClick by
 * calling OnClickItemHeader with false, so that item must carry a non-null mOnClick.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

import vn.com.mimenix.clipvn.object.OptionAccountObject;

class OptionAccountClickListener implements View.OnClickListener {
    final OptionAccountHolder holder;
    final OptionAccountObject item;

    OptionAccountClickListener(OptionAccountHolder holder, OptionAccountObject item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.mOnClick.OnClickItemHeader(false);
    }
}
