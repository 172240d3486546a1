/*
 * Persisted merchant linked to the user, holding IDs, fa and en names, and flags for the channels
 * the merchant has. parseUserMerchant fills all of these from one comma-separated string, where
 * fixed fields come first and channel tokens follow. The getters expose the parsed values.
 */
package com.cyvirel.app.models.persistent.merchant;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import app.lifecycle.Logger2;

@DatabaseTable(tableName = "UserMerchant")
public class UserMerchant implements Serializable {

    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    @DatabaseField(columnName = "merchant_id")
    private long merchantId;

    @DatabaseField(columnName = "merchant_code")
    private long merchantCode;

    @DatabaseField(columnName = "merchant_name_fa")
    private String merchantName_FA;

    @DatabaseField(columnName = "merchant_name_en")
    private String merchantName_EN;

    @DatabaseField(columnName = "has_internet")
    private boolean internet;

    @DatabaseField(columnName = "has_pos")
    private boolean pos;

    @DatabaseField(columnName = "has_mobile_app")
    private boolean mobileApplication;

    @DatabaseField(columnName = "has_mobile_ussd")
    private boolean ussd;

    /**
     * Layout is id,code,nameFa,nameEn followed by any number of channel tokens. Any exception is
     * logged and swallowed, so fields assigned before the failure keep their new values and later
     * ones keep their old ones. For example, "12,abc,..." sets merchantId 12 and then stops at the
     * code.
     */
    public void parseUserMerchant(String merchantRaw) {
        try {
            String[] tmp = merchantRaw.split(",");

            String strMerchantId = tmp[0];
            String strMerchantCode = tmp[1];

            this.merchantId = Long.parseLong(strMerchantId);
            this.merchantCode = Long.parseLong(strMerchantCode);

            this.merchantName_FA = tmp[2];
            this.merchantName_EN = tmp[3];

            // Fields from index 4 onward are matched as channel tokens. Unknown tokens are
            // skipped, and the flags are only ever set to true, never cleared. Example:
            // "12,3456,A,B,POS,MOB" gives pos, ussd and mobileApplication true and internet false.
            for (int i = 4; i < tmp.length; i++) {
                String terminalTypeId = tmp[i];
                if (terminalTypeId != null) {
                    switch (terminalTypeId) {
                        case "POS":
                            this.pos = true;
                            break;

                        case "MAX_LINES":
                            this.internet = true;
                            break;

                        // One MOB token turns on both the ussd and mobileApplication flags.
                        case "MOB":
                            this.ussd = true;
                            this.mobileApplication = true;
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }


    public long getMerchantCode() {
        return merchantCode;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getMerchantNameEn() {
        return merchantName_EN;
    }

    public String getMerchantNameFa() {
        return merchantName_FA;
    }

    public boolean hasInternet() {
        return internet;
    }

    public boolean hasPos() {
        return pos;
    }

    public boolean hasMobileApplication() {
        return mobileApplication;
    }
}
