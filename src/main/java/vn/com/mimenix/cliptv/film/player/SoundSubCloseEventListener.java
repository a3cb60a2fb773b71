/*
 * Posts a SOUND_SUB_CLOSE_BUTTON_CLICK event through the fragment on each click, without
 * debouncing and without changing any state here.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;

class SoundSubCloseEventListener implements View.OnClickListener {
    final SoundSubFragment fragment;

    SoundSubCloseEventListener(final SoundSubFragment soundsubFragment){
        this.fragment = soundsubFragment;
    }


    @Override
    public void onClick(View view) {
        ClickEvent event = new ClickEvent(ClickEvent.ClickEventType.SOUND_SUB_CLOSE_BUTTON_CLICK);
        fragment.postEvent(event);
    }

}
