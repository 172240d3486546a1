/*
 * Closed set of payment states, each tied to the server's numeric status code.
 */
package payment

sealed class PaymentStatus(val code: Int) {
    data object AlreadyPayed : PaymentStatus(1730)
    data object NeedToPay : PaymentStatus(1731)
    data object Unknown : PaymentStatus(-1)
}
