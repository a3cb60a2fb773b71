/*
 * Subclasses hand out a PushTask through createTask; PushTask's doInBackground must be overridden,
 * since the base version throws AbstractMethodError.
 */
package vn.com.mimenix.projectbase.gcm;

import android.os.AsyncTask;

public abstract class BackgroundTaskProvider {

    public abstract PushTask createTask();

    public class PushTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }
}
