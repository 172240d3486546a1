/*
 * Collects state, city, address, contact and English name details into a SignCsrRequest, checks
 * every field when the confirm button is tapped, and passes the request to
 * EidViewModel.registerUser. The state and city dropdowns are filled from statesLiveData and
 * citiesLiveData. Choosing a state loads its cities, and choosing a city stores its code and state
 * code in the request. Fields are prefilled from viewModel.userInfo, or from
 * individualAndImageLiveData when userInfo is null. A postal code of ten or more characters can
 * fetch an address, and a successful registration finishes the host activity with RESULT_OK.
 */
package com.melvomex.eid.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels

import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.base.BaseFragment
import com.melvomex.eid.common.Resource
import com.melvomex.eid.model.IndividualAndImageResponse
import com.melvomex.eid.model.SignCsrRequest
import com.melvomex.eid.ui.view.InstantAutoComplete

/**
 * Its fields carry state between LiveData callbacks. signCsrRequest gathers codes from dropdown
 * picks and prefills, and it is read only when the confirm button is tapped.
 */
class SignCsrFragment : BaseFragment() {

    val viewModel: EidViewModel by viewModels()
    /**
     * One request instance is reused for every submit. Values set by earlier picks or prefills
     * stay in it until they are overwritten.
     */
    private val signCsrRequest = SignCsrRequest()
    private var individualInfo: IndividualAndImageResponse? = null
    /**
     * Set by prefill. The next successful states result looks it up among the loaded states, then
     * clears it.
     */
    private var pendingStateCode: Int? = null
    private var pendingCityCode: Int? = null
    /**
     * Passed to setupDropDown as the name to preselect. Picking a state clears it.
     */
    private var pendingStateName: String? = null
    /**
     * Passed to setupDropDown for the city list. Picking a city clears it.
     */
    private var pendingCityName: String? = null

    /**
     * Called by StateSelectionListener, so a later states result no longer preselects the old
     * name.
     */
    internal fun clearPendingStateName() {
        pendingStateName = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gss_eid_fragment_sign_csr, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root: View = requireView()

        // Results come back through statesLiveData, which is observed below.
        viewModel.loadStates()

        //City State Handling
        val statesList = arrayListOf<String>()
        // Fills the dropdown at once from states already held by the view model, before
        // statesLiveData delivers.
        viewModel.states?.let {
            for (item in it) {
                statesList.add(item.name)
            }
        }
        val acTextView = root.findViewById<AutoCompleteTextView>(R.id.input_state)
        // StateSelectionListener reads viewModel.states by index, so it relies on statesList being
        // built in the same order as that list.
        setupDropDown(acTextView, statesList, pendingStateName, StateSelectionListener(this))
        //City State Handling

        if (viewModel.states == null)
            // Runs only when the view model holds no states yet.
            viewModel.loadStates()

        // Each states result updates the button label. A success also rebuilds the state dropdown.
        viewModel.statesLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Error -> {
                    // The dialog cannot be cancelled, so the user can leave it only through the
                    // retry button, which reloads the states.
                    val dialogBuilder = AlertDialog.Builder(requireActivity()).create()
                    dialogBuilder.setMessage("دریافت لیست استان با خطا مواجه شد")
                    dialogBuilder.setCancelable(false)
                    dialogBuilder.setButton(DialogInterface.BUTTON_POSITIVE, "سعی مجدد") { dialog, _ ->
                        viewModel.loadStates()
                        dialog.dismiss()
                    }
                    dialogBuilder.show()
                }

                is Resource.Loading -> {
                    root.findViewById<TextView>(R.id.btnConfirm)
                        .hideProgress("دریافت لیست استان ...")
                }

                is Resource.Success -> {
                    root.findViewById<TextView>(R.id.btnConfirm)
                        .hideProgress("ارسال")
                    val statesList = arrayListOf<String>()
                    // A Success result must carry data, because null data throws here.
                    val stateItems = result.data!!
                    for (item in stateItems) {
                        statesList.add(item.name)
                    }
                    val acTextView = root.findViewById<AutoCompleteTextView>(R.id.input_state)
                    // Replaces the earlier StateSelectionListener with a closure over this
                    // result's stateItems. Picking a state loads that state's cities and empties
                    // the city field, so a city from another state is not left on screen.
                    setupDropDown(acTextView, statesList, pendingStateName) { index ->
                        pendingStateName = null
                        viewModel.loadCities(stateItems[index].code)
                        root.findViewById<InstantAutoComplete>(R.id.input_state).error = null
                        root.findViewById<InstantAutoComplete>(R.id.input_city).setText("")
                    }

                    // Resolves a prefilled state code. For example, pendingStateCode 8 finds the
                    // state whose code is 8, shows its name, loads its cities and records the
                    // code. If no state matches, the field text becomes null and cities are loaded
                    // for code 0.
                    pendingStateCode?.let { code ->
                        val state = stateItems.find { it.code == code }
                        root.findViewById<InstantAutoComplete>(R.id.input_state).setText(state?.name)
                        viewModel.loadCities(state?.code ?: 0)
                        signCsrRequest.stateCode = state?.code
                        pendingStateCode = null
                    }
                }
                else -> Unit
            }

        }

        viewModel.citiesLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Error -> {
                    // The error message is parsed as an integer and reused as the state code for
                    // the retry. A message that is not numeric throws NumberFormatException.
                    val intent = result.message!!.toInt()
                    // Unlike the states dialog, this one is left cancelable.
                    val dialogBuilder = AlertDialog.Builder(requireActivity()).create()
                    dialogBuilder.setMessage("دریافت لیست شهر با خطا مواجه شد")
                    dialogBuilder.setButton(DialogInterface.BUTTON_POSITIVE, "سعی مجدد") { dialog, _ ->
                        viewModel.loadCities(intent)
                        dialog.dismiss()
                    }
                    dialogBuilder.show()
                }

                is Resource.Loading -> {
                    root.findViewById<TextView>(R.id.btnConfirm)
                        .hideProgress("دریافت لیست شهر ...")
                }

                is Resource.Success -> {
                    root.findViewById<TextView>(R.id.btnConfirm)
                        .hideProgress("ارسال")
                    val citiesList = arrayListOf<String>()
                    val cityItems = result.data!!
                    for (item in cityItems) {
                        citiesList.add(item.name)
                    }
                    val acTextView1 = root.findViewById<AutoCompleteTextView>(R.id.input_city)
                    // A city pick stores both the city code and the city's own stateCode. The
                    // state code sent therefore follows the city's record.
                    setupDropDown(acTextView1, citiesList, pendingCityName) { index ->
                        signCsrRequest.cityCode = cityItems[index].code
                        root.findViewById<InstantAutoComplete>(R.id.input_city).error = null
                        signCsrRequest.stateCode = cityItems[index].stateCode
                        pendingCityName = null
                    }
                }
                else -> Unit
            }
        }

        //Btn Send Edit Text Handling
        bindProgressButton(root.findViewById<TextView>(R.id.btnConfirm))
        // Runs every check instead of stopping at the first failure, so all errors show at once.
        // isValid records whether any check failed.
        root.findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener { v ->
            var isValid = true

            if (root.findViewById<InstantAutoComplete>(R.id.input_state).text.toString().isEmpty()) {
                root.findViewById<InstantAutoComplete>(R.id.input_state).error =
                    getString(R.string.gss_eid_mandatory)
                isValid = false
            } else
                root.findViewById<InstantAutoComplete>(R.id.input_state).error =
                    null

            // The city also needs a stored cityCode. City text with no code in the request fails
            // the check.
            if (root.findViewById<InstantAutoComplete>(R.id.input_city).text.toString()
                    .isEmpty() || signCsrRequest.cityCode == null
            ) {
                root.findViewById<InstantAutoComplete>(R.id.input_city).error =
                    getString(R.string.gss_eid_mandatory)
                isValid = false
            } else
                root.findViewById<InstantAutoComplete>(R.id.input_city).error =
                    null

            if (root.findViewById<EditText>(R.id.edt_email).text.toString().isEmpty()) {
                root.findViewById<EditText>(R.id.edt_email).error =
                    getString(R.string.gss_eid_mandatory)
                isValid = false
            } else {
                // Uses Android's built-in email pattern. The email is still required, because the
                // empty case is caught just above.
                val emailRegex = Patterns.EMAIL_ADDRESS
                if (emailRegex.matcher(
                        root.findViewById<EditText>(R.id.edt_email).text.toString()
                    ).matches()
                ) {
                    root.findViewById<EditText>(R.id.edt_email).error =
                        null
                } else {
                    root.findViewById<EditText>(R.id.edt_email).error =
                        getString(R.string.gss_eid_email_wrong)
                    isValid = false
                }
            }

            // Only spaces are removed before the check. A name made only of spaces counts as
            // empty, but other whitespace such as tabs does not.
            if (root.findViewById<EditText>(R.id.edt_name).text.toString()
                    .replace(" ", "").isEmpty()
            ) {
                root.findViewById<EditText>(R.id.edt_name).error =
                    getString(R.string.gss_eid_mandatory)
                isValid = false
            } else
                root.findViewById<EditText>(R.id.edt_name).error =
                    null

            if (root.findViewById<EditText>(R.id.edt_lastName).text.toString()
                    .replace(" ", "").isEmpty()
            ) {
                root.findViewById<EditText>(R.id.edt_lastName).error =
                    getString(R.string.gss_eid_mandatory)
                isValid = false
            } else
                root.findViewById<EditText>(R.id.edt_lastName).error =
                    null

            // Needs at least 11 characters. For example, a 10-character number fails with the
            // mandatory message. No upper bound or digit check is made.
            if (root.findViewById<EditText>(R.id.edt_HomeNumber).text.toString().length < 11) {
                root.findViewById<EditText>(R.id.edt_HomeNumber).error =
                    getString(R.string.gss_eid_mandatory)
                isValid = false
            } else
                root.findViewById<EditText>(R.id.edt_HomeNumber).error =
                    null


            if (root.findViewById<EditText>(R.id.edt_postalCode).text.toString().isEmpty()) {
                root.findViewById<EditText>(R.id.edt_postalCode).error =
                    getString(R.string.gss_eid_mandatory)
                isValid = false
            } else
                root.findViewById<EditText>(R.id.edt_postalCode).error =
                    null


            if (root.findViewById<EditText>(R.id.edt_address).text.toString().isEmpty()) {
                root.findViewById<EditText>(R.id.edt_address).error =
                    getString(R.string.gss_eid_mandatory)
                isValid = false
            } else
                root.findViewById<EditText>(R.id.edt_address).error =
                    null

            if (!isValid) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.gss_eid_fill_all_message),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            } else {

                // Values are copied from the views only after every check passes. Names are sent
                // untrimmed.
                signCsrRequest.englishFirstName =
                    root.findViewById<EditText>(R.id.edt_name).text.toString()
                signCsrRequest.englishLastName =
                    root.findViewById<EditText>(R.id.edt_lastName).text.toString()
                signCsrRequest.address = root.findViewById<EditText>(R.id.edt_address).text.toString()
                if (root.findViewById<EditText>(R.id.edt_HomeNumber).text.toString()
                        .isNotEmpty()
                ) {
                    signCsrRequest.homeNumber =
                        root.findViewById<EditText>(R.id.edt_HomeNumber).text.toString()
                }
                // Job is optional. When the field is empty, the request keeps any jobTitle it
                // already had.
                if (root.findViewById<EditText>(R.id.edt_job).text.toString().isNotEmpty())
                    signCsrRequest.jobTitle =
                        root.findViewById<EditText>(R.id.edt_job).text.toString()
                if (root.findViewById<EditText>(R.id.edt_email).text.toString().isNotEmpty())
                    signCsrRequest.email =
                        root.findViewById<EditText>(R.id.edt_email).text.toString()
                signCsrRequest.postalCode =
                    root.findViewById<EditText>(R.id.edt_postalCode).text.toString()

                // The outcome arrives through registerLiveData, which is observed below.
                viewModel.registerUser(signCsrRequest)
            }
        }

        //Checkbox Handling
        root.findViewById<CheckBox>(R.id.gss_eid_checkbox).isChecked = false
        // The button starts disabled and then follows the checkbox, so the checkbox must be ticked
        // before anything can be submitted.
        root.findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = false
        root.findViewById<CheckBox>(R.id.gss_eid_checkbox).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                root.findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = true
            } else {
                root.findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = false
            }
        }

        // Loading disables the button so the request cannot be sent twice while it is pending.
        // Error re-enables it for another attempt.
        viewModel.registerLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Error -> {
                    root.findViewById<TextView>(R.id.btnConfirm)
                        .hideProgress("سعی مجدد")
                    Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
                    root.findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = true
                }

                is Resource.Loading -> {
                    root.findViewById<TextView>(R.id.btnConfirm)
                        .hideProgress("در حال ارسال ...")
                    root.findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = false
                }

                is Resource.Success -> {
                    // Returns RESULT_OK with no data to the calling activity and closes it.
                    activity?.setResult(Activity.RESULT_OK, null)
                    activity?.finish()
                    root.findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = true
                }
                else -> Unit
            }
        }

        // Applies only while viewModel.userInfo is null, so prefill from userInfo takes priority
        // over this data.
        viewModel.individualAndImageLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success && viewModel.userInfo == null) {
                val individual = result.data!!
                individualInfo = individual
                // The pending codes let the next states result resolve the state and load its
                // cities.
                pendingCityCode = individual.cityCode
                pendingStateCode = individual.stateCode
                root.findViewById<InstantAutoComplete>(R.id.input_city).setText(individual.cityName)
                root.findViewById<InstantAutoComplete>(R.id.input_state).setText(individual.stateName)
                root.findViewById<EditText>(R.id.edt_address).setText(individual.address)
                root.findViewById<EditText>(R.id.edt_postalCode).setText(individual.postalCode)
                root.findViewById<EditText>(R.id.edt_name).setText(individual.englishFirstName)
                root.findViewById<EditText>(R.id.edt_lastName).setText(individual.englishLastName)
                signCsrRequest.cityCode = individual.cityCode
                signCsrRequest.stateCode = individual.stateCode
            }
        }

        // Shows progress on the confirm button during an address lookup. On success, the fetched
        // address replaces the address field's text.
        viewModel.addressLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Error -> {
                    root.findViewById<TextView>(R.id.btnConfirm)
                        .hideProgress("ارسال")

                    Toast.makeText(context, result.message, Toast.LENGTH_LONG)
                        .show()
                }

                is Resource.Loading -> {
                    root.findViewById<TextView>(R.id.btnConfirm)
                        .showProgress()
                }

                is Resource.Success -> {
                    root.findViewById<TextView>(R.id.btnConfirm)
                        .hideProgress("ارسال")

                    root.findViewById<EditText>(R.id.edt_address)
                        .setText(result.data!!.address)

                }
                else -> Unit
            }
        }

        root.findViewById<EditText>(R.id.edt_postalCode)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(en: Editable?) {


                    // Looks up only when the text has ten or more characters and
                    // postalCodeLookupEnabled is exactly true, so a null flag counts as off. Every
                    // further edit at that length starts another lookup.
                    if (en?.length!! >= 10 && viewModel.postalCodeLookupEnabled == true) {
                        val postalCode =
                            requireView().findViewById<EditText>(R.id.edt_postalCode).text.toString()
                        viewModel.getAddressByPostalCode(postalCode)
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }
            })

        // Runs after all observers are registered. It prefills every field, including job, phone
        // and email, and seeds the request codes so city validation passes without a new pick.
        if (viewModel.userInfo != null) {
            pendingCityCode = viewModel.userInfo?.cityCode
            pendingStateCode = viewModel.userInfo?.stateCode
            root.findViewById<InstantAutoComplete>(R.id.input_city)
                .setText(viewModel.userInfo?.cityName)
            root.findViewById<InstantAutoComplete>(R.id.input_state)
                .setText(viewModel.userInfo?.stateName)
            root.findViewById<EditText>(R.id.edt_address)
                .setText(viewModel.userInfo?.address)
            root.findViewById<EditText>(R.id.edt_postalCode)
                .setText(viewModel.userInfo?.postalCode)
            root.findViewById<EditText>(R.id.edt_name)
                .setText(viewModel.userInfo?.englishFirstName)
            root.findViewById<EditText>(R.id.edt_lastName)
                .setText(viewModel.userInfo?.englishLastName)
            root.findViewById<EditText>(R.id.edt_job)
                .setText(viewModel.userInfo?.job)
            root.findViewById<EditText>(R.id.edt_HomeNumber)
                .setText(viewModel.userInfo?.telNumber)
            root.findViewById<EditText>(R.id.edt_email)
                .setText(viewModel.userInfo?.email)
            signCsrRequest.cityCode = viewModel.userInfo?.cityCode
            signCsrRequest.stateCode = viewModel.userInfo?.stateCode
        }
    }

    /**
     * Builds a read-only dropdown over items. Each click is passed to onItemSelected with the
     * item's position.
     */
    private fun setupDropDown(
        acTextView: AutoCompleteTextView,
        items: ArrayList<String>,
        pendingName: String?,
        onItemSelected: (Int) -> Unit
    ) {
        val adapter = ArrayAdapter(requireContext(), R.layout.gss_eid_list_drop_down, android.R.id.text1, items)
        // Removing the key listener stops typing, so a value can come only from the list or from
        // setText.
        acTextView.keyListener = null
        acTextView.setAdapter(adapter)
        acTextView.setOnItemClickListener { _, _, idx, _ -> onItemSelected(idx) }

        // Preselects pendingName as if the user had picked it. The name must be present in items,
        // because indexOf returns -1 otherwise.
        pendingName?.let {
            val idx = items.indexOf(it)
            // Passing false as the filter argument keeps the list from filtering or popping up
            // when the text is set.
            acTextView.setText(acTextView.adapter.getItem(idx).toString(), false)
            onItemSelected(idx)
        }
    }
}
