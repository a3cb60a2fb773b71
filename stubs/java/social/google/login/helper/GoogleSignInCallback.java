// Stand-in for the Google sign-in helper's callback (social.google.login.helper.GoogleSignInCallback).
package social.google.login.helper;

/** onSuccess gets the token the sign-in returned; onFailure a cancelled or unavailable sign-in. */
public interface GoogleSignInCallback {
    void onSuccess(String result);

    void onFailure();
}
