package app.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.ui.hilt.CheckBoxFilterBottomSheet
import ir.welvotra.android.dashboard.presentation.transactions.TransactionsActivity
import ir.welvotra.android.dashboard.presentation.transactions.TransactionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.semantics.clickText
import ui.semantics.composeTexts

/**
 * The transactions page's filter dialog: the page's filter button opens it (injected by the
 * fragment component, its view model from the component); a status chosen in its check-box sheet
 * and "Show results" hand the filter back to the page, which counts it, and close the dialog.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionFilterDialogTest {
    private fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

    private fun View.clickText(text: String) {
        val roots = mutableListOf<RootForTest>()
        fun walk(v: View) {
            if (v is RootForTest) roots += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        val node = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith(text) } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun chosenStatusFiltersThePage() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TransactionsActivity::class.java)
        val activity = Robolectric.buildActivity(TransactionsActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val page = activity.supportFragmentManager.fragments.flatMap { it.tree() }.filterIsInstance<TransactionsFragment>().single()

        page.requireView().clickText("Filters")
        ShadowLooper.idleMainLooper()
        val dialog = page.childFragmentManager.findFragmentByTag("TransactionFilterDialog") as TransactionFilterDialog
        assertTrue(dialog.composeTexts().containsAll(listOf("Transaction type", "Transaction status", "Payment way")))

        dialog.clickText("Transaction status")
        ShadowLooper.idleMainLooper()
        val sheet = dialog.childFragmentManager.fragments.filterIsInstance<CheckBoxFilterBottomSheet>().single()
        val result = Bundle().apply {
            putString("checkBoxFilterCallBackTag", "tagTranStatus")
            putIntegerArrayList("checkBoxFilterCheckedIdListResult", arrayListOf(1))
        }
        sheet.getPermissionCallbacks()!!.onBottomSheetAction(sheet, 1001, result)
        ShadowLooper.idleMainLooper()

        dialog.clickText("Show results")
        ShadowLooper.idleMainLooper()
        assertEquals(1, page.viewModel.state.value.filterCount)
        assertTrue(page.childFragmentManager.findFragmentByTag("TransactionFilterDialog") == null)
    }
}
