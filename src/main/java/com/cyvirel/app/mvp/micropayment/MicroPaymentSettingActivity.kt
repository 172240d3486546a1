/*
 * Shows a read-only summary of a micro-payment merchant's settings, filled only from extras on the
 * launching intent, plus a call button that hands off to the presenter. onCreate inflates the
 * layout and then bindViews looks up each view, wires the button and copies the extras into the
 * views. The tele code and guild labels keep their layout text as a prefix. The photo status extra
 * decides whether a loaded picture, the default drawable or the reviewing label is shown.
 */
package com.cyvirel.app.mvp.micropayment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.resources11.BasePresenterActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cyvirel.app.views.widgets.APCircleImageView
import app.resources14.Reporter as CoreMvpView
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.mvp.sync.LanguageAwareBase
import app.mvp.sync.SupportCallPresenter

class MicroPaymentSettingActivity : BasePresenterActivity(), CoreMvpView{

    companion object{
        private const val goneVisibility = View.GONE
    }

    private lateinit var mImage: APCircleImageView
    private lateinit var mReviewing: TextView
    private lateinit var mName: TextView
    private lateinit var mCode: TextView
    private lateinit var mGuild: TextView
    private lateinit var mCall: FloatingActionButton

    /**
     * The call button below casts the presenter back to LanguageAwareBase and calls onAction, so
     * the support call behaviour comes from this SupportCallPresenter.
     */
    override fun createPresenter(): LanguageAwareBase = SupportCallPresenter(languageManager)

    fun bindViews(){
        setUpSupportToolbar()
        setTitle(StringResourceIds.ap_general_setting)
        mImage = findViewById(ResourceIds.microPaymentSettingPageImage)
        mReviewing = findViewById(ResourceIds.microPaymentSettingPageReviewingTitle)
        mName = findViewById(ResourceIds.microPaymentSettingPageName)
        mCode = findViewById(ResourceIds.microPaymentSettingPageTeleCodeTitle)
        mGuild = findViewById(ResourceIds.microPaymentSettingPageGuildTitle)
        mCall = findViewById(ResourceIds.microPaymentSettingPageCall)

        mCall.setOnClickListener {
            (presenter as LanguageAwareBase).onAction()
        }
        // With no extras at all, every view keeps its layout text and image; with extras but no
        // name key, the name shows "-".
        val bundle = intent.extras
        bundle?.let {
            mName.text = when {
                it.containsKey("microPaymentSettingNameKey") -> it.getString("microPaymentSettingNameKey")
                else -> "-"
            }

            // A stored -1 is treated like an absent key. Example: layout text "Code" with extra 42
            // gives "Code: 42", while -1 gives "Code: -".
            mCode.text = if (it.containsKey("microPaymentSettingTeleCodeKey") && it.getInt("microPaymentSettingTeleCodeKey") != -1) {
                "${mCode.text}: ${it.getInt("microPaymentSettingTeleCodeKey")}"
            } else
                "${mCode.text}: -"

            mGuild.text = if (it.containsKey("microPaymentSettingGuildKey")) {
                "${mGuild.text}: ${it.getString("microPaymentSettingGuildKey")}"
            } else
                "${mGuild.text}: -"

            // Without a status key no image is set and the reviewing label keeps its layout
            // visibility.
            if(it.containsKey("microPaymentSettingPhotoStatusKey")){
                when (it.getSerializable("microPaymentSettingPhotoStatusKey") as MicroPaymentPhotoStatus){
                    MicroPaymentPhotoStatus.NO_PHOTO -> {
                        mReviewing.visibility = goneVisibility
                        mImage.setImage(DrawableIds.ic_check_supporter)
                    }
                    MicroPaymentPhotoStatus.IN_REVIEWING -> {
                        if(it.containsKey("microPaymentSettingPhotoUrlKey")){
                            // The callback is set before loading so the load result decides the
                            // label: a failed load shows the reviewing label, a successful one
                            // hides it. A null or empty URL loads nothing and leaves the label as
                            // laid out.
                            mImage.setCallback(object : APCircleImageView.ImageLoadCallback{
                                override fun onSuccess() {
                                    mReviewing.visibility = goneVisibility
                                }

                                override fun onError() {
                                    mReviewing.visibility = View.VISIBLE
                                }
                            })
                            val url = it.getString("microPaymentSettingPhotoUrlKey")
                            url?.let {
                                if (url.isNotEmpty()) {
                                    mImage.setImage(it)
                                }
                            }
                        } else{
                            mImage.setImage(DrawableIds.ic_check_supporter)
                        }
                    }
                    // A photo that is not under review never shows the reviewing label, whether or
                    // not the image loads.
                    MicroPaymentPhotoStatus.HAS_PHOTO -> {
                        mReviewing.visibility = goneVisibility
                        if(it.containsKey("microPaymentSettingPhotoUrlKey")){
                            val url = it.getString("microPaymentSettingPhotoUrlKey")
                            url?.let {
                                if (url.isNotEmpty()) {
                                    mImage.setImage(it)
                                }
                            }
                        } else{
                            mImage.setImage(DrawableIds.ic_check_supporter)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before bindViews, since every findViewById there resolves against
        // it.
        setContentView(LayoutIds.activity_micro_payment_setting)

        bindViews()
    }
}
