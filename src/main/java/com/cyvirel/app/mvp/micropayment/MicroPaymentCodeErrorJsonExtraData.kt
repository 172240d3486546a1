/*
 * Gson error extra data whose only field, a nullable merchant company list, is read from the short
 * JSON key mcl.
 */
package com.cyvirel.app.mvp.micropayment

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.core.notification.model.MicroPaymentMerchantCompany

data class MicroPaymentCodeErrorJsonExtraData(
    @SerializedName("mcl") val merchantCompanyList: List<MicroPaymentMerchantCompany>?
):GsonSerialization
