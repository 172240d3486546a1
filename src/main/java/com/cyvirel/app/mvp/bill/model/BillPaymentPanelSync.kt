/*
 * Gson-serialized flag for whether electric bill payment is enabled, defaulting to false.
 */
package com.cyvirel.app.mvp.bill.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class BillPaymentPanelSync(@SerializedName("isElectricBillEnabled") var isElectricBillEnabled: Boolean? = false) : GsonSerialization
