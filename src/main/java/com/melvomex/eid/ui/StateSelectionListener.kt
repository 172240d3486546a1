/*
 * Handles a state pick by index: it clears the fragment's pending state name, loads cities for
 * that entry in viewModel.states, and clears the field error.
 */
package com.melvomex.eid.ui

import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.ui.view.InstantAutoComplete

internal class StateSelectionListener(
    private val fragment: SignCsrFragment
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.clearPendingStateName()
        fragment.viewModel.loadCities(fragment.viewModel.states!![index].code)
        fragment.requireView().findViewById<InstantAutoComplete>(R.id.input_state).error = null
    }
}
