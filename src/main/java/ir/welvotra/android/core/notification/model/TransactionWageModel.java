/*
 * Holds three lists of WageModel entries read from the JSON keys "cwages", "wwages" and
 * "apcwages", and is parsed from TransactionData's wage string. Each getter returns its list under
 * a raw List type, or null when the key was absent.
 */
package ir.welvotra.android.core.notification.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

import com.cyvirel.app.mvp.wallet.model.WageModel;

import java.util.List;

public class TransactionWageModel implements GsonSerialization {

    @SerializedName("cwages")
    private List<WageModel> commissionWages;

    @SerializedName("wwages")
    private List<WageModel> walletWages;

    @SerializedName("apcwages")
    private List<WageModel> apcWages;

    @Nullable
    public List getApcWages() {
        return apcWages;
    }

    @Nullable
    public List getCommissionWages() {
        return commissionWages;
    }

    @Nullable
    public List getWalletWages() {
        return walletWages;
    }
}
