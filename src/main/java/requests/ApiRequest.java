/*
 * Sends one HTTP request with an optional form-encoded body and passes its JSON answer to a
 * JsonCallback. send posts onStart to the main looper, runs fetch on a new thread and posts the
 * outcome back. fetch makes up to maxRetries + 1 tries and returns null if none got a 2xx answer.
 */
package requests;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import callbacks.JsonCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import retry.RetryConfig;

public final class ApiRequest {
    /**
     * Set these before send; fetch reads them on the worker thread.
     */
    public String method = "GET";
    public int timeout = 30 * 1000;
    public RetryConfig retryConfig = new RetryConfig(0, 0);
    public JsonCallback callback;

    private final String url;
    private String body = "";

    private ApiRequest(String url) {
        this.url = url;
    }

    public static ApiRequest create(String url) {
        return new ApiRequest(url);
    }

    public void addParam(String name, String value) {
        try {
            // Example: addParam("a b", "x&y") on an empty body gives "a+b=x%26y"; later pairs are
            // joined with '&'.
            body += (body.isEmpty() ? "" : "&") + URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addIntParam(String name, int value) {
        addParam(name, String.valueOf(value));
    }

    /**
     * Sends the request off the main thread; the callback runs on the main looper.
     */
    public void send() {
        final Handler main = new Handler(Looper.getMainLooper());
        // callback must be non-null; onStart is queued first, so it runs before onFinish on the
        // same looper.
        main.post(() -> callback.onStart());
        new Thread(() -> {
            final String answer = fetch();
            main.post(() -> {
                try {
                    // A null answer, meaning every try failed, skips onSuccess but still reaches
                    // onFinish.
                    if (answer != null) {
                        callback.onSuccess(new JSONObject(answer));
                    }
                } catch (Exception e) {
                    Log.e("ApiRequest", "Answer of " + url + " failed", e);
                }
                callback.onFinish();
            });
        }).start();
    }

    /**
     * @return the answer, or null when every try failed
     */
    private String fetch() {
        // tries counts from 0, so with maxRetries 1 the loop tries twice: try 0 fails and goes on,
        // try 1 fails and returns null.
        for (int tries = 0; ; tries++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                if (!body.isEmpty()) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    connection.getOutputStream().write(body.getBytes("UTF-8"));
                }
                // Any 2xx code passes, e.g. 204 / 100 == 2; other codes are logged and tried
                // again.
                if (connection.getResponseCode() / 100 == 2) {
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    InputStream in = connection.getInputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        answer.write(buffer, 0, n);
                    }
                    in.close();
                    return answer.toString("UTF-8");
                }
                Log.w("ApiRequest", url + " answered " + connection.getResponseCode());
            } catch (IOException e) {
                Log.w("ApiRequest", url + " failed", e);
            }
            if (tries >= retryConfig.maxRetries) {
                return null;
            }
            try {
                // The long factor keeps large delays from overflowing int.
                Thread.sleep(retryConfig.delaySeconds * 1000L);
            } catch (InterruptedException e) {
                return null;
            }
        }
    }
}
