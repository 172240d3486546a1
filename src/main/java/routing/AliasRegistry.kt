package routing

import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the provider that names the screen a hybrid fragment shows, so that the customer-support
 * configuration's hybrid entries can be matched to it. Registered once at start; null until then.
 */
object AliasRegistry {

    fun interface AliasProvider {
        fun getAlias(fragment: Fragment): String?
    }

    val provider = AtomicReference<AliasProvider?>(null)
}
