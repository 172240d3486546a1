package com.melvomex.eid.model

/** Asks the eID server to send a one-time code to the phone number. */
data class SendOtpRequest(val phoneNumber: String)
