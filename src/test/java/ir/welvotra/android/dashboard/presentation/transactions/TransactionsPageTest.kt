package ir.welvotra.android.dashboard.presentation.transactions

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The transactions screen (-1003): TransactionsActivity opens its nav graph on TransactionsFragment
 * with its view model.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsPageTest {
    private fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

    @Test
    fun transactionsPageOpens() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TransactionsActivity::class.java)
        val activity = Robolectric.buildActivity(TransactionsActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val page = activity.supportFragmentManager.fragments.flatMap { it.tree() }.filterIsInstance<TransactionsFragment>().single()
        assertNotNull(page.view)
        assertNotNull(page.viewModel)
    }
}
