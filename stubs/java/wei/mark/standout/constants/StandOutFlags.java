// Stand-in for StandOut's window flags (wei.mark.standout.constants.StandOutFlags).
package wei.mark.standout.constants;

/**
 * Bits a StandOutWindow returns from getFlags. The stand-in acts on focusable-disable and edge
 * limits; it draws no decorations and moves no window by itself.
 */
public final class StandOutFlags {
    public static final int FLAG_BODY_MOVE_ENABLE = 1;
    public static final int FLAG_WINDOW_EDGE_LIMITS_ENABLE = 1 << 1;
    public static final int FLAG_WINDOW_FOCUSABLE_DISABLE = 1 << 2;
    public static final int FLAG_WINDOW_BRING_TO_FRONT_ON_TAP = 1 << 3;

    private StandOutFlags() {
    }
}
