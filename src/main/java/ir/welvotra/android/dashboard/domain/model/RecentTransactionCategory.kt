/*
 * Labels the two recent transaction kinds, with one constant returned by each sealed case.
 */
package ir.welvotra.android.dashboard.domain.model

enum class RecentTransactionCategory {
    CHARGE, INTERNET_PACKAGE
}
