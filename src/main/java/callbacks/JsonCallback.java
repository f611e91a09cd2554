/*
 * Receives an ApiRequest's lifecycle on the main thread: start, the parsed JSON answer, then
 * finish.
 */
package callbacks;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCallback {
    public abstract void onStart();

    public abstract void onSuccess(JSONObject response) throws JSONException;

    public abstract void onFinish();
}
