/*
 * Shows a bottom sheet of filter options as a single-choice list. newInstance packs the tag,
 * title, options and preselected id into the fragment arguments. onCreate unpacks them into the
 * fields before onViewCreated builds the list, so the key strings in both places must match.
 * Picking a row sends the tag and the chosen model to callback and closes the sheet, while the
 * close button only closes it. callback is not stored in the arguments, so whoever creates the
 * sheet must assign it directly.
 */
package ir.welvotra.android.galrador.presentation.internetpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.delta.InternetPackageBaseFragment
import app.feature.delta.InternetPackageFilterListener
import app.ui.extensions.setSafeClickListener
import ir.welvotra.android.galrador.domain.model.InternetPackageFilterModel
import javax.inject.Inject
import app.base.LanguageManager
import app.resources9.LayoutResources
import app.resources9.ViewIds

class FilterBottomSheetFragment : InternetPackageBaseFragment() {

    // region Variables
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: InternetPackageAdapter
    private lateinit var btnClose: AppCompatImageButton
    private lateinit var tvTitle : TextView
    @Inject
    lateinit var languageManager: LanguageManager
    /**
     * Set directly by the caller and not kept in the arguments, so it is null after the system
     * recreates the fragment until something assigns it again.
     */
    var callback: InternetPackageFilterListener? = null
    var callBackTag: String = ""
    var title: String = ""
    var filterList: ArrayList<InternetPackageFilterModel> = ArrayList()
    /**
     * -1 means nothing is preselected, unless an option really has id -1, because the adapter
     * compares each option's id against this value.
     */
    var selectedId = -1

    // endregion

    // region Life cycle methods
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutResources.bottomsheet_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupCloseButton()
    }
    // endregion

    // region Class methods
    private fun bindViews(view: View) {
        btnClose = view.findViewById(ViewIds.btn_close)
        tvTitle = view.findViewById(ViewIds.txt_title)
        recyclerView = view.findViewById(ViewIds.recycler_view)
        // selectedId is handed to the adapter only once, here, so the checked row follows the
        // argument value and not any later taps.
        adapter = InternetPackageAdapter(requireContext(),languageManager,selectedId,object :InternetPackageAdapter.OnPackageSelectedListener{
            override fun onPackageSelected(filterPackageModel: InternetPackageFilterModel) {
                    // If callback is null the choice is dropped, but the sheet still closes.
                    callback?.onFilterApplied(callBackTag, filterPackageModel)
                    dismissSheet()
            }

        })
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        tvTitle.text = title
        // The adapter keeps this same list object, not a copy, so later changes to filterList are
        // visible to it.
        adapter.setItems(filterList)
    }

    private fun dismissSheet() {
        // Unlike dismiss, this does not throw when called after the host has saved its state; the
        // dismissal can be lost if that saved state is later restored.
        this.dismissAllowingStateLoss()
    }

    private fun setupCloseButton() {
        btnClose.setSafeClickListener { view -> onCloseClicked(view) }
    }


    private fun onCloseClicked(view: View) {
        dismissSheet()
    }

    // endregion

    // region Companion
    companion object {
        fun newInstance(
            callBackTag: String,
            title: String,
            arrayList: ArrayList<InternetPackageFilterModel>,
            selectedId: Int
        ): FilterBottomSheetFragment {
            val fragment = FilterBottomSheetFragment()
            val bundle = Bundle()
            bundle.apply {
                putString("argFilterCallbackTag", callBackTag)
                putString("argFilterTitle", title)
                putParcelableArrayList("argFilterList", arrayList)
                putInt("argFilterSelectedId", selectedId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Missing strings leave the empty-string defaults in place.
            this.getString("argFilterCallbackTag")?.let { callBackTag = it }
            this.getString("argFilterTitle")?.let { title = it }
            val items = BundleCompat.getParcelableArrayList(this,
                "argFilterList", InternetPackageFilterModel::class.java)
            // Clearing first makes the list hold exactly the passed items; a missing or null list
            // leaves it empty.
            filterList.clear()
            if (items != null) {
                filterList.addAll(items)
            }
            selectedId = this.getInt("argFilterSelectedId", -1)
        }
    }
    // endregion


}
