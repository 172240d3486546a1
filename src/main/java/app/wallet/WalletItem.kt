package app.wallet

/**
 * Marks the data of a wallet point (on-board, interest or loan) that the wallet screen shows in its
 * sync slot; the screen casts it to the concrete type the point type names.
 */
interface WalletItem
