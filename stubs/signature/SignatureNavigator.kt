/*
 * Stand-in for the digital-signature SDK's navigator (the SDK is not served): it makes the intent
 * of the SDK's own authentication screen, which opens the user's signing account. The SDK's screen
 * is not in this build, so the intent names its action only and nothing here answers it.
 */
package signature

import android.content.Intent

class SignatureNavigator private constructor() {

    object Factory {
        /** The SDK's authentication action; the arguments go along as extras. */
        const val ACTION_AUTHENTICATE = "signature.action.AUTHENTICATE"

        fun createIntent(args: SignatureArgs): Intent =
            Intent(ACTION_AUTHENTICATE).putExtra("signature_level", args.level)
    }
}
