/*
 * Holds two strings and a Boolean and passes them in order to the suspending
 * viewModel.updateCardFlag.
 */
package app.addcard

internal class SetFlagLambdaK(

private val viewModel: ObmemexCardEnrollViewModel,
private val first: String,
private val second: String,
private val flag: Boolean,
) {
    suspend operator fun invoke() = viewModel.updateCardFlag(first, second, flag)
}
