/*
 * Builds a request payload with a national code and a birth date, which Gson writes under the
 * short keys nc and bd; the Date is converted to the Persian calendar and stored as an eight-digit
 * string.
 */
package com.cyvirel.app.models;

import com.google.gson.annotations.SerializedName;

import calendar.CalendarConverter;
import calendar.PersianDate;

import ir.welvotra.android.core.legacy.network.BaseRequestExtraData;

import java.util.Date;
import java.util.Locale;

public class UserNameValidator extends BaseRequestExtraData {
    @SerializedName("nc")
    String nationalCode;

    @SerializedName("bd")
    String birthDate;

    public static UserNameValidator create(String nationalCode, Date date) {
        UserNameValidator userNameValidator = new UserNameValidator();
        userNameValidator.nationalCode = nationalCode;

        PersianDate pDate = CalendarConverter.getInstance().toPersianDate(date);

        // Locale.US keeps the digits ASCII whatever the device locale is, and zero padding gives
        // year, month, day order, e.g. year 1370, month 5, day 9 becomes 13700509.
        userNameValidator.birthDate = String.format(Locale.US, "%04d%02d%02d", pDate.getYear(), pDate.getMonth(), pDate.getDay());
        return userNameValidator;
    }
}
