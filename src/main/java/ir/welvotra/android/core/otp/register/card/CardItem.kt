package ir.welvotra.android.core.otp.register.card

import ir.welvotra.android.core.otp.models.Bank

/** A card the select-card page lists for its bank: its number, and whether it is the one picked. */
class CardItem(val bank: Bank, val cardNumber: String) {
    var isSelected = false

    /** The number's first six digits (its bin). */
    val cardPrefix: String get() = cardNumber.substring(0, 6)

    /** The number's last four digits. */
    val cardSuffix: String get() = cardNumber.substring(cardNumber.length - 4)
}
