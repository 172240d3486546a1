package galrador

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.mobileoperator.catalog.MobileOperators
import app.operator.MobileOperatorRepository
import app.resources9.ViewIds
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The operator picker lists operators by position and shows only the selected one in full colour. */
@RunWith(RobolectricTestRunner::class)
class MobileOperatorAdapterTest {

    private val second = MobileOperators.irancell.copy(position = 2)
    private val first = MobileOperators.rightel.copy(position = 1)

    private val repository = object : MobileOperatorRepository {
        override fun findByName(name: String): MobileOperator = MobileOperators.none
        override fun getAll(): List<MobileOperator> = listOf(second, first)
        override fun findByCode(code: String): MobileOperator = MobileOperators.none
        override fun findById(id: Int): MobileOperator = MobileOperators.none
        override fun clearCache() {}
        override fun getLabel(s: String): String? = null
    }

    @Test
    fun listsByPositionAndDimsUnselected() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light
        )
        val adapter = MobileOperatorAdapter(context, repository) {}
        val parent = FrameLayout(context)
        adapter.selectOperator(second)

        val top = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }
        val bottom = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }

        assertEquals(2, adapter.itemCount)
        assertEquals(context.getString(first.nameRes), top.itemView.findViewById<TextView>(ViewIds.tv_sim_operator_item).text.toString())
        assertEquals(0.3f, top.itemView.findViewById<android.view.View>(ViewIds.iv_sim_operator_item).alpha)
        assertEquals(1f, bottom.itemView.findViewById<android.view.View>(ViewIds.iv_sim_operator_item).alpha)
    }
}
