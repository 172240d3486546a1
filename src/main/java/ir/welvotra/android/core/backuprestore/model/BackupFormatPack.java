/*
 * Request extra data carrying backup items to add and remove. toJson extends the base object with
 * these two keys, and the pending flag stays local.
 */
package ir.welvotra.android.core.backuprestore.model;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.network.api.ApiExtraData;

import app.logging.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class BackupFormatPack extends ApiExtraData {
    @SerializedName("add")
    public Object addItems;

    @SerializedName("remove")
    public Object removeItems;

    /**
     * Transient, so Gson and Java serialization skip it, and toJson never writes it.
     */
    public transient boolean pending = false;

    @Override
    public JSONObject toJson() {
        JSONObject dadeMV2 = super.toJson();
        try {
            // org.json drops the key when put is given null, so a null list leaves "add" or
            // "remove" out entirely.
            dadeMV2.put("add", addItems);
            dadeMV2.put("remove", removeItems);
        } catch (JSONException e) {
            // The exception is logged and the partly filled object is still returned.
            AppLogger.logException(e);
        }
        return dadeMV2;
    }
}
