package app.transaction

/**
 * The bank name and icon resource ids are var and default to 0, meaning no resource.
 */
data class ObmemexTransaction(
    val id: Long = 0,
    val maskedPan: String,
    val transactionTimestamp: Long,
    val bankId: Long = 0,// کد عددی بانک
    val transactionType: Int,  // نوع تراکنش
    var bankNameResId: Int = 0,  // منبع رشته برای نام بانک
    var bankIconResId: Int = 0,  // منبع آیکون بانک
    val amount: Long  // مبلغ تراکنش
)
