/*
 * When invoked, passes the SecureCodec.Entry it holds to the suspending viewModel.processResult.
 */
package app.addcard

import app.crypto.SecureCodec

internal class ProcessResultLambda(

private val viewModel: ObmemexCardEnrollViewModel,
private val entry: SecureCodec.Entry
) {
    suspend operator fun invoke() = viewModel.processResult(entry)
}
