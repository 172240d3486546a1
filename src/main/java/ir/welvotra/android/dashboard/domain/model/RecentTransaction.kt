/*
 * Models recently made transactions as a Parcelable sealed hierarchy with two kinds, sharing six
 * common properties. Each kind returns its own fixed category from a getter rather than taking it
 * as a constructor argument.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Because the interface is sealed, a when over it is exhaustive with just the two nested cases.
 */
sealed interface RecentTransaction : Parcelable {

    val id: Long
    val title: String
    val number: String
    val amount: Long
    val category: RecentTransactionCategory
    /**
     * This is the only nullable property among the shared ones.
     */
    val iconUrl: String?


    @Parcelize
    data class Charge(
        override val id: Long,
        override val title: String,
        override val number: String,
        override val amount: Long,
        val icon: Int,
        override val iconUrl: String?,
        val mobileOperatorCode: Int,
        val isUserMobile: Boolean,
        val chargeType: String
    ) : RecentTransaction {
        // This getter has no backing field, so Parcelize does not write it and data class equality
        // ignores it.
        override val category: RecentTransactionCategory
            get() = RecentTransactionCategory.CHARGE
    }

    @Parcelize
    data class InternetPackage(
        override val id: Long,
        override val title: String,
        override val number: String,
        override val amount: Long,
        val icon: Int,
        override val iconUrl: String?,
        val mobileOperatorCode: Int,
        val isUserMobile: Boolean,
        val packageDescription: String,
        val simId: Int,
        val volume: String,
        val volumeUnit: String,
        val durationMessage: String,
        val durationMessageEn: String,
        val packageTypeMessage: String,
        val packageTypeMessageEn: String,
    ) : RecentTransaction {
        /**
         * Like Charge, this returns a fixed category, here the internet-package one.
         */
        override val category: RecentTransactionCategory
            get() = RecentTransactionCategory.INTERNET_PACKAGE
    }
}
