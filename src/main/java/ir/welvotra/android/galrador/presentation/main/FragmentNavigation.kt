package ir.welvotra.android.galrador.presentation.main

import androidx.fragment.app.Fragment
import reflection.ClassResolver

/**
 * A page by navigation id: the class the navigation names for the id, as a new instance. The ADSL
 * charge page (-2000) is not in this build (the tree holds only the first-generation
 * `com.cyvirel.app.mvp.adsl.PurchaseADSLFragment`): its tab gets an empty page. The internet
 * page's pager shows only its first tab (no tab strip, no swiping), so that page is never shown.
 */
fun ClassResolver.getFragment(id: Int): Fragment = when (id) {
    -2_000 -> Fragment()
    else -> resolveClass(id).getDeclaredConstructor().newInstance() as Fragment
}
