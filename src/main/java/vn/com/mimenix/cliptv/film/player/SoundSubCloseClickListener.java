/*
 * Forwards a debounced click, which ButterKnife's DebouncingOnClickListener drops if it repeats
 * too quickly, to SoundSubFragment.onClose. The binding is kept, but doClick does not use it.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SoundSubCloseClickListener extends DebouncingOnClickListener {
    final SoundSubFragment_ViewBinding binding;
    final SoundSubFragment fragment;

    SoundSubCloseClickListener(final SoundSubFragment_ViewBinding binding, final SoundSubFragment fragment){
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClose();
    }

}
