/*
 * Lets the user supply a photo of an identity card, shows it, and submits it through the shared
 * EidViewModel. The image arrives one of three ways: a navigation to the camera fragment, a
 * gallery pick returned under request code 200, or a camera capture launched from the permission
 * callback whose file path is read under code 100. Each source is decoded into photoBitmap, passed
 * through resize(1200, 1200), and shown; a decoded bitmap enables the confirm button. Both photo
 * paths are kept in the saved-state Bundle so onViewCreated can rebuild the preview after
 * recreation. Upload progress comes back through identityCardLiveData and drives the button state,
 * the User record and the next navigation step.
 */
package com.melvomex.eid.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.melvomex.eid.base.BaseFragment
import com.melvomex.eid.common.Config
import com.melvomex.eid.common.Resource
import com.melvomex.eid.common.resize
import com.melvomex.eid.model.User
import com.dorlerio.aspardproject.app.R

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

class CaptureIdentityCardFragment : BaseFragment() {

    /**
     * Absolute path of the temp file handed to the camera app; it must survive recreation because
     * the camera result is read from this path under code 100.
     */
    private var currentPhotoPath: String? = null
    private var identityPhotoPath: String? = null
    /**
     * Decoded photo; a non-null value is what enables confirm, and onConfirmClick dereferences it
     * with !!.
     */
    private var photoBitmap: Bitmap? = null

    /**
     * Scoped to the hosting activity, so every fragment of that activity shares this EidViewModel
     * instance.
     */
    private val viewModel by activityViewModels<EidViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.gss_eid_capture_identity_card_fragment_layout, container, false)
        return view
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Runs only when the first result was granted. If CAMERA is still missing it asks again
        // with the same request code, so this callback runs again.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val PERMISSIONS = arrayOf(
                    Manifest.permission.CAMERA
                )
                requestPermissions(PERMISSIONS, requestCode)
            } else {

                // If no installed app resolves this intent, nothing is launched and no feedback is
                // shown.
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                if (takePictureIntent.resolveActivity(requireContext().packageManager) != null) {
                    val photoFile: File? = try {
                        // createTempFile adds a unique suffix between the timestamp prefix and
                        // ".jpg", so repeated captures do not overwrite each other.
                        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
                        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        // Remember where the camera app writes the picture
                        File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
                            currentPhotoPath = absolutePath
                        }
                    } catch (ex: IOException) {
                        // A failed file creation yields null, and photoFile?.also then skips the
                        // launch silently.
                        null
                    }

                    val appContext: Context = requireActivity().applicationContext
                    val packageName: String = appContext.packageName

                    photoFile?.also {
                        // The authority is the package name plus ".gss.eid". FileProvider resolves
                        // it only if it matches a provider authority the app declares.
                        val photoURI: Uri = FileProvider.getUriForFile(
                            requireContext(), "${packageName}.gss.eid", it
                        )
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        // The result returns under the same request code, but onActivityResult
                        // decodes a camera file only for code 100.
                        startActivityForResult(takePictureIntent, requestCode)
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Camera branch: the picture was written to currentPhotoPath, which is copied to
        // identityPhotoPath so a later onViewCreated reloads it.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val file = File(currentPhotoPath)
            identityPhotoPath = currentPhotoPath
            if (file.exists()) {
                photoBitmap = BitmapFactory.decodeFile(file.absolutePath)
                // lifecycleScope runs on the main thread, so resizePhoto can touch the ImageView;
                // the coroutine is tied to the fragment's lifecycle.
                lifecycleScope.launch {
                    resizePhoto()
                }
            }
        }

        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // Gallery branch: data.data is the picked content URI. It is stored as a string so
            // onViewCreated can reopen it through the ContentResolver.
            if (data == null) return
            val returnUri = data.data
            identityPhotoPath = returnUri?.toString()
            photoBitmap = returnUri?.let {
                requireContext().contentResolver.openInputStream(
                    it
                )?.use { stream -> BitmapFactory.decodeStream(stream) }
            }
            lifecycleScope.launch {
                resizePhoto()
            }
        }

        // Applies to both branches. This method only ever enables the button and never disables
        // it.
        if (photoBitmap != null) {
            requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts from the ViewModel's path; values from the saved-state Bundle replace it when
        // present.
        identityPhotoPath = viewModel.identityPhotoPath

        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath")
            identityPhotoPath = savedInstanceState.getString("identityPhotoPath")
        }

        if (identityPhotoPath != null) {
            if (identityPhotoPath?.contains("content://") == true) {
                val returnUri = Uri.parse(identityPhotoPath)
                photoBitmap = requireContext().contentResolver.openInputStream(
                    returnUri
                )?.use { stream -> BitmapFactory.decodeStream(stream) }
                lifecycleScope.launch {
                    resizePhoto()
                }

            } else {
                val file = File(identityPhotoPath)
                if (file.exists()) {
                    photoBitmap = BitmapFactory.decodeFile(file.absolutePath)
                    lifecycleScope.launch {
                        resizePhoto()
                    }
                }
            }
            if (photoBitmap != null) {
                requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = true
            }
        }

        // The same btnConfirm view is fetched as a TextView for the progress-button helpers.
        // bindProgressButton binds it so showProgress and hideProgress can animate it later.
        val tvConfirm = requireView().findViewById<TextView>(R.id.btnConfirm)
        bindProgressButton(tvConfirm)
        requireView().findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener {
            onConfirmClick(it)
        }

        requireView().findViewById<CardView>(R.id.cvIdentity).setOnClickListener {
            onIdentityCardClick(it)
        }

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.identityCardLiveData.observe(viewLifecycleOwner, {
            handleUploadState(it)
        })

        requireView().findViewById<ImageView>(R.id.gss_eid_identityHelp).setOnClickListener {
            onHelpClick(it)
        }
    }

    /**
     * Persists both paths; onViewCreated reads them back under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("currentPhotoPath", currentPhotoPath)
        outState.putString("identityPhotoPath", identityPhotoPath)
    }

    private fun onIdentityCardClick(view: View) {

        // When gallery selection is off, the fragment goes straight to the camera fragment with
        // action "identity". Otherwise a dialog offers the camera (positive button) or the gallery
        // (negative button).
        if (!Config.mSelectImageFromGallery) {
            val bundle = Bundle()
            bundle.putString("action", "identity")
            findNavController()
                .navigate(
                    R.id.gss_eid_action_gss_eid_captureidentitycardfragment_to_gss_eid_camerafragment,
                    bundle
                )
        } else {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage("انتخاب عکس")
            builder.setPositiveButton("دوربین") { dialogInterface, i ->
                val bundle = Bundle()
                bundle.putString("action", "identity")
                findNavController()
                    .navigate(
                        R.id.gss_eid_action_gss_eid_captureidentitycardfragment_to_gss_eid_camerafragment,
                        bundle
                    )
            }
            builder.setNegativeButton("گالری") { dialogInterface, i ->
                val pickIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                // Code 200 matches the gallery branch of onActivityResult.
                startActivityForResult(pickIntent, 200)
            }
            builder.show()
        }
    }

    private fun onConfirmClick(view: View) {
        // Assumes photoBitmap is set. This code enables the button only after decoding a bitmap or
        // after an upload result that followed a confirm.
        viewModel.convert(photoBitmap!!)
    }

    private fun handleUploadState(it: Resource<*>?) {
        // On success the stored User is loaded, set to levelEnroll 3 and saved. The LiveData is
        // then reset to UnState so a new observer is not handed this Success again, since LiveData
        // replays its latest value to new observers.
        if (it is Resource.Success<*>) {
            val user = User()
            user.load()
            user.levelEnroll = 3
            user.save()

            requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = true
            requireView().findViewById<CardView>(R.id.cvIdentity).isEnabled = true

            viewModel.identityCardLiveData.postValue(Resource.UnState)
            requireView().findViewById<TextView>(R.id.btnConfirm).hideProgress()

            val enrollLevle = viewModel.enrollLevel
            // An enrollLevel of exactly 3 ends the flow with RESULT_OK. Any other value, or null,
            // continues to the signature fragment.
            if (enrollLevle != null && enrollLevle == 3) {
                activity?.setResult(Activity.RESULT_OK, null)
                activity?.finish()
            } else {
                findNavController()
                    .navigate(R.id.gss_eid_action_gss_eid_captureidentitycardfragment_to_gss_eid_signaturefragment)
            }
        } else if (it is Resource.Loading) {
            // While loading, both the button and the card are disabled, which blocks a second
            // submit or a new photo choice.
            requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = false
            requireView().findViewById<CardView>(R.id.cvIdentity).isEnabled = false
            requireView().findViewById<TextView>(R.id.btnConfirm)
                .showProgress { }
        } else if (it is Resource.Error) {
            requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled = true
            requireView().findViewById<CardView>(R.id.cvIdentity).isEnabled = true
            // On error the spinner is replaced by a short label, the controls are re-enabled, and
            // the state is reset to UnState before the message is shown in a toast.
            requireView().findViewById<TextView>(R.id.btnConfirm)
                .hideProgress("خطا")
            viewModel.identityCardLiveData.postValue(Resource.UnState)

            Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
        }
    }

    private fun onHelpClick(view: View) {
        findNavController().navigate(R.id.gss_eid_identityhelpdialogfragment)
    }

    private suspend fun resizePhoto() {
        if (photoBitmap != null) {
            // Replaces the bitmap with the resized one, so confirm submits the resized image
            // rather than the decoded original.
            photoBitmap = photoBitmap!!.resize(1200, 1200)
            requireView().findViewById<ImageView>(R.id.gss_eid_identity)
                .setImageBitmap(photoBitmap)
        }
    }

}
