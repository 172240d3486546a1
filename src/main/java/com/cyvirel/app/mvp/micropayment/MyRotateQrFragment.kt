/*
 * Shows the micropayment QR screen in one of four exclusive states (loading, sign-up, retry, or
 * the QR with its description and code), and the presenter picks the state through the view
 * callbacks. initViews reads the page orientation set by newInstance, rotates the content to suit
 * it, places the close button, and then asks the presenter to load data. Retry reloads the data.
 * Sign-up opens wallet registration and then tells the interaction listener, and close only tells
 * the listener.
 */
package com.cyvirel.app.mvp.micropayment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.mvp.wallet.register.RegistrationInfo
import com.cyvirel.app.mvp.wallet.register.WalletRegisterActivity
import com.dorlerio.aspardproject.app.R

import d.j.a.l.FontManager
import d.j.a.n.n.MicroPaymentInteraction
import d.j.a.n.n.MyRotateQrPresenter
import d.j.a.n.n.MyRotateQrPresenterImpl
import d.j.a.n.n.MyRotateQrView
import d.j.a.n.n.QrCodeTask
import d.j.a.r.OrientationUtils.PageOrientation
import d.j.a.t.a.ButtonClickHandler

import kotlinx.android.synthetic.main.fragment_my_rotate_qr.*

class MyRotateQrFragment : BaseMVPFragment<MyRotateQrPresenter>(), MyRotateQrView, View.OnClickListener {
    private var interactionListener: MicroPaymentInteraction? = null
    // Read in initViews from the arguments that newInstance fills; the system keeps them when it
    // rebuilds the fragment.
    private lateinit var pageOrientation: PageOrientation

    override fun createPresenter(): MyRotateQrPresenter? = MyRotateQrPresenterImpl(activity)

    override fun getLayoutResId(): Int = R.layout.fragment_my_rotate_qr

    override fun initViews(findViewById: View?, savedInstanceState: Bundle?) {
        // The arguments must hold "page_orientation", because the non-null cast throws when it is
        // missing.
        pageOrientation = arguments?.getSerializable("page_orientation") as PageOrientation

        // All three buttons send their clicks to onClick, which picks the action by view id.
        btnRetryGetInfo.setOnClickListener(ButtonClickHandler.create(this))
        btnSignUp.setOnClickListener(ButtonClickHandler.create(this))
        imgClose.setOnClickListener(ButtonClickHandler.create(this))

        // These fresh params replace all of imgClose's layout params, so only the two alignment
        // rules added below apply.
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)

        if (pageOrientation == PageOrientation.LANDSCAPE) {
            llMerchantInfo.rotation = 90f
            imgQr.rotation = 90f
            llOtherLayouts.rotation = 90f
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        } else {
            // The child rotations add to llMain's 180°, so on screen llMerchantInfo and imgQr turn
            // 270° and llOtherLayouts turns 450°, which is 90°.
            llMain.rotation = 180f
            llMerchantInfo.rotation = 90f
            imgQr.rotation = 90f
            llOtherLayouts.rotation = 270f
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }

        imgClose.layoutParams = params

        FontManager.applyFont(llRoot)

        // Loading starts last, after the listeners and rotations are set, so any state the
        // presenter shows is already oriented.
        presenter.loadData()

    }

    // Both onAttach overloads take the host only when newInstance gave no listener. This restores
    // it after the system recreates the fragment, since fields are not kept across recreation.
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if(interactionListener == null && context is MicroPaymentBarcodeActivity){
            interactionListener = context
        }
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        if (interactionListener == null && activity is MicroPaymentBarcodeActivity) {
            interactionListener = activity
        }
    }

    // Each show method makes exactly one of llSignup, llMain, llRetry and llLoading visible.
    override fun showLoading() {
        llSignup.visibility = View.GONE
        llMain.visibility = View.GONE
        llRetry.visibility = View.GONE
        llLoading.visibility = View.VISIBLE
    }

    override fun showSignUp(err: String?) {

        llSignup.visibility = View.VISIBLE
        llMain.visibility = View.GONE
        llLoading.visibility = View.GONE
        llRetry.visibility = View.GONE

        // A null error keeps whatever message the layout already holds.
        if (err != null) {
            tvSignUpMessage.text = err
        }

    }

    override fun showRetry(err: String?) {
        llSignup.visibility = View.GONE
        llMain.visibility = View.GONE
        llLoading.visibility = View.GONE
        llRetry.visibility = View.VISIBLE
        // A null error falls back to the generic data error text.
        tvRetryMessage.text = if (err == null) resources.getString(R.string.error_in_get_data) else err
    }

    override fun showRegistrationInfo(info: RegistrationInfo){
        llSignup.visibility = View.GONE
        llMain.visibility = View.VISIBLE
        llLoading.visibility = View.GONE
        llRetry.visibility = View.GONE

        // The QR is built on a separate thread from the content, with this fragment passed to the
        // task.
        info.qrContent?.let {content ->
            val t = Thread(QrCodeTask(content, this))
            t.start()
        }

        info.description?.let {
            tvQrDesc.text = getString(R.string.micro_payment_my_rotate_qr_text, it)
        }

        info.code?.let {
            // A code below 1, such as 0 or -5, clears the text; 42 shows "42".
            if (it < 1) tvCode.text = ""
            else tvCode.text = it.toString()
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {

                R.id.btnRetryGetInfo -> {
                    presenter.loadData()
                }

                R.id.btnSignUp -> {
                    // Registration is started before the listener is told of the click.
                    startActivity(Intent(activity, WalletRegisterActivity::class.java))
                    interactionListener?.onSignUpClicked()
                }

                R.id.imgClose -> {
                    interactionListener?.onCloseClicked()
                }
            }
        }
    }

    companion object {
        fun newInstance(interaction: MicroPaymentInteraction, pageOrientation: PageOrientation): MyRotateQrFragment {
            val fragment = MyRotateQrFragment()
            fragment.interactionListener = interaction
            fragment.arguments = Bundle().apply { putSerializable("page_orientation", pageOrientation) }
            return fragment
        }
    }

}
