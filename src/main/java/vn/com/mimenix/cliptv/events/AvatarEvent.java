/*
 * Event signalling an avatar change. Its only type, CHANGE_AVATAR, is passed in at construction.
 */
package vn.com.mimenix.cliptv.events;

public class AvatarEvent {

    private AvatarEventType type;

    public AvatarEvent(AvatarEventType type) {
        this.type = type;
    }

    public AvatarEventType getType() {
        return type;
    }


    public enum AvatarEventType {
        CHANGE_AVATAR;
    }
}
