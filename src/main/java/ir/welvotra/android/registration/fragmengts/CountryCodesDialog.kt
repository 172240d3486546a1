package ir.welvotra.android.registration.fragmengts

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources14.MessageDialog
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.inflateView
import app.ui.extensions.setClickAction
import app.ui.extensions.setVisibleOrGone
import ir.welvotra.android.registration.vo.CountryCodesEnum
import ir.welvotra.android.registration.vo.CountryData
import app.resources6.RegistrationLayouts
import app.resources6.ResourceIds
import app.resources6.StringResources
import app.resources6.StyleIds
import java.util.Locale

internal class CountryCodesDialog : MessageDialog() {

    private var countryCode: String = CountryCodesEnum.IR.countryCode
    private val availableRegions: MutableList<String> = ArrayList()
    private lateinit var recyclerView: RecyclerView
    private var listener: Listener? = null
    private val searchWatcher = SearchWatcher()
    private lateinit var searchEditText: EditText
    private lateinit var optionalDescriptionTextView: TextView
    private var optionalDescription: String? = ""

    // one entry per dialing code, limited to the available regions when any are given
    private val countryList: ArrayList<CountryData> by lazy {
        val result = ArrayList<CountryData>()
        // An empty region list means no restriction, so every country is shown.
        val availableRegionsIsEmpty = availableRegions.isEmpty()
        CountryCodesEnum.entries
            .asSequence()
            .filter {
                if (availableRegionsIsEmpty) {
                    true
                } else {
                    availableRegions.contains(it.iso)
                }
            }
            .sortedBy { it.countryNameEnglish }.forEach { countryData ->
                countryData.countryCode.split(",").forEach { code ->
                    val data = CountryData(
                        code,
                        countryData.countryName,
                        countryData.countryNameEnglish,
                        countryData.flagResourceId,
                        countryData.iso,
                    )
                    // Selection matches on the code alone. If several countries share the code,
                    // each row is marked, and findSelectedPosition returns the first.
                    data.selected = code == countryCode
                    result.add(data)
                }
            }
        result
    }

    override fun getTheme(): Int {
        return StyleIds.FullScreenDialogWithStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Falls back to IR's code when the argument is absent, matching the field default.
            countryCode = getString(ARG_COUNTRY_CODE) ?: CountryCodesEnum.IR.countryCode

            val regions = getStringArrayList(ARG_AVAILABLE_REGIONS)
            // A missing or empty list leaves availableRegions empty, which shows all countries.
            if (!regions.isNullOrEmpty()) {
                availableRegions.addAll(regions)
            }
            optionalDescription = getString(ARG_OPTIONAL_DESCRIPTION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(RegistrationLayouts.dialog_coutry_codes, container, false)
    }

    /**
     * Drops the caller's listener so it is not held after destroy.
     */
    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    /**
     * The adapter is detached here, and onViewCreated builds a new one for a recreated view.
     */
    override fun onDestroyView() {
        searchEditText.hideSoftKeyboard()
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(ResourceIds.recycler)
        searchEditText = view.findViewById(ResourceIds.et_search)
        optionalDescriptionTextView = view.findViewById(ResourceIds.tv_desc)
        optionalDescriptionTextView.text = optionalDescription

        searchEditText.addTextChangedListener(searchWatcher)
        // search is only shown for longer lists
        searchEditText.setVisibleOrGone(countryList.size >= 10)
        setupRecyclerView()
        setupToolbar(view)

        // Configure animation for dialog
        dialog?.window?.attributes?.windowAnimations =
            StyleIds.DialogAnimationSlideUpDown
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    private fun setupToolbar(view: View) {
        view.findViewById<TextView>(ResourceIds.tv_title)
            .setText(StringResources.ap_register_mobile_precode_title)
        view.findViewById<View>(ResourceIds.ib_back)
            .setClickAction {
                searchEditText.hideSoftKeyboard()
                // Allowed even after state is saved, so the close button works late in the
                // lifecycle.
                dismissAllowingStateLoss()
            }
    }

    private fun setupRecyclerView() {
        val countryAdapter = CountryAdapter(countryList) {
            searchEditText.hideSoftKeyboard()
            listener?.onCountryPicked(it)
            dismissAllowingStateLoss()
        }
        recyclerView.adapter = countryAdapter
        // Posted so the scroll runs after the list is laid out. The selected row lands 100 px
        // below the top.
        recyclerView.post {
            val selectedPosition = countryAdapter.findSelectedPosition()
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(selectedPosition, 100)
            }
        }
    }

    // filter list base on person input text
    private inner class SearchWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val adapter = recyclerView.adapter

            if (adapter is CountryAdapter) {
                // Leading and trailing spaces are ignored, so a blank query restores the full
                // list.
                adapter.filter(s?.trim())
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    private class CountryAdapter constructor(
        private val items: ArrayList<CountryData>,
        private val clickListener: (CountryData) -> Unit,
    ) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

        inner class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val flagImage: ImageView = itemView.findViewById(ResourceIds.iv_flag)
            val countryNameText: TextView = itemView.findViewById(ResourceIds.tv_country_name)
            val countryCodeText: TextView = itemView.findViewById(ResourceIds.tv_country_code)
            val tickImage: ImageView = itemView.findViewById(ResourceIds.iv_tick)
            val clickableView: View = itemView.findViewById(ResourceIds.clickable)

            fun bind(countryData: CountryData) {
                flagImage.setImageResource(countryData.flag)
                // Iran rows show the local name. Every other row shows the English name.
                if (countryData.isIran()) {
                    countryNameText.text = countryData.name
                } else {
                    countryNameText.text = countryData.englishName
                }
                countryCodeText.text = countryData.code
                tickImage.setVisibleOrGone(countryData.selected)
                clickableView.setBackgroundColor(
                    if (countryData.selected) Color.parseColor("#383838") else Color.TRANSPARENT
                )

                clickableView.setClickAction {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        // Reads from filteredItems, so the click maps to the row under the current
                        // filter. NO_POSITION is skipped while the row is being removed or
                        // rebound.
                        clickListener(filteredItems[adapterPosition])
                    }
                }
            }
        }

        /**
         * Starts as the same list as items and is swapped, never changed in place.
         */
        private var filteredItems = items

        /**
         * Matches the local or English name as a case-insensitive substring. Dialing codes are not
         * searched. For example, "ir" matches "Iran".
         */
        fun filter(characters: CharSequence?) {
            val search = characters.toString()
            if (search.isEmpty()) {
                filteredItems = items
                notifyDataSetChanged()
            } else {
                val resultList = ArrayList<CountryData>()
                for (row in items) {

                    if (row.name.lowercase(Locale.ENGLISH)
                            .contains(search.lowercase(Locale.ENGLISH)) ||
                        row.englishName.lowercase(Locale.ENGLISH)
                            .contains(search.lowercase(Locale.ENGLISH))
                    ) {
                        resultList.add(row)
                    }
                }
                filteredItems = resultList
                notifyDataSetChanged()
            }
        }

        /**
         * Returns the index within the current filtered list, or -1 when no row is selected.
         */
        fun findSelectedPosition(): Int {
            filteredItems.forEachIndexed { index, element ->
                if (element.selected) {
                    return index
                }
            }
            return -1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
            return CountryViewHolder(parent.inflateView(RegistrationLayouts.item_country_code))
        }

        override fun getItemCount(): Int {
            return filteredItems.size
        }

        override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
            holder.bind(filteredItems[position])
        }
    }

    internal interface Listener {
        fun onCountryPicked(countryData: CountryData)
    }

    companion object {
        const val ARG_COUNTRY_CODE = "arg_country_code"
        const val ARG_AVAILABLE_REGIONS = "arg_available_regions"
        const val ARG_OPTIONAL_DESCRIPTION = "arg_optional_description"
    }
}
