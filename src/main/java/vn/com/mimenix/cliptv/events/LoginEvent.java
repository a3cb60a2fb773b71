/*
 * Event for login-screen actions. It carries a LoginEventType and an optional payload from the
 * two-argument constructor; the one-argument form leaves the data null.
 */
package vn.com.mimenix.cliptv.events;

public class LoginEvent {

    private LoginEventType type;
    private Object data;

    public LoginEvent(LoginEventType type) {
        this.type = type;
    }

    public LoginEventType getType() {
        return type;
    }

    public LoginEvent(LoginEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public enum LoginEventType {
        CLICK_FREE_A_MONTH, CLICK_LOGIN
    }
}
