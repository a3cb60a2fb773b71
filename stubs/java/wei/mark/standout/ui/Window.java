// Stand-in for StandOut's window frame (wei.mark.standout.ui.Window).
package wei.mark.standout.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame of one floating window: StandOutWindow attaches the subclass's views to it and adds
 * it to the WindowManager.
 */
public class Window extends FrameLayout {
    public final int id;

    public Window(Context context, int id) {
        super(context);
        this.id = id;
    }
}
