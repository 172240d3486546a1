package com.cyvirel.app.models.barcode

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

/**
 * Body of the QR inquiry (InquiryQr): how the code was read (scan mode, 0 from a deep link) and
 * the code's raw text.
 */
class InquiryBarcodeApiExtraData(val scanMode: Int, val barcode: String?) : ApiExtraData() {

    override fun toJson(): JSONObject {
        val json = super.toJson()
        json.put("scan_mode", scanMode)
        json.put("barcode", barcode)
        return json
    }
}
