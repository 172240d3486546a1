/*
 * Holds three strings and an Int and passes them, in constructor order, to the suspending
 * viewModel.submitCardRequest.
 */
package app.addcard

internal class SendChargeWithIntLambdaC(

private val viewModel: ObmemexCardEnrollViewModel,
private val first: String,
private val second: String,
private val int: Int,
private val fourth: String
) {
    suspend operator fun invoke() = viewModel.submitCardRequest(first, second, int, fourth)
}
