/*
 * Supplies payment dependencies. The CardApi comes from CbpsSdk, each call creates a new
 * ArabicTextValidator, and PreferredNameCodec is returned as its single object.
 */
package app.di.holders

import app.emv.ArabicTextValidator
import app.emv.PreferredNameCodec
import app.payment.CardApi
import com.isc.cbps.CbpsSdk

class PaymentModule {
    fun providePaymentService(): CardApi {
        return CbpsSdk.getPaymentService()
    }

    fun providePaymentRequestFactory(): ArabicTextValidator {
        return ArabicTextValidator()
    }

    fun providePaymentConfig(): PreferredNameCodec {
        return PreferredNameCodec
    }
}
