/*
 * Collects a birth date and a card serial number, checks them and submits them through the
 * activity-scoped EidViewModel, then reacts to the submission state. The birth date either comes
 * from DatePickerFragment through onActivityResult, stored as epoch millis in birthDateMillis, or,
 * if nothing was picked, is parsed on confirm from viewModel.nationalCardResponse. On success the
 * persisted User gets levelEnroll 2. The activity then finishes or moves on to card capture,
 * depending on viewModel.enrollLevel.
 */
package com.melvomex.eid.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.base.BaseFragment
import com.melvomex.eid.common.JalaliCalendar
import com.melvomex.eid.common.Resource
import com.melvomex.eid.common.toEngilishNumber
import com.melvomex.eid.model.IndividualAndImageRequest
import com.melvomex.eid.model.User
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class IndividualFragment : BaseFragment() {
    /**
     * Request code 100 matches the one set in the birth date click listener. The extras hold a
     * 1-based month, while JalaliCalendar takes month - 1. For example, year 1370, month 5, day 12
     * becomes JalaliCalendar(1370, 4, 12) and the field shows "1370/5/12". The !! calls throw if
     * data or its extras are null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            data?.extras
            val y = data?.extras?.getInt("year")
            val day = data?.extras?.getInt("day")
            val month = data?.extras?.getInt("month")
            val jc = JalaliCalendar(y!!, month!! - 1, day!!)
            // A non-zero value here stops the confirm handler from falling back to the national
            // card date.
            birthDateMillis = jc.timeInMillis
            requireView()
                .findViewById<EditText>(R.id.edt_birthDate)
                .setText("$y/$month/$day")

        }

    }

    /**
     * Scoped to the host activity, so values such as nationalCardResponse and enrollLevel are read
     * from state shared across that activity's fragments.
     */
    private val viewModel: EidViewModel by activityViewModels()
    /**
     * 0 means no date has been chosen yet; the confirm handler tests for exactly this value.
     */
    private var birthDateMillis = 0L

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gss_eid_fragment_individual, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the keyboard, opens the picker with this fragment as its target and clears the
        // field. A picked date is written back in onActivityResult.
        requireView().findViewById<EditText>(R.id.edt_birthDate).setOnClickListener {
            val imm: InputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
            val datePickerFragment = DatePickerFragment()
            datePickerFragment.setTargetFragment(this, 100)
            datePickerFragment.show(fragmentManager!!, "dialog")
            requireView().findViewById<EditText>(R.id.edt_birthDate).setText(null)
        }
        // A null response or a null field leaves these inputs empty.
        requireView().findViewById<EditText>(R.id.edt_birthDate)
            .setText(viewModel.nationalCardResponse?.birthDate)

        requireView().findViewById<EditText>(R.id.edt_serialNumber)
            .setText(viewModel.nationalCardResponse?.serialNumber)

        // Registers the confirm button with the progress button library, which the showProgress
        // and hideProgress calls in the observer act on.
        bindProgressButton(requireView().findViewById<TextView>(R.id.btnConfirm))

        requireView().findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener {
            // Any exception from parsing or building the request is printed, and the click then
            // has no further effect.
            try {
                var canSubmit = true
                if (viewModel.nationalCardResponse != null) {
                    // Fallback to the card date, split on "-" as year-month-day. For example,
                    // "1370-05-12" gives JalaliCalendar(1370, 4, 12). A null birthDate or a
                    // non-numeric part throws and lands in the catch below.
                    if (birthDateMillis == 0L) {
                        val t = viewModel.nationalCardResponse!!.birthDate!!.split("-")
                        birthDateMillis = JalaliCalendar(
                            t[0].toInt(),
                            t[1].toInt() - 1,
                            t[2].toInt()
                        ).timeInMillis
                    }
                }
                // Still 0 means no date from either source, so the field gets an error and
                // submission is blocked.
                if (birthDateMillis == 0L) {
                    canSubmit = false
                    requireView().findViewById<EditText>(R.id.edt_birthDate).error = "ضرروری"
                } else
                    requireView().findViewById<EditText>(R.id.edt_birthDate).error = null


                // Flags a serial number shorter than 10 characters.
                if (requireView().findViewById<EditText>(R.id.edt_serialNumber).length() < 10) {
                    requireView().findViewById<EditText>(R.id.edt_serialNumber).error =
                        "ضرروی"
                } else
                    requireView().findViewById<EditText>(R.id.edt_serialNumber).error = null
                if (!canSubmit)
                    return@setOnClickListener
                val d = viewModel
                // The Jalali-derived millis are formatted with SimpleDateFormat, which uses the
                // Gregorian calendar in Locale.US. The serial number goes through
                // toEngilishNumber, and its !! throws if that returns null.
                val request = IndividualAndImageRequest(
                    birthDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
                        Date(
                            birthDateMillis
                        )
                    ),
                    serialNumber = toEngilishNumber(
                        requireView().findViewById<EditText>(R.id.edt_serialNumber).text.toString()
                    )!!
                )
                viewModel.submitIndividualAndImage(request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        viewModel.individualAndImageLiveData.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {

                // Loads the stored user, raises levelEnroll to 2 and persists it before deciding
                // where to go.
                val user = User()
                user.load()
                user.levelEnroll = 2
                user.save()
                // When enrollLevel is 2, the activity finishes with RESULT_OK. Otherwise the
                // fragment navigates on and resets the LiveData to UnState. LiveData redelivers
                // its last value to new observers, so without the reset a Success would fire again
                // when this view is recreated.
                if (viewModel.enrollLevel == 2) {
                    getActivity()?.setResult(Activity.RESULT_OK, null)
                    getActivity()?.finish();

                } else {
                    requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled =
                        true
                    findNavController().navigate(R.id.gss_eid_captureidentitycardfragment)
                    viewModel.individualAndImageLiveData.postValue(Resource.UnState)
                    requireView().findViewById<TextView>(R.id.btnConfirm).hideProgress()
                }

            } else if (it is Resource.Loading) {
                // Disables the button while the request runs, so repeated taps do not resubmit.
                requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled =
                    false
                requireView().findViewById<TextView>(R.id.btnConfirm)
                    .showProgress { }
            } else if (it is Resource.Error) {
                // Re-enables the button, replaces the progress with a fixed label, resets the
                // state so the error is not replayed, and shows the error message in a toast.
                requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled =
                    true
                requireView().findViewById<TextView>(R.id.btnConfirm).hideProgress("خطا")
                viewModel.individualAndImageLiveData.postValue(Resource.UnState)
                Toast.makeText(context, (it as Resource.Error).message, Toast.LENGTH_LONG).show()

            }
        }

        // The help icon opens the help dialog destination.
        requireView().findViewById<ImageView>(R.id.gss_eid_help).setOnClickListener {

            findNavController().navigate(R.id.gss_eid_individualhelpdialogfragment)
        }
    }


}
