/*
 * Contract for objects that can render themselves as an org.json JSONObject.
 */
package app.json;

import org.json.JSONObject;

public interface JsonSource {
    JSONObject toJson();
}
