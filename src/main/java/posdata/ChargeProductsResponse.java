package posdata;

import com.cyvirel.app.models.pos.ChargeProductInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.logging.AppLogger;
import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.json.Json;

/** The POS service's answer to the charge products inquiry: the products on sale. */
public class ChargeProductsResponse implements GsonSerialization {
    @SerializedName("products")
    private List<ChargeProductInfo> products;

    public List<ChargeProductInfo> getProducts() {
        return products;
    }

    /** Null when the message is not such an answer. */
    public static ChargeProductsResponse fromJson(String json) {
        try {
            return Json.fromJson(json, ChargeProductsResponse.class);
        } catch (Exception ex) {
            AppLogger.logException(ex);
            return null;
        }
    }
}
