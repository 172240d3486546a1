/*
 * Shows a QR screen whose content is turned to match a page orientation fixed when the fragment is
 * created. The fragment configures the injected presenter7 in createPresenter and calls
 * loadRegistrationInfo once the view is ready. The presenter answers through the RegistrationView
 * methods. Each of those hides three of the four layout groups (loading, sign-up, data, error) and
 * shows the other one. When data arrives, the QR bitmap is encoded on a background thread and
 * posted back to the image view.
 */
package com.cyvirel.app.mvp.micropayment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.barcode.BarcodeImageUtils
import com.google.zxing.EncodeHintType
import com.cyvirel.app.mvp.wallet.register.RegistrationInfo
import com.cyvirel.app.mvp.wallet.register.WalletRegisterActivity
import ir.welvotra.android.core.util.legacy.OrientationDetector
import javax.inject.Inject
import kotlin.concurrent.thread
import di.module.SettingsStore
import app.mvp.sync.ActionCallback
import app.mvp.sync.BaseSignupPresenter
import app.mvp.sync.RegistrationView
import app.mvp.sync.SignupInquiryPresenter

class RotateQrFragment : BaseMicroPaymentFragmentC<BaseSignupPresenter>(), RegistrationView {

    companion object Factory {
        /**
         * Fragments must be built here, because onViewReady casts the page_orientation argument to
         * a non-null Orientation and throws when it is absent.
         */
        fun newInstance(
            pageOrientation: OrientationDetector.Orientation,
            checkSignupExpiration: Boolean = false,
        ): RotateQrFragment {
            val args = Bundle()
            args.putSerializable("page_orientation", pageOrientation)
            args.putBoolean("check_signup_expiration", checkSignupExpiration)
            val frag = RotateQrFragment()
            frag.arguments = args
            return frag
        }
    }

    /**
     * Null when the host activity does not implement ActionCallback; the sign-up and close clicks
     * then skip their callback calls.
     */
    private var callback: ActionCallback? = null
    private lateinit var pageOrientation: OrientationDetector.Orientation

    private var closeIcon: ImageView? = null
    private var qrCodeImage: ImageView? = null
    private var descriptionText: TextView? = null
    private var neshanCodeText: TextView? = null

    private var signUpButton: Button? = null
    private var retryButton: Button? = null
    private var rightBox: View? = null

    private var loadingGroup: Group? = null
    private var signUpGroup: Group? = null
    private var dataExistGroup: Group? = null
    private var errorGroup: Group? = null

    @Inject
    lateinit var preference: SettingsStore
    @Inject
    lateinit var presenter7: SignupInquiryPresenter

    override fun getLayoutResId(): Int = LayoutIds.fragment_my_rotate_qr

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        // Must run before bindViews, whose updateRotation call reads this lateinit field.
        pageOrientation = arguments?.getSerializable("page_orientation") as OrientationDetector.Orientation
        bindViews()
        presenter7.loadRegistrationInfo()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = activity as? ActionCallback
    }

    override fun createPresenter(): BaseSignupPresenter {
        // A missing flag falls back to false and a missing rotate_qr_interval setting to 0; both
        // are set on presenter7 before it is handed back.
        presenter7.setQrShown(arguments?.getBoolean("check_signup_expiration", false) ?: false)
        presenter7.setExpirationTime(preference.getLong("rotate_qr_interval", 0L))
        return presenter7
    }

    private fun bindViews() {
        loadingGroup = view?.findViewById(ResourceIds.grpLoading)
        signUpGroup = view?.findViewById(ResourceIds.grpSignUp)
        dataExistGroup = view?.findViewById(ResourceIds.grpDataExist)
        errorGroup = view?.findViewById(ResourceIds.grpError)

        closeIcon = view?.findViewById(ResourceIds.ivClose)
        qrCodeImage = view?.findViewById(ResourceIds.ivQrCode)
        descriptionText = view?.findViewById(ResourceIds.tvDescription)
        neshanCodeText = view?.findViewById(ResourceIds.tvNeshanCode)
        signUpButton = view?.findViewById(ResourceIds.btnSignUp)
        retryButton = view?.findViewById(ResourceIds.btnRetry)
        rightBox = view?.findViewById(ResourceIds.lytRightBox)

        // Retry repeats the same request made in onViewReady.
        retryButton?.setOnClickListener {
            presenter7.loadRegistrationInfo()
        }
        signUpButton?.setOnClickListener {
            callback?.hideProgress2()
            startActivity(Intent(activity, WalletRegisterActivity::class.java))
        }
        closeIcon?.setOnClickListener {
            callback?.onLoad()
        }
        updateRotation()
    }

    // Rotates the QR content according to the orientation the page was opened in
    private fun updateRotation() {
        val rootContainer = view?.findViewById<ViewGroup>(ResourceIds.lytRoot)
        var degree = 0F
        when (pageOrientation) {
            OrientationDetector.Orientation.LANDSCAPE -> {
                degree = 90F
            }

            OrientationDetector.Orientation.LANDSCAPE_REVERSE -> {
                // The root is turned 180 and the QR and right box a further 90, so relative to the
                // screen they sit at 270, opposite to the 90 used for LANDSCAPE.
                degree = 90F
                rootContainer?.rotation = 180F
            }

            else -> {
                degree = 0F
            }
        }
        qrCodeImage?.rotation = degree
        rightBox?.rotation = degree
    }

    /**
     * Error state: shows the placeholder image and the given message, or the generic server-data
     * error string when the message is null.
     */
    override fun showRegistrationMessage(errorMessage: String?) {
        signUpGroup?.visibility = View.GONE
        dataExistGroup?.visibility = View.GONE
        loadingGroup?.visibility = View.GONE
        errorGroup?.visibility = View.VISIBLE
        qrCodeImage?.setImageResource(DrawableIds.ic_neshan_code_placeholder)
        descriptionText?.text =
            errorMessage ?: resources.getString(StringResourceIds.ap_general_error_retrieve_server_data)
    }

    override fun showRegistrationInfo(info: RegistrationInfo) {
        signUpGroup?.visibility = View.GONE
        loadingGroup?.visibility = View.GONE
        errorGroup?.visibility = View.GONE
        dataExistGroup?.visibility = View.VISIBLE
        // A null merchant name shows as a dash and a null merchant code as blank text; with null
        // qrData no bitmap is built, and the image keeps what it showed before.
        val merchantName = info.merchantName ?: "-"
        descriptionText?.text = getString(StringResourceIds.ap_telepardaz_rotated_qr_description_text, merchantName)
        neshanCodeText?.text = info.merchantCode?.toString() ?: ""
        info.qrData?.let { qrData ->
            thread {
                loadQrBitmap(qrData)
            }
        }
        MicropaymentAnalytics.logRs()
    }

    private fun loadQrBitmap(qrData: String) {
        // MARGIN 0 asks ZXing to leave out the quiet-zone border around the code; a null bitmap
        // leaves the image unchanged.
        val b = BarcodeImageUtils.createQrBitmap(qrData, hints = mutableMapOf(EncodeHintType.MARGIN to 0))
        b?.let {
            // This runs on a background thread, so the bitmap is handed to the main thread through
            // the image view's post before the view is touched.
            qrCodeImage?.post {
                qrCodeImage?.setImageBitmap(it)
            }
        }
    }

    /**
     * Loading state: shows the loading group with the placeholder image and the
     * loading-merchant-code text.
     */
    override fun onRegistrationDone() {
        signUpGroup?.visibility = View.GONE
        dataExistGroup?.visibility = View.GONE
        errorGroup?.visibility = View.GONE
        loadingGroup?.visibility = View.VISIBLE
        qrCodeImage?.setImageResource(DrawableIds.ic_neshan_code_placeholder)
        descriptionText?.text = getString(StringResourceIds.text_my_qr_loading_merchant_code)
    }

    /**
     * Sign-up state: shows the sign-up group with desc as the text, or empty text when desc is
     * null, and logs the same analytics event as the data state.
     */
    override fun showRegistrationError(desc: String?) {
        loadingGroup?.visibility = View.GONE
        dataExistGroup?.visibility = View.GONE
        errorGroup?.visibility = View.GONE
        signUpGroup?.visibility = View.VISIBLE
        qrCodeImage?.setImageResource(DrawableIds.ic_neshan_code_placeholder)
        descriptionText?.text = desc ?: ""
        MicropaymentAnalytics.logRs()
    }
}
