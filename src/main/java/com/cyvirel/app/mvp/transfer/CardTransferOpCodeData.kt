package com.cyvirel.app.mvp.transfer

/**
 * The op data of a card-transfer resend request: the server data of the inquiry, the source card
 * and the destination card number. CardTransferVerifyResendRequest sends them as sd, src and dstc.
 */
data class CardTransferOpCodeData(
    val sourceDescription: String,
    val sourceCard: String,
    val destinationCard: String
)
