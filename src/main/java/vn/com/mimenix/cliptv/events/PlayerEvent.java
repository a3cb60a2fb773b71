/*
 * Event with no payload whose only type, PLAYER_BACKPRESSED, reports a back press from the player.
 */
package vn.com.mimenix.cliptv.events;

public class PlayerEvent {

    private PlayerEventType type;

    public PlayerEvent(PlayerEventType type) {
        this.type = type;
    }

    public PlayerEventType getType() {
        return type;
    }


    public enum PlayerEventType {
        PLAYER_BACKPRESSED;
    }

}
