/*
 * Holds four strings and, when invoked, passes them in constructor order to viewModel.submitCard.
 * Invoke does not suspend.
 */
package app.addcard

internal class SendChargeLambdaA(

private val viewModel: ObmemexCardEnrollViewModel,
private val first: String,
private val second: String,
private val third: String,
private val fourth: String
) {
    operator fun invoke() = viewModel.submitCard(first, second, third, fourth)
}
