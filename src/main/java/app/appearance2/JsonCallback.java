/*
 * Single-method callback that receives an org.json JSONObject.
 */
package app.appearance2;

import org.json.JSONObject;

public interface JsonCallback {
    void onJson(JSONObject json);
}
