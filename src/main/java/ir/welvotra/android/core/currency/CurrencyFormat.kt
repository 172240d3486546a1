package ir.welvotra.android.core.currency

/** The amount screens import the formatter under this name. */
typealias CurrencyFormat = CurrencyFormatter
