/*
 * Shows a list of wallet permissions with a toggle per item, an empty-state view, and message or
 * error dialogs. onViewReady binds the views, sets the empty-state icon and text, and builds the
 * adapter with onCheckChange as its callback on a vertical list. The presenter then drives the
 * view through callbacks such as showStatements and setRefreshing, which read those lateinit
 * fields and would throw if they ran before binding. A toggle goes from the adapter to
 * onCheckChange and on to the presenter's updateProgress. createPresenter returns the injected
 * walletPermissionSettingPresenter, so that field must be set before it runs.
 */
package com.cyvirel.app.mvp.wallet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.MessageDialog
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.wallet.WalletPermission

class WalletPermissionSettingFragment : BaseWalletFragment<BaseWalletPresenter>(),
    WalletStatementsView {

    /**
     * Set only through newInstance; while null, the page title is never passed to the host.
     */
    private var interaction: WalletSettingView? = null
    private lateinit var mTitle: AppCompatTextView
    private lateinit var mList: RecyclerView
    private lateinit var mDivider: View
    /**
     * Lateinit, so createPresenter throws UninitializedPropertyAccessException if this is not
     * assigned first.
     */
    lateinit var walletPermissionSettingPresenter: WalletPermissionPresenter
    /**
     * Null until onViewReady, and still null if there was no activity then, so every use is
     * null-safe.
     */
    private var adapter: WalletPermissionAdapter? = null
    private lateinit var mNoContentView: LinearLayout
    private lateinit var mNoContentImage: ImageView
    private lateinit var mNoContentText: TextView

    override fun showStatementTitle(title: String) {
        mTitle.text = title

        mTitle.visibility = View.VISIBLE
    }

    override fun showLoading() = showProgress()

    override fun hideLoading() = hideProgress()

    /**
     * Hands off to the adapter's toggleSelected; does nothing if the adapter was never built.
     */
    override fun showStatementEmpty() {
        adapter?.toggleSelected()
    }

    override fun showStatementMessage(string: String?) {
        // The dialog has only a confirm action; a null message falls back to the generic error
        // text.
        val dialog = MessageDialog.build(
            4,
            message = string ?: getString(StringResourceIds.ap_general_error),
            action1 = getString(StringResourceIds.ap_general_confirm)
        )

        dialog.show(parentFragmentManager, "")
    }

    override fun showStatements(hasTitle: Boolean, permissions: ArrayList<*>) {
        mDivider.visibility = View.VISIBLE
        mList.visibility = View.VISIBLE
        if (hasTitle) {
            // Place the divider below the page title
            val params = mDivider.layoutParams as? ConstraintLayout.LayoutParams
            // Clears the parent-top anchor so that only topToBottom of the title places the
            // divider.
            params?.topToTop = ConstraintLayout.LayoutParams.UNSET

            params?.topToBottom = ResourceIds.walletPermissionPageTitle
            mDivider.layoutParams = params
        }
        // The cast is unchecked, so the element type of the list is not checked here.
        @Suppress("UNCHECKED_CAST")
        adapter?.addItems(permissions as ArrayList<WalletPermission>)
    }

    override fun getLayoutResId(): Int = LayoutIds.fragment_wallet_permission_setting

    /**
     * With a null view nothing is bound, and later view callbacks would hit uninitialized lateinit
     * fields.
     */
    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        if (view != null) {
            val ctx = activity
            if (ctx != null) {
                val title = ctx.getString(StringResourceIds.ap_wallet_permission_setting_service_title)
                if (title != null) {
                    interaction?.showSettingValue(title, true)
                }
            }
            this.mTitle = view.findViewById(ResourceIds.walletPermissionPageTitle)
            this.mList = view.findViewById(ResourceIds.walletPermissionPageList)
            this.mDivider = view.findViewById(ResourceIds.walletPermissionPageDivider)
            this.mNoContentView = view.findViewById(ResourceIds.walletPermissionPageNoContentView)
            this.mNoContentImage = view.findViewById(ResourceIds.img_icon)
            this.mNoContentText = view.findViewById(ResourceIds.txt_message)

            mNoContentImage.setImageResource(DrawableIds.ic_error)
            mNoContentText.text = activity?.getString(StringResourceIds.ap_wallet_permission_setting_service_empty)

            // The function reference sends each item's check change, with its profile and host
            // ids, to onCheckChange.
            this.adapter = activity?.let { WalletPermissionAdapter(it, ::onCheckChange) }
            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            this.mList.layoutManager = layoutManager
            this.mList.adapter = adapter
            (presenter as BaseWalletPresenter).hideProgress()
        }
    }

    /**
     * Shows the empty-state view and, when a title is present, anchors it below the title in the
     * same way as the divider.
     */
    override fun setRefreshing(hasTitle: Boolean) {
        mNoContentView.visibility = View.VISIBLE

        if (hasTitle) {
            // Place the empty view below the page title
            val params = mNoContentView.layoutParams as ConstraintLayout.LayoutParams
            params.topToTop = ConstraintLayout.LayoutParams.UNSET

            params.topToBottom = ResourceIds.walletPermissionPageTitle
            mNoContentView.layoutParams = params
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the adapter's listener once the view is torn down, so it no longer holds the
        // fragment's callback.
        adapter?.clearListener()
    }

    override fun createPresenter(): BaseWalletPresenter {
        return walletPermissionSettingPresenter
    }

    fun onCheckChange(profileId: Int, hostId: Int, isChecked: Boolean) {
        (presenter as BaseWalletPresenter).updateProgress(profileId, hostId, isChecked)
    }

    override fun showStatementError(string: String?) {
        val dialog = MessageDialog.build(
            4,
            message = string ?: getString(StringResourceIds.ap_general_error),
            action1 = getString(StringResourceIds.ap_general_retry),
            action2 = getString(StringResourceIds.ap_general_cancel)
        )
        // The first action, retry, routes to retryLoad with the values the dialog passes.
        dialog.setAction1ViewCallback { statementBarrier, it -> retryLoad(statementBarrier, it) }
        // Cancel finishes whatever activity hosts the dialog.
        dialog.setAction2Callback { finishActivity(dialog) }
        dialog.show(parentFragmentManager, "")
    }

    private fun retryLoad(statementBarrier: Int?, it: View?) {
        (presenter as BaseWalletPresenter).hideProgress()
    }

    private fun finishActivity(dialog: MessageDialog) {
        // If the dialog is not attached, activity is null and nothing happens.
        dialog.activity?.finish()
    }

    companion object {
        /**
         * interaction is kept in a field, not in the arguments bundle; the bundle is attached
         * unchanged.
         */
        fun newInstance(
            interaction: WalletSettingView,
            bundle: Bundle?
        ): WalletPermissionSettingFragment {
            val fragment = WalletPermissionSettingFragment()
            fragment.interaction = interaction
            fragment.arguments = bundle
            return fragment
        }
    }
}
