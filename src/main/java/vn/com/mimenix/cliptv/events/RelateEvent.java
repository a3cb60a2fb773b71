/*
 * Event about loading related content, chosen by RelateEventType: related videos, related channels
 * or a video thumbnail preview. It carries an untyped payload set at construction.
 */
package vn.com.mimenix.cliptv.events;

public class RelateEvent {

    private RelateEvent.RelateEventType type;
    private Object data;

    public RelateEvent(RelateEvent.RelateEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public RelateEvent.RelateEventType getType() {
        return type;
    }

    public enum RelateEventType {
        LOAD_VIDEO_RELATE,LOAD_CHANNEL_RELATE,
        LOAD_VIDEO_THUMB_PREVIEW;
    }

}
