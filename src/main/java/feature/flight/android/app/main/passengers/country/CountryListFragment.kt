package feature.flight.android.app.main.passengers.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import ir.welvotra.android.registration.vo.CountryCodesEnum
import tr.com.telriro.android.flight.passengers.countriesdata.CountryData

/**
 * The passenger form's nationality choice: the countries by their English names (the one of
 * "arg_country_code" marked); the picked one goes to [listener] and the list closes.
 */
class CountryListFragment : DialogFragment() {

    interface CountryPickerListener {
        fun onCountrySelected(data: CountryData)
    }

    private var listener: CountryPickerListener? = null

    fun setListener(listener: CountryPickerListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val selected = arguments?.getString(ARG_COUNTRY_CODE)
        val countries = CountryCodesEnum.values().map {
            CountryData(it.countryCode, it.countryName, it.countryNameEnglish, it.flagResourceId, it.iso, it.iso == selected)
        }
        return ListView(inflater.context).apply {
            adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, countries.map { it.englishName })
            setOnItemClickListener { _, _, position, _ ->
                listener?.onCountrySelected(countries[position])
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        const val ARG_COUNTRY_CODE = "arg_country_code"
    }
}
