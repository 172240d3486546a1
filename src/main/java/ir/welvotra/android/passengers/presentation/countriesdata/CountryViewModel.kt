/*
 * Loads the country list through GetCountriesUseCase on a background coroutine and publishes it as
 * LiveData for the UI to observe.
 */
package ir.welvotra.android.passengers.presentation.countriesdata

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ns.GetCountriesUseCase

class CountryViewModel(private val getCountries: GetCountriesUseCase) : ViewModel() {

    private val mutableCountries=MutableLiveData<ArrayList<CountriesData>>()
    val countries: LiveData<ArrayList<CountriesData>>
        get()=mutableCountries

    fun loadCountries(context: Context){
        // The work runs on Dispatchers.IO, so postValue is needed instead of setting the value
        // directly from a background thread.
        viewModelScope.launch(Dispatchers.IO) {
            val result = getCountries.getCountries(context)
            // A null result becomes an empty list, so observers always receive a list.
            mutableCountries.postValue(result?: ArrayList())
        }
    }

}
