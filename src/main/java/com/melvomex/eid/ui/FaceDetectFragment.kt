/*
 * Runs a face-scan step inside a hosting activity. A button click asks EidViewModel to start a
 * flow whose mode string is picked from the fragment's boolean arguments, and the view model's
 * faceScanResult LiveData then drives the screen. Loading disables the button and shows a spinner,
 * and Error re-enables it for a retry. Success either finishes the activity with RESULT_OK or, in
 * the plain enrolment case, turns the button into a continue action. The detectionDone flag links
 * the two halves: once a success sets it, the next click navigates to the CSR signing destination
 * instead of scanning again.
 */
package com.melvomex.eid.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.base.BaseFragment
import com.melvomex.eid.common.Resource
import com.melvomex.eid.di.EidModule
import com.melvomex.eid.model.User
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class FaceDetectFragment : BaseFragment() {
    // set after a successful detection; the next click moves on to CSR signing
    private var detectionDone = false
    private val viewModel: EidViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.gss_eid_fragment_face_detect, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnFaceDetect = requireView().findViewById<AppCompatButton>(R.id.btnFaceDetect)
        // The button must be bound here before onDetectResult calls showProgress and hideProgress
        // on it.
        bindProgressButton(btnFaceDetect)
        btnFaceDetect.setOnClickListener { onDetectClick(it) }
        // The observer is tied to viewLifecycleOwner, so updates arrive only while the view exists
        // for the requireView lookups in onDetectResult.
        viewModel.faceScanResult.observe(viewLifecycleOwner) {
            onDetectResult(it)
        }
    }

    /**
     * The flags are checked in a fixed order, so the first true one wins. For example,
     * faceAuthenticate false and cert_renew true gives "cert_renew". With no arguments, or all
     * flags false, the mode falls back to "3d2d", the same as faceAuthenticateByToken.
     */
    private fun onDetectClick(view: View) = if (detectionDone) findNavController().navigate(R.id.gss_eid_signcsrfragment)
        else when {
            arguments?.getBoolean("faceAuthenticate") == true -> viewModel.startFlow(requireContext(), "3d3d")
            arguments?.getBoolean("faceAuthenticateByToken") == true -> viewModel.startFlow(requireContext(), "3d2d")
            arguments?.getBoolean("cert_renew") == true -> viewModel.startFlow(requireContext(), "cert_renew")
            else -> viewModel.startFlow(requireContext(), "3d2d")
        }

    private fun onDetectResult(resource: Resource<String>){
        when(resource){
            is Resource.Success -> {
                // The stored user is loaded and given levelEnroll 4, but the change is persisted
                // only in the branches that call user.save().
                val user = User()
                user.load()
                user.levelEnroll = 4
                // When the view model reports enrollLevel 4, the argument flags are not consulted
                // at all.
                if (viewModel.enrollLevel == 4){
                    user.save()
                    activity?.setResult(Activity.RESULT_OK, null)
                    activity?.finish()
                } else {
                    if (arguments?.getBoolean("faceAuthenticate") == true){
                        activity?.setResult(Activity.RESULT_OK, null)
                        activity?.finish()
                    }else if (arguments?.getBoolean("faceAuthenticateByToken") == true){
                        activity?.setResult(Activity.RESULT_OK, null)
                        activity?.finish()
                        // Calling finish() only requests that the activity close, so this callback
                        // still runs afterwards.
                        EidModule.onReady?.invoke()
                    }else if (arguments?.getBoolean("cert_renew") == true){
                        activity?.setResult(Activity.RESULT_OK, null)
                        activity?.finish()
                        Toast.makeText(requireContext(), getString(R.string.gss_eid_success_extend_cert_mesg),
                            Toast.LENGTH_LONG).show()
                    } else {
                        // Comparing with true means a null detectPassed takes the else branch.
                        if (viewModel.detectPassed == true) {
                            // hand the result data back to the caller through a cache file
                            val cacheDir = context?.cacheDir
                            // A random UUID name gives each result its own file in the app cache
                            // directory.
                            val imgFile = File(cacheDir, UUID.randomUUID().toString())
                            val fOut = FileOutputStream(imgFile)
                            try {
                                // Kotlin's toByteArray defaults to UTF-8. The !! throws if the
                                // Success carries null data.
                                fOut.write(resource.data!!.toByteArray())
                            } finally {
                                fOut.close()
                            }
                            val resultIntent = Intent()
                            // The caller receives a file: URI in the result Intent's data.
                            val uri = Uri.fromFile(imgFile)
                            resultIntent.data = uri
                            activity?.setResult(Activity.RESULT_OK, resultIntent)
                            activity?.finish()
                        } else {
                            // This branch keeps the activity open. It re-enables the button and
                            // clears the result so the same Success is not handled again, and sets
                            // detectionDone so the next click opens gss_eid_signcsrfragment.
                            user.save()
                            requireView().findViewById<AppCompatButton>(R.id.btnFaceDetect).isEnabled = true
                            viewModel.faceScanResult.postValue(Resource.UnState)
                            requireView().findViewById<AppCompatImageView>(R.id.gss_eid_imageview)
                                    .setImageResource(R.drawable.gss_eid_ic_authentication)
                            requireView().findViewById<TextView>(R.id.btnFaceDetect)
                                    .hideProgress("موفق - ادامه فرآیند")
                            requireView().findViewById<TextView>(R.id.gss_eid_textview).setText(getString(R.string.gss_eid_success_face_detect_message))
                            detectionDone = true
                        }
                    }
                }
            }
            is Resource.Loading -> {
                // Disabling the button while loading keeps a second startFlow call from being made
                // mid-scan.
                requireView().findViewById<AppCompatButton>(R.id.btnFaceDetect).isEnabled = false
                requireView().findViewById<TextView>(R.id.btnFaceDetect).showProgress{progressColor = Color.WHITE}
            }
            is Resource.Error -> {
                requireView().findViewById<AppCompatButton>(R.id.btnFaceDetect).isEnabled = true
                requireView().findViewById<TextView>(R.id.btnFaceDetect).hideProgress("سعی مجدد")
                // Resetting to UnState clears the error from the LiveData after the button is
                // restored.
                viewModel.faceScanResult.postValue(Resource.UnState)
                if (resource.message != ""){
                    Toast.makeText(context, resource.message, Toast.LENGTH_LONG).show()
                }
            }
            else -> Unit
        }
    }
}
