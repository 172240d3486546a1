/*
 * Lets the user pick a card and returns the choice to the calling activity as a result. onCreate
 * reads the card type and whether to show an add-card button from the Intent, hands them with the
 * injected CardDao to AlviBexAdapter2, and attaches that adapter to a vertical list. Callbacks
 * from the adapter either set the top text, or end the activity with RESULT_OK carrying an
 * add-card flag or the chosen UserCard.
 */
package com.cyvirel.app.mvp.card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.localizedString
import app.resources3.AnimRes
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.ui.extensions.finishWithResult
import ir.welvotra.android.appayment.card.CardDao
import ir.welvotra.android.appayment.core.entity.UserCard
import javax.inject.Inject

class CardItemPickerActivity : CardItemPickerBaseActivity(), View.OnClickListener {

    private var adapter: AlviBexAdapter2? = null
    private var cardList: RecyclerView? = null
    private var topText: AppCompatTextView? = null

    /**
     * Must be injected before onCreate builds the adapter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cardRepository: CardDao

    companion object {
        const val KEY_CARD_TYPE = "KEY_CARD_TYPE"
        const val KEY_BTN_ADD_NEW_CARD_SHOWED = "KEY_BTN_ADD_NEW_CARD_SHOWED"
        const val KEY_BTN_ADD_NEW_CARD_CLICKED = "KEY_BTN_ADD_NEW_CARD_CLICKED"
        const val KEY_CARD_ITEM_SELECTED = "KEY_CARD_ITEM_SELECTED"
    }

    private fun finishWithAnimation() {
        finishWithResult(
            AnimRes.dialog_activity_anim_in,
            AnimRes.dialog_activity_anim_out
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_cashout_card_item_picker)
        setUpSupportToolbar()
        topText = findViewById(ResourceIds.tvTopText)
        cardList = findViewById(ResourceIds.rvCashoutCardItemList)

        // Without the extra, the picker uses ALL_CARDS, code 0.
        val cardType = this.intent.getIntExtra(KEY_CARD_TYPE, CardType.ALL_CARDS.code)
        val addNewCardButtonShowed = this.intent.getBooleanExtra(KEY_BTN_ADD_NEW_CARD_SHOWED, false)

        adapter = AlviBexAdapter2(
            this, cardType, addNewCardButtonShowed, cardRepository, object : AlviBexAdapter2.AlviBexListener {
                override fun onEmptyMessage(text: String) {
                    topText?.text = text
                }

                // Returns only the add-card flag and closes without the dialog animation used by
                // the other exits.
                override fun onAddCardClick() {
                    val intent = Intent()
                    intent.putExtra(KEY_BTN_ADD_NEW_CARD_CLICKED, true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                // The selected card goes back under KEY_CARD_ITEM_SELECTED.
                override fun onCardSelected(item: UserCard) {
                    val intent = Intent()
                    intent.putExtra(KEY_CARD_ITEM_SELECTED, item)
                    setResult(Activity.RESULT_OK, intent)
                    finishWithAnimation()
                }

            })
        val llm = LinearLayoutManager(this)
        llm.orientation = LinearLayoutManager.VERTICAL

        cardList?.layoutManager = llm
        cardList?.adapter = adapter
        title = localizedString(StringResourceIds.ap_payment_select_card_title)
    }

    override fun handleBackPressed() {
        finishWithAnimation()
    }

    /**
     * Only the img_back view closes the picker; clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        if (v?.id == ResourceIds.img_back) {
            finishWithAnimation()
        }
    }

    /**
     * The Int code, not the enum, travels in the KEY_CARD_TYPE extra.
     */
    enum class CardType(val code: Int) {
        ALL_CARDS(0),
        CASH_OUT(1),
        CARD_TO_CARD(2)
    }
}
