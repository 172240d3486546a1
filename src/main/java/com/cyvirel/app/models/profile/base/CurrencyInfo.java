/*
 * Holds a currency's id, exchange rate, decimal precision and title, which Gson maps from short
 * JSON keys. AbsReport reads only the title, when it formats a request's currency amount.
 */
package com.cyvirel.app.models.profile.base;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

import java.math.BigDecimal;

/**
 * All fields are boxed or object types, so a key that is missing from the JSON leaves its field
 * null rather than zero.
 */
public class CurrencyInfo implements GsonSerialization {
    /**
     * currency identifier
     */
    @SerializedName("curId")
    public Long currencyID;

    /**
     * exchange rate
     */
    @SerializedName("exchRate")
    public BigDecimal exchangeRate;

    /**
     * count of digits after dot
     */
    @SerializedName("afterPointCount")
    public Integer precision;

    /**
     * currency title
     */
    @SerializedName("curTitle")
    public String title;


    /**
     * CurrencyInfo Constructor
     */
    public CurrencyInfo() {
        super();
    }

    public void setCurrencyID(Long currencyID) {
        this.currencyID = currencyID;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setPrecision(Integer precision) {
        this.precision = precision;
    }

    /**
     * @return the currencyID
     */
    public Long getCurrencyID() {
        return currencyID;
    }

    /**
     * @return the exchangeRate
     */
    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    /**
     * @return the precision
     */
    public Integer getPrecision() {
        return precision;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
