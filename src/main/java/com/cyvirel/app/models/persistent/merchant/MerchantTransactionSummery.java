/*
 * Parses one comma-separated line of the form serviceType,count,totalAmount into a
 * per-service-type summary with getters and setters.
 */
package com.cyvirel.app.models.persistent.merchant;

import app.logging.AppLogger;

import java.io.Serializable;

public class MerchantTransactionSummery implements Serializable {

    public Long serviceType;
    public Long count;
    public Long totalAmount;

    /**
     * Null input gives null; any other input gives an object. Parts are parsed in order and the
     * first failure stops the rest. For example, "3,7" sets serviceType 3 and count 7, then index
     * 2 throws, is logged, and totalAmount stays null. Parts after the third are ignored, and
     * Long.parseLong does not trim spaces, so "3, 7,9" fails at " 7".
     */
    public static MerchantTransactionSummery fromString(String str) {
        if (str == null) {
            return null;
        }
        MerchantTransactionSummery merchantTransactionSummery = new MerchantTransactionSummery();
        String[] splittedStr = str.split(",");
        try {
            merchantTransactionSummery.setServiceType(Long.parseLong(splittedStr[0]));
            merchantTransactionSummery.setCount(Long.parseLong(splittedStr[1]));
            merchantTransactionSummery.setTotalAmount(Long.parseLong(splittedStr[2]));
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
        return merchantTransactionSummery;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Long getServiceType() {
        return serviceType;
    }

    public void setServiceType(Long serviceType) {
        this.serviceType = serviceType;
    }

    public Long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Long totalAmount) {
        this.totalAmount = totalAmount;
    }

}
