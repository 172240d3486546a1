/*
 * Holds one merchant transaction in public mutable fields with matching getters and setters.
 * fromJson fills these fields from a JSON object that uses two-letter keys. Each key is optional
 * and is read in its own try block. A missing key, or a value of the wrong type, leaves that field
 * null and logs the error, while the other fields still load. fromCache has no accessor and
 * fromJson never sets it, so a parsed object carries false unless a caller assigns it.
 */
package com.cyvirel.app.models.persistent.merchant;

import app.logging.AppLogger;

import java.io.Serializable;

import org.json.JSONObject;

public class MerchantTransaction implements Serializable {

    /**
     * Paging position of the row; fromJson reads it from "ri", the same key MerchantReportFilter
     * uses for its last-record cursor.
     */
    public Long recordId;
    public Long transactionTime;
    public Long serviceType;
    public String serviceDesc_FA;
    public String serviceDesc_EN;
    public Long RRN;
    public Long stan;
    public String PAN;
    public Long amount;
    public Long terminalId;
    public String billId;
    public String mobileNumber;
    /**
     * Plain field with no getter or setter; it is false after fromJson and after the default
     * constructor.
     */
    public boolean fromCache;

    /**
     * Never returns null, but a null objJson throws NullPointerException at the first has call.
     * Keys map as tt to transactionTime, st to serviceType, sf/se to the two descriptions, rr to
     * RRN, sn to stan, pn to PAN, am to amount, ti to terminalId, bi to billId, mn to mobileNumber
     * and ri to recordId. For example {"am":"12x","ti":5} logs the failure on "am", leaves amount
     * null and still sets terminalId to 5.
     */
    public static MerchantTransaction fromJson(JSONObject objJson) {
        MerchantTransaction mt = new MerchantTransaction();
        // Here "tt" is the transaction time, while MerchantReportFilter.toJson writes terminal
        // type under "tt"; the two key sets are separate.
        if (objJson.has("tt")) {
            try {
                mt.setTransactionTime(objJson.getLong("tt"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        if (objJson.has("st")) {
            try {
                mt.setServiceType(objJson.getLong("st"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        if (objJson.has("sf")) {
            try {
                mt.setServiceDesc_FA(objJson.getString("sf"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        if (objJson.has("se")) {
            try {
                mt.setServiceDesc_EN(objJson.getString("se"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        if (objJson.has("rr")) {
            try {
                mt.setRRN(objJson.getLong("rr"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        if (objJson.has("sn")) {
            try {
                mt.setStan(objJson.getLong("sn"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        if (objJson.has("pn")) {
            try {
                mt.setPAN(objJson.getString("pn"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        if (objJson.has("am")) {
            try {
                mt.setAmount(objJson.getLong("am"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        if (objJson.has("ti")) {
            try {
                mt.setTerminalId(objJson.getLong("ti"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        if (objJson.has("bi")) {
            try {
                mt.setBillId(objJson.getString("bi"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        if (objJson.has("mn")) {
            try {
                mt.setMobileNumber(objJson.getString("mn"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        // Fields are independent, so reading recordId last has no effect on the others.
        if (objJson.has("ri")) {
            try {
                mt.setRecordId(objJson.getLong("ri"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        return mt;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPAN() {
        return PAN;
    }

    public void setPAN(String PAN) {
        this.PAN = PAN;
    }

    public Long getRRN() {
        return RRN;
    }

    public void setRRN(Long RRN) {
        this.RRN = RRN;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getServiceDesc_EN() {
        return serviceDesc_EN;
    }

    public void setServiceDesc_EN(String serviceDesc_EN) {
        this.serviceDesc_EN = serviceDesc_EN;
    }

    public String getServiceDesc_FA() {
        return serviceDesc_FA;
    }

    public void setServiceDesc_FA(String serviceDesc_FA) {
        this.serviceDesc_FA = serviceDesc_FA;
    }

    public Long getServiceType() {
        return serviceType;
    }

    public void setServiceType(Long serviceType) {
        this.serviceType = serviceType;
    }

    public Long getStan() {
        return stan;
    }

    public void setStan(Long stan) {
        this.stan = stan;
    }

    public Long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Long terminalId) {
        this.terminalId = terminalId;
    }

    public Long getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(Long transactionTime) {
        this.transactionTime = transactionTime;
    }


}
