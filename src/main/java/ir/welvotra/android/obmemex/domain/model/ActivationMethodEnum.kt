/*
 * Lists the three ways a card can be activated, each pairing an Int id with a displayable string
 * resource.
 */
package ir.welvotra.android.obmemex.domain.model

import android.os.Parcelable

import androidx.annotation.StringRes

import com.dorlerio.aspardproject.app.R

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the Parcelable code, so a constant can travel in a Bundle.
 */
@Parcelize
enum class ActivationMethodEnum(
    val id: Int,
    @StringRes val stringResId: Int
) : Parcelable {
    TEXT_TO_CARDHOLDER(-2123970542, R.string.ap_obmemex_activation_method_text_to_card_holder),
    CALL_TO_CARDHOLDER(1257927398, R.string.ap_obmemex_activation_method_call_to_card_holder),
    EMAIL_TO_CARDHOLDER(-201942933, R.string.ap_obmemex_activation_method_email_to_card_holder)
}
