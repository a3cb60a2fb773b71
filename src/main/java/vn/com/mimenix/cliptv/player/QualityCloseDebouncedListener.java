/*
 * Debounced click handler for the quality fragment's close control. ButterKnife's
 * DebouncingOnClickListener drops rapid repeat taps and passes accepted ones through doClick to
 * the fragment's onClose.
 */
package vn.com.mimenix.cliptv.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QualityCloseDebouncedListener extends DebouncingOnClickListener {
    final QualityConfigFragment_ViewBinding binding;
    final QualityConfigFragment fragment;

    QualityCloseDebouncedListener(QualityConfigFragment_ViewBinding binding, QualityConfigFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClose();
    }
}
