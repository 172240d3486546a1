/*
 * Lets the user supply photos of both sides of a national card and uploads them through the
 * activity-scoped EidViewModel. Images arrive either as file paths (a camera capture written to
 * currentPhotoPath, or paths read back from the view model or saved state) or as content URIs from
 * the gallery. They are decoded into frontBitmap and rearBitmap, passed through resize(1200, 1200)
 * in a lifecycle coroutine, and shown in their ImageViews. The confirm button is enabled once both
 * bitmaps are non-null; clicking it posts Loading and starts the upload. onResourceChanged then
 * reacts to nationalCardLiveData by toggling the controls, navigating on success or showing a
 * toast on error.
 */
package com.melvomex.eid.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.base.BaseFragment
import com.melvomex.eid.common.Config
import com.melvomex.eid.common.Resource
import com.melvomex.eid.common.resize

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

class CaptureNationalCardFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so the same instance, with its photo paths and
     * nationalCardLiveData, outlives this fragment's view and is shared with other fragments of
     * that activity.
     */
    private val viewModel by activityViewModels<EidViewModel>()

    private var frontPhotoPath: String? = null
    private var rearPhotoPath: String? = null
    /**
     * Target file handed to the camera app through EXTRA_OUTPUT; it is saved in
     * onSaveInstanceState so the 100/101 branches of onActivityResult can still find the file if
     * the fragment is recreated while the camera is in front.
     */
    private var currentPhotoPath: String? = null

    // The layout's views.
    private val btnConfirm: AppCompatButton get() = requireView().findViewById(R.id.btnConfirm)
    /**
     * Like btnConfirm, these getters look the view up on every read through requireView(), so they
     * throw if used before onCreateView or after the view is destroyed.
     */
    private val cvFront: View get() = requireView().findViewById(R.id.cvFront)
    private val cvRear: View get() = requireView().findViewById(R.id.cvRear)
    /**
     * Set synchronously when decoded, then replaced by the resized copy once the coroutine runs;
     * the enable checks see the decoded bitmap straight away.
     */
    private var frontBitmap: Bitmap? = null
    private var rearBitmap: Bitmap? = null

    @SuppressLint("CutPasteId")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes 100 and 101 are camera captures for the front and rear sides; the image is
        // read from currentPhotoPath, not from data, because the camera wrote it to the
        // EXTRA_OUTPUT file.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val imgFile = File(currentPhotoPath!!)
            // The path is recorded even when the file turns out not to exist, in which case the
            // bitmap keeps its previous value.
            frontPhotoPath = currentPhotoPath!!
            if (imgFile.exists()) {
                frontBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
                lifecycleScope.launch {
                    frontBitmap?.resize(1200, 1200)?.let {
                        frontBitmap = it
                        view?.findViewById<ImageView>(R.id.gss_eid_front)
                            ?.setImageBitmap(frontBitmap)
                    }
                }
            }
        }
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            val imgFile = File(currentPhotoPath!!)
            rearPhotoPath = currentPhotoPath!!
            if (imgFile.exists()) {
                rearBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
                lifecycleScope.launch {
                    rearBitmap?.resize(1200, 1200)?.let {
                        rearBitmap = it
                        view?.findViewById<ImageView>(R.id.gss_eid_rear)
                            ?.setImageBitmap(rearBitmap)
                    }
                }
            }
        }
        // Codes 200 and 201 come from openGallery (100 + 100 and 101 + 100); the picked image is a
        // content URI read through the ContentResolver, and its string form is stored so
        // onViewCreated can reopen it later.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            data ?: return
            val imageData = data.data
            frontPhotoPath = imageData?.toString()
            frontBitmap =
                imageData?.let { requireContext().contentResolver.openInputStream(it) }?.use { BitmapFactory.decodeStream(it) }
            lifecycleScope.launch {
                frontBitmap?.resize(1200, 1200)?.let {
                    frontBitmap = it
                    view?.findViewById<ImageView>(R.id.gss_eid_front)
                        ?.setImageBitmap(frontBitmap)
                }
            }
        }
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            data ?: return
            val imageData = data.data
            rearPhotoPath = imageData.toString()
            rearBitmap =
                imageData?.let { requireContext().contentResolver.openInputStream(it) }?.use { BitmapFactory.decodeStream(it) }
            lifecycleScope.launch {
                rearBitmap?.resize(1200, 1200)?.let {
                    rearBitmap = it
                    view?.findViewById<ImageView>(R.id.gss_eid_rear)
                        ?.setImageBitmap(rearBitmap)
                }
            }
        }
        // Runs after every result, cancelled ones included, so the button is enabled as soon as
        // both sides hold a bitmap no matter which side arrived last.
        if (frontBitmap != null && rearBitmap != null) {
            btnConfirm.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view: View = inflater.inflate(
            R.layout.gss_eid_capture_national_card_fragment_layout,
            container,
            false,
        )
        return view
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Only the first grant result is examined; an empty array, which the platform delivers
        // when the request is interrupted, leaves everything unchanged.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                this.requestPermissions(
                    Array<String>(1) { Manifest.permission.CAMERA },
                    requestCode,
                )
            } else {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Continues only if some installed app can handle ACTION_IMAGE_CAPTURE.
                if (takePictureIntent.resolveActivity(requireContext().packageManager) != null) {
                    var photoFile: File? = null
                    try {
                        val timeStamp =
                            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
                        val storageDir =
                            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        // Creates a unique file in the app-specific external Pictures directory,
                        // named "JPEG_" plus a yyyyMMdd_HHmmss timestamp, an underscore, a
                        // generated suffix and ".jpg".
                        photoFile = File.createTempFile(
                            "JPEG_${timeStamp}_",
                            ".jpg",
                            storageDir,
                        )
                        currentPhotoPath = photoFile.absolutePath
                    } catch (ex: IOException) {
                    }
                    val ctx = requireActivity().applicationContext
                    val packageName = ctx.packageName
                    // photoFile stays null when createTempFile throws, and then no capture is
                    // started.
                    photoFile?.also {
                        // FileProvider only grants a URI for an authority declared by a provider
                        // in the manifest, here the package name followed by ".gss.eid"; the
                        // camera app writes into the file through this URI.
                        val photoURI: Uri = FileProvider.getUriForFile(
                            requireContext(),
                            "$packageName.gss.eid",
                            it,
                        )
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        // Reuses the permission request code, so the result lands in the 100 or
                        // 101 branch of onActivityResult.
                        startActivityForResult(takePictureIntent, requestCode)
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("currentPhotoPath", currentPhotoPath)
        outState.putString("frontPhotoPath", frontPhotoPath)
        outState.putString("rearPhotoPath", rearPhotoPath)
    }

    @SuppressLint("CutPasteId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The instruction text is built by concatenating two string resources around the national
        // code and is only set when that code is known.
        if (viewModel.nationalCode != null) {
            view.findViewById<TextView>(R.id.gss_eid_textview).text =
                getString(R.string.gss_eid_please_scan_national_card_number) + viewModel.nationalCode.toString() + getString(
                    R.string.gss_eid_is_scan,
                )
        }
        // Paths held by the view model are applied first, and saved instance state then takes
        // precedence; a key that is absent from the bundle yields null, which clears the view
        // model's value.
        frontPhotoPath = viewModel.frontPhotoPath
        rearPhotoPath = viewModel.rearPhotoPath

        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath")
            frontPhotoPath = savedInstanceState.getString("frontPhotoPath")
            rearPhotoPath = savedInstanceState.getString("rearPhotoPath")
        }
        if (frontPhotoPath != null) {
            // Gallery picks are stored as content URI strings and must be opened through the
            // ContentResolver; anything else is treated as a file path and decoded only if the
            // file exists.
            if (frontPhotoPath?.contains("content://") == true) {
                val uri = frontPhotoPath?.toUri()
                frontBitmap =
                    requireContext().contentResolver?.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it) }
                lifecycleScope.launch {
                    frontBitmap?.resize(1200, 1200)?.let {
                        frontBitmap = it
                        // The label-qualified view refers to the fragment's view, not the
                        // parameter named view, because the coroutine may run later.
                        this@CaptureNationalCardFragment.view?.findViewById<ImageView>(R.id.gss_eid_front)
                            ?.setImageBitmap(frontBitmap)
                    }
                }
            } else {
                val file = File(frontPhotoPath!!)
                if (file.exists()) {
                    frontBitmap = BitmapFactory.decodeFile(file.absolutePath)
                    lifecycleScope.launch {
                        frontBitmap?.resize(1200, 1200)?.let {
                            frontBitmap = it
                            this@CaptureNationalCardFragment.view?.findViewById<ImageView>(R.id.gss_eid_front)
                                ?.setImageBitmap(frontBitmap)
                        }
                    }
                }
            }
            // At this point rearBitmap has not yet been restored, so on a fresh view this check
            // enables the button only when rearBitmap still holds a bitmap from earlier in this
            // fragment's lifetime; the check after the rear block covers the usual case.
            if (frontBitmap != null && rearBitmap != null) {
                btnConfirm.isEnabled = true
            }
        }
        if (rearPhotoPath != null) {
            if (rearPhotoPath?.contains("content://") == true) {
                val uri = rearPhotoPath?.toUri()
                rearBitmap =
                    requireContext().contentResolver?.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it) }
                lifecycleScope.launch {
                    rearBitmap?.resize(1200, 1200)?.let {
                        rearBitmap = it
                        this@CaptureNationalCardFragment.view?.findViewById<ImageView>(R.id.gss_eid_rear)
                            ?.setImageBitmap(rearBitmap)
                    }
                }
            } else {
                val file = File(rearPhotoPath!!)
                if (file.exists()) {
                    rearBitmap = BitmapFactory.decodeFile(file.absolutePath)
                    lifecycleScope.launch {
                        rearBitmap?.resize(1200, 1200)?.let {
                            rearBitmap = it
                            this@CaptureNationalCardFragment.view?.findViewById<ImageView>(R.id.gss_eid_rear)
                                ?.setImageBitmap(rearBitmap)
                        }
                    }
                }
            }
            if (frontBitmap != null && rearBitmap != null) {
                btnConfirm.isEnabled = true
            }
        }
        // bindProgressButton has to run before showProgress or hideProgress are used on the
        // button.
        bindProgressButton(btnConfirm)
        btnConfirm.setOnClickListener(::onConfirmClick)
        cvFront.setOnClickListener(::onFrontCardClick)
        cvRear.setOnClickListener(::onRearCardClick)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so no
        // callback touches a dead view.
        viewModel.nationalCardLiveData.observe(viewLifecycleOwner, Observer(::onResourceChanged))
    }

    private fun onResourceChanged(resource: Resource<*>) {
        when (resource) {
            is Resource.Success -> {
                btnConfirm.isEnabled = true
                cvFront.isEnabled = true
                cvRear.isEnabled = true
                // LiveData hands its latest value to any observer that attaches later; resetting
                // to UnState means a recreated view falls into the else branch and does not
                // navigate again.
                viewModel.nationalCardLiveData.postValue(Resource.UnState)
                btnConfirm.hideProgress()
                findNavController().navigate(R.id.gss_eid_shahkarfragment)
            }
            is Resource.Loading -> {
                btnConfirm.isEnabled = false
                cvFront.isEnabled = false
                cvRear.isEnabled = false
                // Loading disables both card views as well, so the images cannot be swapped while
                // an upload is running.
                btnConfirm.showProgress {
                    progressColor = Color.WHITE
                }
            }
            is Resource.Error -> {
                btnConfirm.isEnabled = true
                cvFront.isEnabled = true
                cvRear.isEnabled = true
                btnConfirm.hideProgress("خطا")
                // Reset for the same reason as after success, so a returning view does not show
                // the toast a second time.
                viewModel.nationalCardLiveData.postValue(Resource.UnState)
                Toast.makeText(context, resource.message, Toast.LENGTH_LONG).show()
            }
            else -> {}
        }
    }

    /**
     * The non-null assertions throw if either side has no bitmap; the confirm button is normally
     * enabled only after both exist, but onResourceChanged re-enables it on success or error
     * regardless.
     */
    private fun onConfirmClick(view: View?) {
        val front = frontBitmap!!
        val rear = rearBitmap!!
        // postValue delivers Loading on the main thread later, which disables the controls through
        // onResourceChanged.
        viewModel.nationalCardLiveData.postValue(Resource.Loading)
        // Upload both sides of the card on the view model's scope
        viewModel.viewModelScope.launch {
            viewModel.uploadNationalCard(front, rear)
        }
    }

    private fun onFrontCardClick(view: View?) {
        // Code 100 marks the front side; selectImage, launchCamera and openGallery all derive the
        // side from it.
        selectImage(100)
    }

    private fun onRearCardClick(view: View?) {
        selectImage(101)
    }

    /**
     * dialog and which are unused; they only match the shape of the dialog button callback. Any
     * code other than 100 is treated as the rear side.
     */
    private fun launchCamera(requestCode: Int, dialog: DialogInterface?, which: Int) {
        val type = if (requestCode == 100) "front" else "rear"
        val bundle = Bundle()
        bundle.putString("action", type)
        findNavController().navigate(
            R.id.gss_eid_action_gss_eid_capturenationalcardfragment_to_gss_eid_camerafragment,
            bundle,
        )
    }

    private fun openGallery(requestCode: Int, dialog: DialogInterface?, which: Int) {
        // Gallery results come back as 200 (front) or 201 (rear)
        startActivityForResult(
            Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ),
            requestCode + 100,
        )
    }

    private fun selectImage(requestCode: Int) {
        // When the Config flag is off the user goes straight to the camera screen with no choice
        // dialog; the else branch repeats launchCamera's navigation.
        if (Config.mSelectImageFromGallery) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage("انتخاب عکس")
            // The positive button navigates to the camera screen and the negative button opens the
            // gallery picker, both carrying the same request code.
            builder.setPositiveButton("دوربین") { dialog, which ->
                launchCamera(requestCode, dialog, which)
            }
            builder.setNegativeButton("گالری") { dialog, which ->
                openGallery(requestCode, dialog, which)
            }
            builder.show()
        } else {
            val type = if (requestCode == 100) "front" else "rear"
            val bundle = Bundle()
            bundle.putString("action", type)
            findNavController().navigate(
                R.id.gss_eid_action_gss_eid_capturenationalcardfragment_to_gss_eid_camerafragment,
                bundle,
            )
        }
    }
}
