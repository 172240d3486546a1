/*
 * Bottom sheet that lists activation methods and reports the one the user taps. newInstance stores
 * the list in the fragment arguments as a parcelable array list. onCreate copies it into
 * activationMethods, and onViewCreated binds the view and hands that list to an
 * ActivationMethodAdapter. The selection callback is registered separately through
 * setOnItemSelectedListener and is held only in a field, not in the arguments.
 */
package ir.welvotra.android.obmemex.presentation.main.addcard

import app.addcard.ActivationMethodAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.CloseableListBinding
import app.resources14.BottomSheetDialog2
import ir.welvotra.android.obmemex.domain.model.ActivationMethodEnum
import app.resources.LayoutIds
import app.ui.extensions.setSafeClickListener

class ActivationMethodSheet : BottomSheetDialog2() {

    var binding: CloseableListBinding? = null
    private var onItemSelected: ((ActivationMethodEnum) -> Unit)? = null
    private val activationMethods = ArrayList<ActivationMethodEnum>()

    fun setOnItemSelectedListener(onItemSelected: ((ActivationMethodEnum) -> Unit)?) {
        this.onItemSelected = onItemSelected
    }

    companion object ActivationMethodSheetFactory {
        /**
         * The list is copied into an ArrayList because putParcelableArrayList accepts only that
         * type.
         */
        fun newInstance(list: List<ActivationMethodEnum>) =
            ActivationMethodSheet().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_ARG_ACTIVATION_METHOD_LIST, ArrayList(list))
                }
            }

        const val KEY_ARG_ACTIVATION_METHOD_LIST = "argActivationMethodList"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val methodList = BundleCompat.getParcelableArrayList(
                it, KEY_ARG_ACTIVATION_METHOD_LIST, ActivationMethodEnum::class.java
            )
            // Clearing first keeps duplicates out if onCreate runs again on the same instance; a
            // missing argument or list leaves it empty.
            activationMethods.clear()
            methodList?.let { list -> activationMethods.addAll(list) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.bottomsheet_activation_method_select, container, false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CloseableListBinding.bind(view)
        setupViews()
    }

    private fun setupViews() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.recyclerView?.layoutManager = layoutManager

        // A tap forwards the item to the listener, if one is set, and then dismisses the sheet;
        // with no listener the tap only closes it.
        binding?.recyclerView?.adapter = ActivationMethodAdapter { item ->
            onItemSelected?.invoke(item)
            dismiss()
        }.apply { setItems(activationMethods) }

        // dismissAllowingStateLoss lets the close button work even after state has been saved,
        // where a plain dismiss commit would throw.
        binding?.btnClose.setSafeClickListener {
            dismissAllowingStateLoss()
        }
    }
}
