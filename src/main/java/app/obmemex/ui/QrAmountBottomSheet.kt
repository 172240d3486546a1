/*
 * Collects an amount from the user in a bottom sheet, optionally prefilled and capped by a maximum
 * passed in the fragment arguments. newInstance writes both values to the arguments, onCreate
 * reads them back, and onViewCreated binds the layout and wires the buttons, the keyboard action
 * and a text watcher. The watcher spells the amount in Persian words in right-to-left languages
 * and flags amounts above the cap. submitAmount validates the input and hands an accepted amount
 * to onAmountSelected before dismissing, while closing or cancelling calls onCancelled.
 */
package app.obmemex.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.base.LanguageManager
import app.barcode.NumberToWords
import app.resources.LayoutIds
import app.resources.StringResources
import app.ui.binding.AmountInputBinding
import dagger.hilt.android.AndroidEntryPoint
import ir.welvotra.android.core.currency.CurrencyUtils
import javax.inject.Inject
import app.ui.extensions.invisible
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show

@AndroidEntryPoint
class QrAmountBottomSheet : HiltBaseFragment() {

    @Inject
    lateinit var languageManager: LanguageManager

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null outside that window and is
     * read through ?. everywhere.
     */
    private var binding: AmountInputBinding? = null
    private var initialAmount: Long? = null
    /**
     * Null means no upper cap is checked, either while typing or on submit.
     */
    private var maxAmountLimit: Long? = null

    var onAmountSelected: ((Long) -> Unit)? = null
    var onCancelled: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The containsKey checks matter because getLong returns 0 for a missing key, which would
        // otherwise prefill 0 or impose a cap of 0.
        arguments?.let { bundle ->
            if (bundle.containsKey(ARG_QR_AMOUNT)) {
                initialAmount = bundle.getLong(ARG_QR_AMOUNT)
            }
            if (bundle.containsKey(ARG_QR_MAX_AMOUNT_LIMIT)) {
                maxAmountLimit = bundle.getLong(ARG_QR_MAX_AMOUNT_LIMIT)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.bottomsheet_obmemex_qr_amount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AmountInputBinding.bind(view)
        setupViews()
    }

    override fun onDestroyView() {
        // After this, late watcher or click callbacks find a null binding and do nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelled?.invoke()
    }

    private fun setupViews() {
        binding?.btnClose.setSafeClickListener { onCancelClick(it) }
        binding?.btnSave.setSafeClickListener { onSubmitClick(it) }
        // The prefill happens before the watcher is added below, so it does not trigger the words
        // label or the limit check.
        initialAmount?.let { binding?.etAmount?.setNumericValue(it) }

        binding?.etAmount?.let { etAmount ->
            etAmount.getInnerInput().setOnEditorActionListener { v, actionId, event ->
                onEditorAction(v, actionId, event)
            }

            etAmount.addTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    if (languageManager.isRtl) {
                        val amount = etAmount.getNumericValue() ?: 0L
                        val amountText = amount.toString()
                        // The amount in words is shown without its last digit
                        if (amountText.length > 1) {
                            binding?.tvAmountInLetters?.show()
                            binding?.tvAmountInLetters?.text =
                                NumberToWords.toPersianWords(amountText.dropLast(1))
                        } else binding?.tvAmountInLetters?.invisible()
                    }

                    // Flags only amounts strictly above the cap: with a cap of 500000, an input of
                    // 500001 shows the error with the cap formatted as rial.
                    maxAmountLimit?.let {
                        if ((etAmount.getNumericValue() ?: 0L) > it) {
                            binding?.etAmount?.setError(
                                getString(
                                    StringResources.ap_obmemex_qr_generator_amount_limit_error,
                                    CurrencyUtils.formatRial(requireContext(), maxAmountLimit)
                                )
                            )
                        }
                    }

                }
            })
        }
    }

    /**
     * Dismissing does not pass through onCancel, so this path calls onCancelled itself.
     */
    private fun onCancelClick(view: View) {
        onCancelled?.invoke()
        dismissAllowingStateLoss()
    }

    private fun onSubmitClick(view: View) {
        submitAmount()
    }

    /**
     * Returning true consumes the action; any other action returns false and is left to the
     * default handling.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?) = when {
        actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER -> {
            submitAmount()
            true
        }

        else -> false
    }

    /**
     * Checks run in order: blank text, then zero, then above the cap; only an amount passing all
     * three reaches onAmountSelected.
     */
    private fun submitAmount() {
        val text = binding?.etAmount?.text
        if (text != null && text.isNotBlank()) {
            if (binding?.etAmount?.getNumericValue() == 0L) {
                binding?.etAmount?.setError(getString(StringResources.ap_general_error_amount_zero))
                return
            }

            maxAmountLimit?.let {
                // Above the limit it returns, leaving the text watcher's limit error shown. An
                // amount equal to the limit is accepted, e.g. 500000 with a limit of 500000.
                if ((binding?.etAmount?.getNumericValue() ?: 0L) > it) return
            }
            // If getNumericValue yields null despite non-blank text, nothing is sent and the sheet
            // stays open.
            binding?.etAmount?.getNumericValue()?.let {
                onAmountSelected?.invoke(it)
                dismissAllowingStateLoss()
            }
        } else {
            binding?.etAmount?.setError(getString(StringResources.ap_general_is_empty))
        }
    }

    /**
     * Arguments are written only for non-null values, which lets onCreate tell an absent value
     * from zero.
     */
    companion object Factory {
        private const val ARG_QR_AMOUNT = "ARG_QR_AMOUNT"
        private const val ARG_QR_MAX_AMOUNT_LIMIT = "ARG_QR_MAX_AMOUNT_LIMIT"

        fun newInstance(amount: Long?, maxAmountLimit: Long?): QrAmountBottomSheet {
            return QrAmountBottomSheet().apply {
                arguments = Bundle().apply {
                    amount?.let { putLong(ARG_QR_AMOUNT, it) }
                    maxAmountLimit?.let { putLong(ARG_QR_MAX_AMOUNT_LIMIT, it) }
                }
            }
        }
    }
}
