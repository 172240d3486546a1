/*
 * Runs the receive-money flow for the user's own account. The date and account fragments report
 * each choice here, and the activity passes it on to the presenter, which drives the screen
 * through replaceFragment and the dialog methods. On a first launch the presenter loads initial
 * data. After recreation it restores from the bundle that onSaveInstanceState filled. Success,
 * unknown-status and some disable-receive outcomes close the screen through finishWithResult,
 * which hands the caller RESULT_OK and a refresh flag.
 */
package com.cyvirel.app.mvp.trade

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import strings.StringResolver
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneyAccountNumberModel
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneyDateModel
import dialogs.AlertDialogFragment
import com.dorlerio.aspardproject.app.R.layout as ActivityLayouts
import com.dorlerio.aspardproject.app.R.anim as AnimRes
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.string as StringIds
import app.ui.extensions.hideKeyboard
import app.util2.orDefault

class TradeMyAccountReceiveMoneyActivity : BaseMvpActivity<ReceiveMoneyBasePresenter>(),
    TradeMyAccountReceiveMoneyView,
    TradeMyAccountReceiveMoneyDateFragment.DateSelectionListener,
    TradeMyAccountReceiveMoneyInfoFragment.AccountSelectionListener {
    /**
     * providePresenter returns this field, so it must be assigned before the presenter is first
     * read; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tradeMyAccountReceiveMoneyPresenter: TradeMyAccountReceiveMoneyPresenter
    override fun onDateSelected(
        tradeAccountReceiveMoneyDateModel: TradeAccountReceiveMoneyDateModel, dateContent: String
    ) {
        // The activity keeps no selection of its own; the chosen date and its display text go
        // straight to the presenter.
        presenter.onDateSelected(tradeAccountReceiveMoneyDateModel, dateContent)
    }

    override fun replaceFragment(
        fragment: Fragment,
        animate: Boolean,
        addToBackStack: Boolean
    ) {
        // The keyboard is closed before the swap so it does not stay open over the incoming
        // fragment.
        hideKeyboard(this)
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        if (animate) {
            // The four animations are enter, exit, pop-enter and pop-exit, in that order, so going
            // back plays the push_left pair.
            transaction.setCustomAnimations(
                AnimRes.push_right_in,
                AnimRes.push_right_out,
                AnimRes.push_left_in,
                AnimRes.push_left_out
            )
        }
        transaction.replace(IdRes.fl_trade_container, fragment)
        if (addToBackStack) {
            // Without this entry, back would leave the activity instead of returning to the
            // previous fragment.
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    override fun showUnknownRequestDialog(date: String?) {
        val dialog = AlertDialogFragment.buildMessageDialog(
            9,
            StringResolver.resolve(StringIds.dialog_status_unknow),
            orDefault(
                date,
                getString(StringIds.desc_trade_unknown_request_money)
            ),
            StringResolver.resolve(StringIds.lbl_dialog_trade_success_request_money)
        )
        // Tapping the button handles an unknown outcome like a success: the caller is told to
        // refresh and the screen closes.
        dialog.setClickListener { _, _ ->
            finishWithResult()
        }
        dialog.show(supportFragmentManager, "")
    }

    override fun showSuccessDialog(date: String?) {
        val dialog = AlertDialogFragment.buildMessageDialog(
            1,
            StringResolver.resolve(StringIds.ap_general_success_title),
            orDefault(date, getString(StringIds.desc_trade_success_request_money)),
            StringResolver.resolve(StringIds.lbl_dialog_trade_success_request_money)
        )
        dialog.setClickListener { _, _ ->
            finishWithResult()
        }
        dialog.show(supportFragmentManager, "")
    }

    override fun onAccountSelected(
        selectedAccount: TradeAccountReceiveMoneyAccountNumberModel,
        accountContent: String,
        tel: String
    ) {
        // The presenter gets tel before accountContent, the reverse of this callback's parameter
        // order.
        presenter.onAccountSelected(selectedAccount, tel, accountContent)
    }

    override fun showErrorDialog(errorMessage: String) {
        AlertDialogFragment.buildMessageDialog(
            2,
            StringResolver.resolve(StringIds.ap_general_failed_title),
            errorMessage,
            getString(StringIds.ap_general_confirm)
        ).show(
            supportFragmentManager, ""
        )
    }

    override fun showDisableReceiveDialog(desc: String?, isFinish: Boolean) {
        AlertDialogFragment.buildMessageDialog(
            2,
            StringResolver.resolve(StringIds.ap_general_failed_title),
            orDefault(
                desc,
                getString(StringIds.err_trade_my_account_disable_receive_money)
            ),
            getString(StringIds.ap_general_confirm)
        ).apply {
            // isFinish decides whether the caller is told to refresh; plain finish sets no result,
            // so the caller receives RESULT_CANCELED.
            setClickListener { _, _ ->
                if (isFinish) finishWithResult()
                else finish()
            }
            show(supportFragmentManager, "")
        }
    }

    // Closes the screen and tells the caller to refresh its data
    private fun finishWithResult() {
        val resultIntent = Intent()
        // The caller reads this key from the result intent; the value is always true here.
        resultIntent.putExtra(needRefreshKey, true)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun showRetryDialog(errorMessage: String) {
        val dialog = AlertDialogFragment.buildMessageDialog(
            2,
            StringResolver.resolve(StringIds.ap_general_failed_title),
            errorMessage,
            getString(StringIds.ap_general_retry),
            getString(StringIds.return_)
        )
        dialog.setClickListener { _, _ ->
            presenter.loadInitialData()
        }
        // The dismiss listener finishes the activity, so this dialog's dismissal ends the screen.
        dialog.setDismissListener {
            finish()
        }
        dialog.show(supportFragmentManager, "")
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        setContentView(ActivityLayouts.activity_trade_my_account_receive_money)
        setupToolbar(IdRes.toolbar_default, false)
        setTitle(StringIds.title_trade_receive_money)
        // A null bundle means a first launch; otherwise no reload is made and the presenter
        // rebuilds from what saveState wrote.
        if (savedInstanceState == null) {
            presenter.loadInitialData()
        } else {
            presenter.restoreState(savedInstanceState)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The keyboard is hidden after the default back handling, which may pop a fragment or
        // finish the activity.
        hideKeyboard(this)
    }

    override fun providePresenter(): TradeMyAccountReceiveMoneyPresenter {
        return tradeMyAccountReceiveMoneyPresenter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Presenter state goes into the same bundle as the framework's state, and onActivityCreate
        // reads it back.
        presenter.saveState(outState)
    }

    companion object {
        val needRefreshKey = "needRefresh"
    }
}
