/*
 * Forwards a clicked list position to the payway fragment's requestRecharge, so picking item n
 * asks for a recharge at position n.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.object.OnClickListener;

class ItemSelectListener implements OnClickListener {
    final VxuPaywayFragment holder;

    ItemSelectListener(VxuPaywayFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(int position) {
        holder.requestRecharge(position);
    }
}
