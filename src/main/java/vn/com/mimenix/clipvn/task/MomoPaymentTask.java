/*
 * Posts a form-encoded request to the MoMo gateway on a background thread and hands the raw
 * response text to the listener on the main thread. Network and encoding failures are turned into
 * a JSON body of the same shape, so the listener always parses one format.
 */
package vn.com.mimenix.clipvn.task;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import vn.com.mimenix.clipvn.R;

/**
 * Confirms a MoMo payment token with the MoMo payment gateway (R.string.momo_payment_url).
 * Params: token[, partnerCode, customer phone, customer name, amount]. The listener receives the
 * gateway's JSON: status (0 = paid), message, transid.
 */
public class MomoPaymentTask extends AsyncTask<String, Void, String> {

    public interface MomoResultListener {
        void onMomoResult(String result);
    }

    private final String url;
    private final MomoResultListener listener;

    public MomoPaymentTask(Context context, MomoResultListener listener) {
        this.url = context.getString(R.string.momo_payment_url);
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        // Parameters map to these names by position; any beyond the fifth are dropped. For
        // example, ("t", "p") sends "appData=t&partnerCode=p", and a null parameter is sent as an
        // empty value.
        String[] names = {"appData", "partnerCode", "customerNumber", "customerName", "amount"};
        StringBuilder body = new StringBuilder();
        try {
            for (int i = 0; i < params.length && i < names.length; i++) {
                if (body.length() > 0) body.append('&');
                body.append(names[i]).append('=').append(URLEncoder.encode(params[i] == null ? "" : params[i], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting and reading may each wait up to 15 seconds; a timeout raises an
            // IOException, which ends in the failure JSON.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // Statuses of 400 or more read the error stream instead, which can be null; the loop's
            // null check then returns an empty string.
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                return bytes.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Catches IOException only, which includes a malformed URL and encoding errors.
            return failure(e.getMessage());
        }
    }

    /**
     * Builds a result with status -1, the exception message (or "" when null) and an empty
     * transid.
     */
    private static String failure(String message) {
        try {
            return new JSONObject().put("status", -1).put("message", message == null ? "" : message).put("transid", "").toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // The listener is optional; with none set, the result is discarded.
        if (listener != null) listener.onMomoResult(result);
    }
}
