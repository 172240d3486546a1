/*
 * Collects a national code and sends it, with the saved user's phone number and UUID, for
 * validation through the activity-scoped EidViewModel. The click handler builds the request and
 * posts Loading before launching shahkarValidation, so the observer disables the button and shows
 * progress at once. The observer on shahkarLiveData then either saves levelEnroll 1 and leaves, or
 * re-enables the button and shows the error. The view model lives as long as the activity, so its
 * LiveData outlives this view, and each final state is reset to UnState once it has been handled.
 */
package com.melvomex.eid.ui

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.base.BaseFragment
import com.melvomex.eid.common.Resource
import com.melvomex.eid.model.User
import com.melvomex.eid.model.ValidationRequest
import kotlinx.coroutines.launch

class ShahkarFragment : BaseFragment() {

    /**
     * Scoped to the activity rather than this fragment, so its fields and LiveData persist while
     * moving between fragments.
     */
    private val viewModel: EidViewModel by activityViewModels()
    /**
     * Holds the code read when the button is clicked so the Success branch can save it; it stays
     * empty until the button is pressed.
     */
    private var nationalId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gss_eid_fragment_shahkar_layout, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the button with the progress-button library, which the observer's showProgress
        // and hideProgress calls depend on.
        bindProgressButton(requireView().findViewById<TextView>(R.id.btnConfirm))

        val user = User()
        user.load()
        // Prefills the field from a previously read card if the view model has one; otherwise the
        // field starts empty.
        requireView().findViewById<EditText>(R.id.gss_eid_edt_national).setText(viewModel.nationalCardResponse?.nationalCode?.toString() ?: "")

        requireView().findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener {
            nationalId = requireView().findViewById<EditText>(R.id.gss_eid_edt_national).text.toString()
            // The stored user must already have a phone number and UUID, since both are asserted
            // non-null here.
            val validReq = ValidationRequest(
                nationalCode = nationalId,
                serviceCode = "A",
                cellNo = user.phoneNumber!!,
                utId = user.UUID!!
            )
            validReq.udId = viewModel.udId
            // Posting Loading first lets the observer disable the button before the network call
            // starts.
            viewModel.shahkarLiveData.postValue(Resource.Loading)
            // Launched in the view model's scope, so the call keeps running if this view is
            // destroyed, and its outcome is reported through shahkarLiveData.
            viewModel.viewModelScope.launch {
                viewModel.shahkarValidation(validReq)
            }
        }

        viewModel.shahkarLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {

                    // A fresh User is loaded and saved rather than reusing the one from
                    // onViewCreated, setting levelEnroll to 1 and nationalId to the submitted
                    // code.
                    val user = User()
                    user.load()
                    user.levelEnroll = 1
                    user.nationalId = nationalId
                    user.save()
                    // Request type 1 returns straight to the calling activity
                    if (viewModel.requestType != null && viewModel.requestType == 1) {
                        activity?.setResult(Activity.RESULT_OK, null)
                        activity?.finish()
                    } else {

                        requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = true
                        findNavController().navigate(R.id.gss_eid_individualfragment)
                        // Clears the Success state so that a recreated view, whose observer
                        // receives the last stored value, does not navigate again.
                        viewModel.shahkarLiveData.postValue(Resource.UnState)
                        requireView().findViewById<TextView>(R.id.btnConfirm).hideProgress()
                    }
                }
                is Resource.Loading -> {
                    requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = false
                    requireView().findViewById<TextView>(R.id.btnConfirm).showProgress {
                        buttonText = "بررسی"
                        progressColor = Color.WHITE
                    }
                }
                is Resource.Error -> {
                    requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = true
                    requireView().findViewById<TextView>(R.id.btnConfirm).hideProgress("خطا")
                    // Resetting keeps the error toast from being shown again when the observer
                    // re-attaches and receives the last stored value.
                    viewModel.shahkarLiveData.postValue(Resource.UnState)
                    Toast.makeText(context,it.message, Toast.LENGTH_LONG).show()
                }
                else -> Unit
            }
        }
    }
}
