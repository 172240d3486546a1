/*
 * Lets the user draw a signature, stores a transparent PNG copy in app-private storage, and
 * uploads the pad's bitmap through the activity-scoped EidViewModel. Confirm first rejects an
 * empty pad, then writes the file, posts Loading and launches signatureUpload, while
 * signatureLiveData drives the button's progress display. On Success it navigates to
 * gss_eid_facedetectfragment, and on Error it re-enables the button and shows the message. Both
 * branches reset the LiveData to UnState, so an observer that re-attaches does not act on the same
 * result twice.
 */
package com.melvomex.eid.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.base.BaseFragment
import com.melvomex.eid.common.Resource
import com.melvomex.eid.ui.view.silkysignature.UI.SilkySignaturePad
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch

class SignatureFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the upload result in signatureLiveData survives this view being
     * recreated.
     */
    private val viewModel: EidViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gss_eid_fragment_signature, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the button with the progress-button library so the observer can swap its label
        // for a spinner and back.
        bindProgressButton(requireView().findViewById<TextView>(R.id.btnConfirm))
        requireView().findViewById<Button>(R.id.gss_eid_button_signature_clear).setOnClickListener {
            requireView().findViewById<SilkySignaturePad>(R.id.signature_pad).clear()
        }
        requireView().findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            val signatureView = requireView().findViewById<SilkySignaturePad>(R.id.signature_pad)
            // An empty pad stops here with a toast, and nothing is saved or uploaded.
            if (signatureView.isEmpty) {
                Toast.makeText(context, "امضا نمی تواند خالی باشد", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // The transparent variant is the one written to disk; the upload below takes
            // signatureBitmap instead.
            val image: Bitmap = signatureView.transparentSignatureBitmap

            try {
                // Uses a fixed name in filesDir, so each confirm overwrites the previous signature
                // file.
                val file = File(requireContext().filesDir, "gss_eid_signature.png")
                FileOutputStream(file).use { out ->
                    image.compress(Bitmap.CompressFormat.PNG,  /*ignored for PNG*/90, out)
                }
            } catch (e: FileNotFoundException) {
                // Write failures are only logged, and the upload still goes ahead.
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            val bitmap: Bitmap = requireView().findViewById<SilkySignaturePad>(R.id.signature_pad).signatureBitmap
            // Posted before launching so the button is disabled and shows progress before the
            // upload begins.
            viewModel.signatureLiveData.postValue(Resource.Loading)
            viewModel.viewModelScope.launch {
                // Runs in the view model's scope, so the upload is not cancelled when this view
                // goes away, and its result arrives through signatureLiveData.
                viewModel.signatureUpload(bitmap)
            }
        }

        viewModel.signatureLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    requireView().findViewById<Button>(R.id.btnConfirm).isEnabled = true
                    findNavController().navigate(R.id.gss_eid_facedetectfragment)
                    // Clears Success so that a recreated view does not navigate a second time on
                    // the stored value.
                    viewModel.signatureLiveData.postValue(Resource.UnState)
                    requireView().findViewById<TextView>(R.id.btnConfirm).hideProgress()
                }
                is Resource.Loading -> {
                    requireView().findViewById<Button>(R.id.btnConfirm).isEnabled = false
                    requireView().findViewById<TextView>(R.id.btnConfirm).showProgress {
                        buttonText = "بررسی"
                        progressColor = Color.WHITE
                    }
                }
                is Resource.Error -> {
                    requireView().findViewById<Button>(R.id.btnConfirm).isEnabled = true
                    requireView().findViewById<TextView>(R.id.btnConfirm).hideProgress("خطا")
                    // Resetting keeps the error toast from being shown again when the observer
                    // re-attaches.
                    viewModel.signatureLiveData.postValue(Resource.UnState)
                    Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                }
                else -> Unit
            }
        }
    }
}
