/*
 * Handles a tap on one subtitle option. All subtitle buttons are unchecked, this one is checked,
 * and an event carrying the button's position is posted through the fragment.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.model.Sub;
import vn.com.mimenix.cliptv.widget.SubButton;

class SubOptionClickListener implements View.OnClickListener {
    final SoundSubFragment fragment;
    final Sub sub;
    final SubButton button;


    SubOptionClickListener(final SoundSubFragment fragment, final SubButton btn, final Sub sub){
        this.fragment = fragment;
        this.button = btn;
        this.sub = sub;
    }

    @Override
    public void onClick(View view) {
        fragment.deselectSubs();
        button.showCheck();
        // A Sub whose id is -1 marks the subtitles-off option and posts OFF_SUB_SELECTED. Any
        // other id posts SUB_SELECTED.
        if(sub.getId() != -1) {
            ClickEvent event = new ClickEvent(ClickEvent.ClickEventType.SUB_SELECTED);
            event.setData(this.button.getPos());
            fragment.postEvent(event);
        }else{
            ClickEvent event = new ClickEvent(ClickEvent.ClickEventType.OFF_SUB_SELECTED);
            event.setData(this.button.getPos());
            fragment.postEvent(event);
        }
    }
}
