/*
 * Declares one cards request that takes an ApiRequestConfig and returns a HandleFactory.
 */
package ir.welvotra.android.appayment.card

import androidx.annotation.Keep
import app.api.ApiRequestConfig
import app.api.HandleFactory

@Keep
interface CardManagerService {

    fun cards(params: ApiRequestConfig): HandleFactory
}
