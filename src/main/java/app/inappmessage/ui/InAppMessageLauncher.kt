/*
 * Shows an in-app message as one of three dialog fragments and routes the dialog's action-button
 * click to a message dispatcher. `showMessage` picks the dialog by message subtype and passes the
 * source as its numeric id. `attachListeners` gives each dialog an inner listener. On a click, the
 * listener turns that id back into a `SourceType` and calls the shared `messageHandler`. That
 * handler is only set by `initialize`, so clicks before it is called dispatch nothing.
 */
package app.inappmessage.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dialog2.BannerDialogFragment
import app.dialog2.InAppImageDialogFragment
import app.dialog2.InAppTextDialogFragment
import app.locator.ServiceLocator
import app.message4.MessageDispatcher
import app.resources14.ResourceIds
import support.BaseSupportActivity
import inappmessage.ImageMessage
import inappmessage.InAppMessage
import inappmessage.TextImageMessage
import inappmessage.TextInAppMessage
import ir.welvotra.android.core.message.domain.model.SourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InAppMessageLauncher {

    interface MessageHandlerProvider {
        val messageHandler: MessageDispatcher?
    }

    /**
     * Stays null until `initialize` runs. Every listener reads it through `?.`, so a click while
     * it is null is dropped silently.
     */
    private var messageHandler: MessageDispatcher? = null

    /**
     * Reverses the `sourceId` that the show methods pass into each dialog. A null id, or a null
     * lookup result, gives `SourceType.UNKNOWN`.
     */
    private fun parseSourceType(sourceIdInt: Int?): SourceType = sourceIdInt?.let { SourceType.getBySourceId(it) } ?: SourceType.UNKNOWN

    /**
     * Each check is independent, and a fragment of any other type is left unchanged.
     * `BannerDialogFragment` is paired with `ImageDialogListener` and `InAppImageDialogFragment`
     * with `TextImageDialogListener`.
     */
    fun attachListeners(fragment: Fragment) {
        if (fragment is BannerDialogFragment) {
            fragment.setActionListener(ImageDialogListener())
        }

        if (fragment is InAppTextDialogFragment) {
            fragment.setActionListener(TextDialogListener())
        }

        if (fragment is InAppImageDialogFragment) {
            fragment.setActionListener(TextImageDialogListener())
        }
    }

    fun showMessage(activity: BaseSupportActivity, inAppMessage: InAppMessage, source: SourceType) {
        // Only these three subtypes are handled. Any other `InAppMessage` shows no dialog.
        when (inAppMessage) {
            is TextInAppMessage -> showTextMessage(activity, inAppMessage, source)
            is ImageMessage -> showImageMessage(activity, inAppMessage, source)
            is TextImageMessage -> showTextImageMessage(activity, inAppMessage, source)
        }
    }

    private fun showImageMessage(activity: BaseSupportActivity, message: ImageMessage, source: SourceType) {
        // The source travels into the dialog as its raw `sourceId`, so the listener can return it
        // on click.
        val imageFragment = BannerDialogFragment.newInstance(
            imageUrl = message.imageUrl,
            actionText = message.actionButtonTitle,
            actionLink = message.action,
            source = source.sourceId
        )
        // Each dialog kind has its own tag, so the three kinds are shown under different
        // fragment-manager tags.
        imageFragment.show(activity.supportFragmentManager, DIALOG_FRAGMENT_TAG_IMAGE)
    }

    private fun showTextImageMessage(activity: BaseSupportActivity, message: TextImageMessage, source: SourceType) {
        val textImageFragment = InAppImageDialogFragment.create(
            title = message.title,
            description = message.body,
            imageUrl = message.imageUrl,
            actionText = message.actionButtonTitle,
            actionLink = message.action,
            source = source.sourceId
        )
        textImageFragment.show(activity.supportFragmentManager, DIALOG_FRAGMENT_TAG_TEXT_IMAGE)
    }

    private fun showTextMessage(activity: BaseSupportActivity, message: TextInAppMessage, source: SourceType) {
        val textFragment = InAppTextDialogFragment.create(
            actionText = message.actionButtonTitle,
            actionLink = message.action,
            title = message.title,
            description = message.body,
            source = source.sourceId
        )
        textFragment.show(activity.supportFragmentManager, DIALOG_FRAGMENT_TAG_TEXT)
    }

    fun initialize(activity: BaseSupportActivity) {
        // Must run before any action click if that click is to be dispatched. It replaces any
        // handler set earlier.
        messageHandler = (ServiceLocator.get(activity, MessageHandlerProvider::class.java)).messageHandler
    }

    private inner class ImageDialogListener : BannerDialogFragment.BannerActionListener {
        override fun onActionClick(dialog: BannerDialogFragment, buttonId: Int, actionKey: String?, sourceId: Int?) {
            // Only the action button leads to a dispatch. Other button ids, and a null
            // `actionKey`, do nothing.
            if (buttonId == ResourceIds.in_app_action_button) {
                actionKey?.let {
                    val activity = dialog.requireActivity()
                    // The dispatch runs on the IO dispatcher inside the hosting activity's
                    // lifecycle scope, so it is cancelled if that activity is destroyed.
                    // `requireActivity()` throws if the dialog is no longer attached.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        messageHandler?.dispatch(it, activity, parseSourceType(sourceId), true)
                    }
                }
            }
        }
    }

    /**
     * Same rule as `ImageDialogListener`: the action button with a non-null key dispatches on IO
     * in the activity's scope.
     */
    private inner class TextDialogListener : InAppTextDialogFragment.ActionListener {
        override fun onActionSelected(
            dialog: InAppTextDialogFragment,
            buttonId: Int,
            actionKey: String?,
            sourceId: Int?
        ) {
            if (buttonId == ResourceIds.in_app_action_button) {
                actionKey?.let {
                    val activity = dialog.requireActivity()
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        messageHandler?.dispatch(it, activity, parseSourceType(sourceId), true)
                    }
                }
            }
        }
    }

    /**
     * Same rule again, for the text-and-image dialog.
     */
    private inner class TextImageDialogListener : InAppImageDialogFragment.ActionListener {
        override fun onActionSelected(
            dialog: InAppImageDialogFragment,
            buttonId: Int,
            actionKey: String?,
            sourceId: Int?
        ) {
            if (buttonId == ResourceIds.in_app_action_button) {
                actionKey?.let {
                    val activity = dialog.requireActivity()
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        messageHandler?.dispatch(it, activity, parseSourceType(sourceId), true)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Tags passed to `show()` to name each dialog type in the fragment manager.
         */
        private const val DIALOG_FRAGMENT_TAG_TEXT_IMAGE: String = "TEXT_IMAGE_IN_APP_MESSAGE"
        private const val DIALOG_FRAGMENT_TAG_IMAGE: String = "IN_APP_IMAGE_MESSAGE"
        private const val DIALOG_FRAGMENT_TAG_TEXT: String = "TEXT_IN_APP_MESSAGE"
    }

}
