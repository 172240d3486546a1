/*
 * Four token-sending states; fromInt maps 0 to 3 onto them in declaration order and throws
 * IllegalStateException for any other integer.
 */
package ir.welvotra.android.core.manager

enum class TokenSendingState {
    Success,Error,Initial,Sending;

    companion object {
        fun fromInt(value: Int) = when (value) {
            0 -> Success
            1 -> Error
            2 -> Initial
            3 -> Sending
            else -> throw IllegalStateException("type not found")
        }
    }
}
