package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.cyvirel.app.App
import com.dorlerio.aspardproject.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import hybrid.HybridNavigator
import ir.welvotra.android.common.toolbar.HybridBusinessType

/**
 * The travel search pages' menu sheet: "my tickets" and "rules" of the given business (e.g.
 * "InterFlight"), each opening the app's travel help page for it, as the domestic flight page's
 * toolbar menu does.
 */
object BottomSheetFactory {

    fun create(category: String): BottomSheetDialogFragment = TravelMenuSheet().apply {
        arguments = bundleOf(ARG_CATEGORY to category)
    }

    private const val ARG_CATEGORY = "arg_category"

    class TravelMenuSheet : BottomSheetDialogFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.dialog_travel_menu, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val category = requireArguments().getString(ARG_CATEGORY).orEmpty()
            view.findViewById<View>(R.id.menu_item_my_ticket).setOnClickListener {
                HybridNavigator.openPage(
                    context = requireContext(),
                    navigation = App.getComponent().provider,
                    category = category,
                    page = getString(R.string.ap_tourism_ticket_list_page_title),
                    businessType = HybridBusinessType.TICKET
                )
                dismiss()
            }
            view.findViewById<View>(R.id.menu_item_rules).setOnClickListener {
                HybridNavigator.openPage(
                    context = requireContext(),
                    navigation = App.getComponent().provider,
                    category = category,
                    page = getString(R.string.ap_tourism_fair_rules_fragment_title),
                    businessType = HybridBusinessType.RULES,
                    action = "rules"
                )
                dismiss()
            }
        }
    }
}
