/*
 * Handles a tap on one audio option. The fragment first unchecks every sound button, then this
 * button is checked, and a SOUND_SELECTED event carrying the button's position is posted. Because
 * that order is kept, only the tapped button stays checked.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.widget.SoundButton;

class SoundOptionClickListener implements View.OnClickListener {
    final SoundButton button;
    final SoundSubFragment fragment;

    SoundOptionClickListener(final SoundSubFragment fragment, final SoundButton btn){
        this.fragment = fragment;
        this.button = btn;
    }

    @Override
    public void onClick(View view) {
        fragment.deselectSounds();
        this.button.showCheck();
        ClickEvent event = new ClickEvent(ClickEvent.ClickEventType.SOUND_SELECTED);
        event.setData(this.button.getPos());
        fragment.postEvent(event);
    }
}
