/*
 * Lets the user photograph the front or barcode side of a national card, or an identity card,
 * choosing the on-screen label by the "action" argument. The confirm button and taps on the
 * preview both start autofocus, and every successful focus takes a picture. onPictureTaken calls
 * createImageFile, which makes a temporary JPEG and stores its path in photoPath. After the
 * picture is written, the path is read back through getPhotoPath into the shared view model field
 * for that action, and the fragment navigates on. photoPath must be set by createImageFile before
 * getPhotoPath reads it.
 */
package com.melvomex.eid.ui

import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.base.BaseFragment
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import com.otaliastudios.cameraview.CameraListener

class CameraFragment : BaseFragment() {
    /**
     * Set only by createImageFile; reading it earlier throws UninitializedPropertyAccessException
     * because it is lateinit.
     */
    private lateinit var photoPath: String
    /**
     * Scoped to the host activity, so the photo paths stored here outlive this fragment and are
     * visible to the screens it navigates to.
     */
    val viewModel: EidViewModel by activityViewModels()
    
    companion object {
        // Creates an empty file named like JPEG_<yyyyMMdd_HHmmss>_<random digits>.jpg and records
        // its absolute path in photoPath. The random part keeps two captures in the same second
        // from clashing. If getExternalFilesDir returns null, createTempFile falls back to the
        // system temp directory.
        fun createImageFile(fragment: CameraFragment): File {
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val storageDir: File? = fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            return File.createTempFile(
                "JPEG_${timeStamp}_",  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
            ).apply {
                fragment.photoPath = absolutePath
            }
        }
        
        // Starts autofocus on a small region around the centre of the preview.
        private fun focusCenter(fragment: CameraFragment, it: View) {
            fragment.requireView()
                .findViewById<CameraView>(R.id.camera)
                .apply {
                    // The focus box is centred and spans one fifth of each side: for a 1080x1920
                    // preview, x=540, y=960, offset=108, offsetY=192, giving RectF(432, 768, 648,
                    // 1152).
                    val x = width.toFloat().div(2)
                    val y = height.toFloat().div(2)
                    val offset = width.toFloat().div(10)
                    val offsetY = height.toFloat().div(10)
                    // The outcome arrives in onAutoFocusEnd below, which takes the picture only if
                    // focus succeeded.
                    startAutoFocus(
                        RectF(
                            x - offset, y - offsetY,
                            x + offset, y + offsetY
                        )
                    )
                }
        }
        
        fun getPhotoPath(fragment: CameraFragment): String = fragment.photoPath
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gss_eid_fragment_camera, container, false)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById(R.id.camera) as CameraView).setLifecycleOwner(viewLifecycleOwner)
        // A missing or unknown action matches none of these three checks and leaves the layout's
        // own title and image visibility.
        if (arguments?.getString("action") == "front") {
            requireView().findViewById<TextView>(R.id.gss_eid_title)
                .text = getString(R.string.gss_eid_front_national_card_capture_message)
            requireView().findViewById<ImageView>(R.id.gss_eid_img_avatar).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.gss_eid_img_barcod).visibility = View.GONE
        }
        
        if (arguments?.getString("action") == "rear") {
            requireView().findViewById<TextView>(R.id.gss_eid_title)
                .text = getString(R.string.gss_eid_barcode_national_card_capture_message)
            requireView().findViewById<ImageView>(R.id.gss_eid_img_avatar).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.gss_eid_img_barcod).visibility = View.VISIBLE
        }

        if (arguments?.getString("action") == "identity") {
            requireView().findViewById<TextView>(R.id.gss_eid_title)
                .text = getString(R.string.gss_eid_identity_card_capture_message)
            requireView().findViewById<ImageView>(R.id.gss_eid_img_avatar).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.gss_eid_img_barcod).visibility = View.GONE
        }
        
        // The button does not capture directly: it only requests focus, and a failed focus takes
        // no picture, so the user must press again.
        requireView().findViewById<Button>(R.id.btnConfirm)
            .setOnClickListener { focusCenter(this, it) }
        // A tap also ends in onAutoFocusEnd, so a successful tap-to-focus captures a photo too.
        requireView().findViewById<CameraView>(R.id.camera)
            .mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS)
        
        requireView().findViewById<CameraView>(R.id.camera)
            .addCameraListener(object : CameraListener() {
                override fun onAutoFocusEnd(successful: Boolean, point: PointF) {
                    super.onAutoFocusEnd(successful, point)
                    if (successful) {
                        requireView()
                            .findViewById<CameraView>(R.id.camera)
                            .takePicture()
                    }
                }
                
                override fun onPictureTaken(result: PictureResult) {
                    // createImageFile runs first and sets photoPath; the lambda runs only after
                    // the JPEG has been written to that file.
                    result.toFile(createImageFile(this@CameraFragment)) {
                        if (arguments?.getString("action") == "front") {
                            viewModel.frontPhotoPath = getPhotoPath(this@CameraFragment)
                        }
                        
                        if (arguments?.getString("action") == "rear") {
                            viewModel.rearPhotoPath = getPhotoPath(this@CameraFragment)
                        }

                        if (arguments?.getString("action") == "identity") {
                            viewModel.identityPhotoPath = getPhotoPath(this@CameraFragment)
                            // Only "identity" leads to the identity card screen; every other
                            // action, including "front" and "rear", leads to the national card
                            // screen.
                            findNavController().navigate(R.id.gss_eid_action_gss_eid_camerafragment_to_gss_eid_captureidentitycardfragment)
                        } else {
                            findNavController().navigate(R.id.gss_eid_action_gss_eid_camerafragment_to_gss_eid_capturenationalcardfragment)
                        }
                    }
                }
            })
    }
}
