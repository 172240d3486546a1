package ir.welvotra.android.galrador.presentation.main

import androidx.fragment.app.Fragment
import com.cyvirel.app.mvp.adsl.PurchaseADSLFragment
import reflection.ClassResolver

/**
 * A page by navigation id: the class the navigation names for the id, as a new instance. The ADSL
 * charge page (-2000) is the first-generation `com.cyvirel.app.mvp.adsl.PurchaseADSLFragment`.
 */
fun ClassResolver.getFragment(id: Int): Fragment = when (id) {
    -2_000 -> PurchaseADSLFragment()
    else -> resolveClass(id).getDeclaredConstructor().newInstance() as Fragment
}
