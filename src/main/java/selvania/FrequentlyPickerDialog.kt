/*
 * Shows a full-screen picker dialog where the user either types a value or picks a saved entry for
 * one input type, mobile or merchant. The two factories write the type code and a three-dots flag
 * into the arguments; onCreate reads them back, and onViewCreated uses them to set the field's
 * length cap, hint and title and to build the FrequentlyAdapter. Typing refilters the list.
 * Confirming sends the typed text to the SelectionListener, and tapping a row sends the item; both
 * then close the dialog, and every close reports onDismissed.
 */
package selvania

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.LanguageManager
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.ids.StringResourceIds
import app.ids.StyleResources
import app.operator.MobileOperatorRepository
import app.text2.TextFilter
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.setSafeClickListener
import di.module.AppDatabaseHelper
import di.module.SettingsStore
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.core.ui.widgets.NewAppCardEditText
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType
import support.BaseSupportActivity

@CustomerSupportMarker("f303")
class FrequentlyPickerDialog : FrequentlyPickerDialogBase() {

    /**
     * Extends the adapter's item listener, so a single object receives both the row events
     * forwarded from onViewCreated and this dialog's own onSelected and onDismissed calls.
     */
    interface SelectionListener : FrequentlyAdapter.FrequentlyItemListener {
        fun onSelected(value: String)
        fun onDismissed()
    }

    companion object {
        /**
         * The argument keys written here must match the strings read back in onCreate, or the type
         * and flag fall back to Bundle defaults.
         */
        @JvmStatic
        fun createMobile(showThreeDots: Boolean = true): FrequentlyPickerDialog {
            val framePicker = FrequentlyPickerDialog()
            val bundle = Bundle()
            bundle.putInt(
                "key_frequently_input_type_code",
                FrequentlyInputType.MOBILE.id
            )
            bundle.putBoolean("KEY_IS_THREE_DOTS_SHOW", showThreeDots)
            framePicker.arguments = bundle
            return framePicker
        }

        /**
         * Same as createMobile except for the type code, which gives a 25-character cap and the
         * merchant hint.
         */
        fun createMerchant(showThreeDots: Boolean = true): FrequentlyPickerDialog {
            val framePicker = FrequentlyPickerDialog()
            val bundle = Bundle()
            bundle.putInt("key_frequently_input_type_code", FrequentlyInputType.MERCHANT.id)
            bundle.putBoolean("KEY_IS_THREE_DOTS_SHOW", showThreeDots)
            framePicker.arguments = bundle
            return framePicker
        }
    }

    /**
     * Assigned from outside, like the other public lateinit fields below; all of them must be set
     * before onViewCreated passes them to the adapter, or accessing them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cipherService: TextFilter

    private lateinit var btnConfirm: APStickyBottomButton
    private lateinit var rvItems: RecyclerView
    private lateinit var edtInput: NewAppCardEditText

    lateinit var preference: SettingsStore
    lateinit var mobileOperatorService: MobileOperatorRepository
    lateinit var baseDatabaseHelper: AppDatabaseHelper
    lateinit var languageManager: LanguageManager
    private lateinit var adapter: FrequentlyAdapter
    private var listener: SelectionListener? = null
    /**
     * Stays null when no arguments are present, and in that case no adapter is built.
     */
    private var inputTypeCode: Int? = null
    private var showThreeDots: Boolean = false
    /**
     * Replaced only in the MOBILE and MERCHANT branches; it must be set before setupApToolbar
     * reads it further down.
     */
    private var titleResId: Int = StringResourceIds.ap_general_empty_zero_length_string

    fun setListener(listener: SelectionListener) {
        this.listener = listener
    }

    /**
     * Works only after onViewCreated has assigned the adapter.
     */
    fun reloadItems() {
        adapter.loadItems()
    }

    override fun getTheme(): Int {
        return StyleResources.FullScreenDialogWithStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            inputTypeCode = it.getInt("key_frequently_input_type_code")
            showThreeDots = it.getBoolean("KEY_IS_THREE_DOTS_SHOW")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the DialogFragment attaches the view itself.
        return inflater.inflate(LayoutIds.fragment_frequently_picker, container, false)
    }

    /**
     * Every close path ends here, including confirm, row selection and the toolbar action, so the
     * listener gets onSelected or onItemSelected first and onDismissed afterwards.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onDismissed()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.invalidateOptionsMenu()

        btnConfirm = view.findViewById(ResourceIds.btn_confirm)
        rvItems = view.findViewById(ResourceIds.rv_item_list)
        edtInput = view.findViewById(ResourceIds.et_input)

        btnConfirm.setSafeClickListener {
            // Passes the field's text as it is, while the filter below uses the value with the
            // splitter removed.
            listener?.onSelected(edtInput.text)
            hideKeyboardAndDismiss()
        }

        edtInput.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Refilters on every edit with the splitter-free text, so the list narrows as each
                // character is typed.
                adapter.filterItems(edtInput.getEnteredCardNoWithoutSplitter())
            }
        })

        inputTypeCode?.let { inputType ->

            when (FrequentlyInputType.getInstance(inputType)) {
                FrequentlyInputType.MOBILE -> {
                    // Mobile input is capped at 11 characters.
                    edtInput.setMaxLength(11)
                    titleResId = StringResourceIds.ap_general_mobile_number
                    edtInput.setHint(getString(StringResourceIds.ap_general_mobile_number))
                }

                FrequentlyInputType.MERCHANT -> {
                    edtInput.setMaxLength(25)
                    titleResId = StringResourceIds.ap_telepardaz_business_title
                    edtInput.setHint(getString(StringResourceIds.ap_telepardaz_merchant_code))
                }

                else -> {}
            }

            adapter = FrequentlyAdapter(
                requireContext(),
                preference,
                mobileOperatorService,
                FrequentlyInputType.getInstance(inputType),
                baseDatabaseHelper,
                cipherService,
                languageManager,
                object : FrequentlyAdapter.FrequentlyItemListener {
                    // A row action keeps the dialog open and only hides the keyboard before
                    // forwarding.
                    override fun onItemAction(item: FrequentlyInput) {
                        edtInput.hideSoftKeyboard()
                        listener?.onItemAction(item)
                    }

                    override fun onItemSelected(
                        item: FrequentlyInput,
                        invalidateCache: Int,
                        shouldRegister: Boolean
                    ) {
                        // Forwards the selection first, then closes the dialog, which then
                        // triggers onDismissed.
                        listener?.onItemSelected(item, invalidateCache, shouldRegister)
                        hideKeyboardAndDismiss()
                    }
                }, showThreeDots
            )
        }

        edtInput.requestInputFocus()

        var layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvItems.layoutManager = layoutManager
        // The adapter must already exist here; it is assigned only inside the inputTypeCode branch
        // above.
        rvItems.adapter = adapter

        // The title comes from the type branch above. The toolbar's close action dismisses the
        // dialog through the same keyboard-hiding path.
        val toolbarView = setupApToolbar(
            view, ResourceIds.frequentlyPickerToolbar,
            titleResId, activity as? BaseSupportActivity, {
                hideKeyboardAndDismiss()
            }
        )

        // Drop menu item 16 from the toolbar when present
        if (toolbarView?.menu != null && toolbarView.menu.findItem(16) != null) {
            toolbarView.menu.removeItem(16)
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * DialogFragment.show commits a fragment transaction, which throws once the manager has saved
     * its state; in that case the call does nothing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * Hides the keyboard before dismissing, while the edit field is still attached.
     */
    fun hideKeyboardAndDismiss() {
        edtInput.hideSoftKeyboard()
        dismiss()
    }
}
