/*
 * Click handler that turns a tap on the quality screen's close control into a QUALITY_CLOSE_CLICK
 * event. It passes that event to the fragment's postEvent, leaving the reaction to whoever handles
 * the event.
 */
package vn.com.mimenix.cliptv.player;

import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;

class QualityCloseClickListener implements View.OnClickListener {
    final QualityConfigFragment fragment;

    QualityCloseClickListener(QualityConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickEvent clickEvent = new ClickEvent(ClickEvent.ClickEventType.QUALITY_CLOSE_CLICK);
        fragment.postEvent(clickEvent);
    }
}
