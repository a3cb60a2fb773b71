package vn.com.mimenix.clipvn.object;

/**
 * A close listener that receives a message; closing the SDK reports an empty one.
 */
public abstract class OnCloseListener implements OnCloseSDKListener {
    public abstract void onResult(String message);

    @Override
    public void onClose() {
        onResult("");
    }
}
