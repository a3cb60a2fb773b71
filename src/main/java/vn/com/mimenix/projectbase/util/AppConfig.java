package vn.com.mimenix.projectbase.util;

/**
 * Process-wide state of the app: whether a screen is in the foreground, and whether a push tap
 * opens the launch screen.
 */
public class AppConfig {
    private static AppConfig instance;

    public boolean inForeground;
    public boolean showLaunchScreen;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }
}
