/*
 * When invoked, calls the suspending viewModel.load with the string it holds.
 */
package app.addcard

internal class LoadLambda(

private val viewModel: ObmemexCardEnrollViewModel,
private val first: String,
) {
    suspend operator fun invoke() = viewModel.load(first)
}
