// Stand-in for the StandOut floating-window library (wei.mark.standout): a Service that shows each window id as a frame added to the WindowManager.
package wei.mark.standout;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

/**
 * A subclass fills each window in createAndAttachView and places it with getParams. show and
 * closeAll reach the running service through startService. The app name and icons are the
 * subclass's; this stand-in posts no notification with them.
 */
public abstract class StandOutWindow extends Service {
    static final String ACTION_SHOW = "wei.mark.standout.SHOW";
    static final String ACTION_CLOSE_ALL = "wei.mark.standout.CLOSE_ALL";
    static final String EXTRA_ID = "id";

    private final SparseArray<Window> windows = new SparseArray<>();
    private WindowManager windowManager;

    public static Intent getShowIntent(Context context, Class<? extends StandOutWindow> cls, int id) {
        return new Intent(context, cls).setAction(ACTION_SHOW).putExtra(EXTRA_ID, id);
    }

    public static void show(Context context, Class<? extends StandOutWindow> cls, int id) {
        context.startService(getShowIntent(context, cls, id));
    }

    public static void closeAll(Context context, Class<? extends StandOutWindow> cls) {
        context.startService(new Intent(context, cls).setAction(ACTION_CLOSE_ALL));
    }

    public abstract String getAppName();

    public abstract int getAppIcon();

    public abstract void createAndAttachView(int id, FrameLayout frame);

    public abstract StandOutLayoutParams getParams(int id, Window window);

    /** Bits of {@link StandOutFlags} for the window id. */
    public int getFlags(int id) {
        return 0;
    }

    /** Icon of the action that closes the windows. */
    public int getCloseIcon() {
        return android.R.drawable.ic_menu_close_clear_cancel;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_SHOW.equals(intent.getAction())) {
                showWindow(intent.getIntExtra(EXTRA_ID, 0));
            } else if (ACTION_CLOSE_ALL.equals(intent.getAction())) {
                closeAllWindows();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        removeWindows();
        super.onDestroy();
    }

    /** A window that already shows stays as it is. */
    private void showWindow(int id) {
        if (windows.get(id) != null) {
            return;
        }
        Window window = new Window(this, id);
        createAndAttachView(id, window);
        StandOutLayoutParams params = getParams(id, window);
        int windowFlags = getFlags(id);
        if ((windowFlags & StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE) != 0) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        if ((windowFlags & StandOutFlags.FLAG_WINDOW_EDGE_LIMITS_ENABLE) != 0) {
            Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            params.x = Math.max(0, Math.min(params.x, size.x - params.width));
            params.y = Math.max(0, Math.min(params.y, size.y - params.height));
        }
        windowManager.addView(window, params);
        windows.put(id, window);
    }

    private void closeAllWindows() {
        removeWindows();
        stopSelf();
    }

    private void removeWindows() {
        for (int i = 0; i < windows.size(); i++) {
            windowManager.removeView(windows.valueAt(i));
        }
        windows.clear();
    }

    /** Size and top-left position of one window, in pixels. */
    public static class StandOutLayoutParams extends WindowManager.LayoutParams {
        public final int id;

        public StandOutLayoutParams(int id, int width, int height, int xpos, int ypos) {
            super(width, height, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? TYPE_APPLICATION_OVERLAY : TYPE_PHONE,
                    FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
            this.id = id;
            gravity = Gravity.TOP | Gravity.LEFT;
            x = xpos;
            y = ypos;
        }
    }
}
