/*
 * Checked-change listener that copies the checked state into owner.isFirstLoad. It shows the
 * target view when checked and sets it to GONE when unchecked, so the hidden view takes no layout
 * space.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PayPackageFragment owner;
    final TextView target;

    VisibilityToggleListener(PayPackageFragment owner, TextView target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.isFirstLoad = isChecked;
        if (isChecked) {
            target.setVisibility(View.VISIBLE);
        } else {
            target.setVisibility(View.GONE);
        }
    }
}
