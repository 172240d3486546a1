/*
 * Holds four strings and forwards them in constructor order to viewModel.submitCard. The call does
 * not suspend.
 */
package app.addcard

internal class SendChargeLambdaB(

private val viewModel: ObmemexCardEnrollViewModel,
private val first: String,
private val second: String,
private val third: String,
private val fourth: String
) {
    operator fun invoke() = viewModel.submitCard(first, second, third, fourth)
}
