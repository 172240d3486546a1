/*
 * Bottom sheet that shows a rules text passed in its arguments. onCreate reads the text and
 * onViewCreated puts it on the TextView, so that text must be in the arguments before the sheet is
 * created.
 */
package app.rules.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources21.LayoutRes
import app.resources21.ResourceIds
import app.resources14.BottomSheetDialog2

class RulesBottomSheet : BottomSheetDialog2() {

    private var rulesView: TextView? = null
    private var rulesText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there are no arguments or the key is absent; the TextView then shows no text.
        rulesText = arguments?.getString(ARG_RULES_TEXT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutRes.rules_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rulesView =
            view.findViewById<TextView>(ResourceIds.tv_rules_and_regulations)?.apply {
                text = rulesText
            }
    }

    companion object {
        private const val ARG_RULES_TEXT = "arg_rules_text"
    }

}
