/*
 * Holds two strings and a Boolean and forwards them to the suspending viewModel.updateCardFlag.
 */
package app.addcard

internal class SetFlagLambdaJ(

private val viewModel: ObmemexCardEnrollViewModel,
private val first: String,
private val second: String,
private val flag: Boolean,
) {
    suspend operator fun invoke() = viewModel.updateCardFlag(first, second, flag)
}
