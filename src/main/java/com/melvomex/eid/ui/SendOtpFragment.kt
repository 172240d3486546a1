/*
 * Takes a phone number and requests an OTP for it through the activity-scoped EidViewModel, moving
 * to OTP verification on success. With the "action" argument "editPhoneNumber", the field is
 * editable and the confirm button starts hidden. Otherwise the field is filled from the
 * "phoneNumber" argument and locked. A click saves the number on the persisted User before calling
 * sendOtp, and sendOtpState then drives the button's enabled state and progress display.
 */
package com.melvomex.eid.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.base.BaseFragment
import com.melvomex.eid.common.Resource
import com.melvomex.eid.model.SendOtpRequest
import com.melvomex.eid.model.User

internal class SendOtpFragment : BaseFragment() {


    private val viewModel: EidViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.gss_eid_fragment_send_otp, container, false)

    }

    @SuppressLint("ResourceAsColor", "UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loaded once per view; the click handler reuses this instance and saves it.
        val user = User()
        user.load()



        if (arguments?.get("action") == "editPhoneNumber") {
            requireView().findViewById<AppCompatEditText>(R.id.edt_PhoneNumber).isEnabled =
                true
            requireView().findViewById<AppCompatButton>(R.id.btnConfirm).visibility =
                View.GONE

        } else {
            // The text watcher is added only further down, so this prefill does not run
            // afterTextChanged and leaves the button visible.
            requireView().findViewById<AppCompatEditText>(R.id.edt_PhoneNumber)
                .setText(
                    arguments?.getString(
                        "phoneNumber"
                    )
                )
            requireView().findViewById<AppCompatEditText>(R.id.edt_PhoneNumber).isEnabled =
                false
        }
        if (viewModel.phoneNumber != null) {
            // Appends the view model's phone number directly to the message string.
            requireView().findViewById<TextView>(R.id.gss_eid_phoneHint).text =
                getString(R.string.gss_eid_bind_national_card_to_phone_number_message) + viewModel.phoneNumber
        }
        bindProgressButton(requireView().findViewById<TextView>(R.id.btnConfirm))
        requireView().findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener {

            // Saves the number on the user first. The request then reads the same field text
            // again.
            user.phoneNumber =
                requireView().findViewById<AppCompatEditText>(R.id.edt_PhoneNumber).text.toString()
            user.save()
            viewModel.sendOtp(
                SendOtpRequest(
                    phoneNumber = requireView().findViewById<AppCompatEditText>(R.id.edt_PhoneNumber).text.toString()
                )
            )
        }

        requireView().findViewById<AppCompatEditText>(R.id.edt_PhoneNumber)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                @SuppressLint("ResourceAsColor")
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


                }

                @SuppressLint("ResourceAsColor")
                override fun afterTextChanged(s: Editable?) {
                    // The button is hidden below 11 characters and shown at 11 or more. For
                    // example, 10 digits hide it and an eleventh shows it. The !! throws if s is
                    // null.
                    requireView().findViewById<AppCompatButton>(R.id.btnConfirm).visibility =
                        if (s?.length!! < 11) View.GONE else View.VISIBLE

                }

            })

        // Starts enabled; the observer below toggles the button from here on.
        requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = true
        viewModel.sendOtpState.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = true
                // Resets to UnState before navigating, so a recreated view does not receive the
                // same Success again and navigate a second time.
                viewModel.sendOtpState.postValue(Resource.UnState)
                findNavController().navigate(R.id.gss_eid_verifyOtpfragment)
                requireView().findViewById<TextView>(R.id.btnConfirm)
                    .hideProgress()
            } else if (it is Resource.Loading) {
                // Disables the button and shows progress while the request is in flight.
                requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled =
                    false
                requireView().findViewById<TextView>(R.id.btnConfirm)
                    .showProgress { }
            } else if (it is Resource.Error) {
                // Re-enables the button with a fixed text label in place of the progress, clears
                // the state and shows the error message in a toast.
                requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = true
                requireView().findViewById<TextView>(R.id.btnConfirm)
                    .hideProgress("ارسال مجدد")
                viewModel.sendOtpState.postValue(Resource.UnState)
                Toast.makeText(context, (it as Resource.Error).message, Toast.LENGTH_LONG)
                    .show()

            }

        }

    }


}
