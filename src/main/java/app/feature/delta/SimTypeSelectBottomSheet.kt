/*
 * A bottom sheet that lets the user pick one SimType from a list passed in its arguments.
 * newInstance packs a callback tag, a title and the list into the arguments Bundle. onCreate
 * unpacks them into fields, then onViewCreated builds the views and a SimTypeAdapter over
 * filterList. Choosing an item sends it with the callback tag to listener and dismisses the sheet;
 * the close button also dismisses it.
 */
package app.feature.delta

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.LanguageManager
import app.resources9.LayoutResources
import app.resources9.ViewIds
import app.ui.extensions.setSafeClickListener
import ir.welvotra.android.galrador.domain.model.SimType

internal class SimTypeSelectBottomSheet : GalraDorHostFragment() {

    companion object Factory {

        /**
         * Passing data through arguments, not constructor parameters, lets the framework rebuild
         * the fragment with the same values after recreation.
         */
        fun newInstance(
            callBackTag: String,
            title: String,
            arrayList: ArrayList<SimType>
        ): SimTypeSelectBottomSheet {
            val fragment = SimTypeSelectBottomSheet()
            val args = Bundle()
            args.putString(ARG_FILTER_CALLBACK_TAG, callBackTag)
            args.putString(ARG_FILTER_TITLE, title)
            args.putParcelableArrayList(ARG_FILTER_LIST, arrayList)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_FILTER_CALLBACK_TAG = "argFilterCallbackTag"
        private const val ARG_FILTER_TITLE = "argFilterTitle"
        private const val ARG_FILTER_LIST = "argFilterList"

    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SimTypeAdapter
    private lateinit var btnClose: AppCompatImageButton
    private lateinit var tvTitle: TextView
    /**
     * Must be assigned before onViewCreated, since setupViews reads it; an unset value throws
     * UninitializedPropertyAccessException.
     */
    lateinit var languageManager: LanguageManager

    var listener: SimTypeSelectionListener? = null
    /**
     * Sent back with each selection so one listener can tell which caller opened the sheet; stays
     * empty if no tag was given.
     */
    var callbackTag: String = ""
        private set
    private var title: String = ""

    private val filterList = ArrayList<SimType>()

    private fun setupViews(v: View) {
        btnClose = v.findViewById(ViewIds.btn_close)
        tvTitle = v.findViewById(ViewIds.txt_title)
        recyclerView = v.findViewById(ViewIds.recycler_view)

        adapter = SimTypeAdapter(
            requireContext(),
            languageManager,
            object : SimTypeAdapter.SimTypeSelectListener {
                // listener is read at selection time; if it is null, the sheet still dismisses
                // without reporting anything.
                override fun onSimTypeSelected(simType: SimType) {
                    listener?.onSimTypeSelected(callbackTag, simType)
                    dismissSheet()
                }
            })
        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = adapter

        tvTitle.text = title
        // The adapter keeps this same list object, which was filled in onCreate, and onCreate runs
        // before onViewCreated.
        adapter.setItems(filterList)

    }

    private fun setupCloseButton() {
        btnClose.setSafeClickListener {
            dismissSheet()
        }
    }

    private fun dismissSheet() {
        // Dismisses even when the host's state is already saved, so a late tap does not throw.
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments
        if (arg != null) {
            val callback = arg.getString(ARG_FILTER_CALLBACK_TAG)
            if (callback != null) {
                callbackTag = callback
            }
            val title = arg.getString(ARG_FILTER_TITLE)
            if (title != null) {
                this.title = title
            }
            val list = BundleCompat.getParcelableArrayList(
                arg,
                ARG_FILTER_LIST,
                SimType::class.java
            )
            // Clearing first stops a repeated onCreate from adding duplicates; a missing list
            // leaves the sheet empty.
            filterList.clear()
            if (list != null) filterList.addAll(list)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            LayoutResources.bottomsheet_sim_type_select,
            container, false
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        setupCloseButton()
    }

}
