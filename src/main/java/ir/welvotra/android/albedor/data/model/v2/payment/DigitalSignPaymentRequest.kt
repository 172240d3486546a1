/*
 * Declares the digital-signature payment request, fixing its request type and title string.
 */
package ir.welvotra.android.albedor.data.model.v2.payment

import app.resources10.StringResources
import api.request.RequestType
import ir.welvotra.android.appayment.core.base.AbsRequest

internal class DigitalSignPaymentRequest :
    AbsRequest(RequestType.DigitalSignatureV2Payment, StringResources.ap_digital_sign_title)
