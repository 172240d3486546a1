/*
 * Maps a currency JSON object to fields through Gson serialized names; boxed types let absent keys
 * stay null.
 */
package ir.welvotra.android.core.notification.model;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

import java.math.BigDecimal;

public class CurrencyInfo implements GsonSerialization {

    @SerializedName("curId")
    private Long currencyId;

    @SerializedName("curTitle")
    private String currencyTitle;

    /**
     * BigDecimal keeps the parsed rate free of binary floating-point rounding.
     */
    @SerializedName("exchRate")
    private BigDecimal exchangeRate;

    @SerializedName("afterPointCount")
    private Integer afterPointCount;
}
