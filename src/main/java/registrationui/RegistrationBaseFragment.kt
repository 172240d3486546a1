package registrationui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.browser.BrowserLauncher
import app.dialog2.MessageDialog
import app.display.ContextDisplayer
import app.lifecycle3.OneShotEvent
import app.resources14.BaseDialogFragment
import app.viewmodel.ViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import ir.welvotra.android.registration.common.vo.DialogData
import ir.welvotra.android.registration.fragmengts.error.FullScreenErrorFragment
import app.componentmanager.FragmentComponentHolder

/**
 * Base of the registration pages (BaseMobileFragment's parent): the page's component from its host
 * activity's (FragmentComponentHolder), the view models from that component, the dialogs a page
 * posts to [eventSource] (a message dialog or the full-screen error, tagged with the dialog's
 * action), the support and guide links, the QA console and the back press handed to
 * [onBackPressed].
 */
abstract class RegistrationBaseFragment(
    layout: Int?,
    withBackPress: Boolean,
    withNetworkState: Boolean
) : BaseDialogFragment(layout, withBackPress, withNetworkState), GeneratedComponentManager<Any> {

    /** The QA console the toolbar's long press opens; set by the fragment's component. */
    lateinit var wellaDexService: ContextDisplayer

    /** Dialogs the page asks for; each is shown once, while the page's view is alive. */
    val eventSource = DialogEvents()

    class DialogEvents : MutableLiveData<OneShotEvent<DialogData>>() {
        fun post(event: OneShotEvent<DialogData>) = postValue(event)
    }

    @Volatile
    private var componentManager: FragmentComponentHolder? = null

    override fun generatedComponent(): Any {
        val manager = componentManager ?: synchronized(this) {
            componentManager ?: FragmentComponentHolder(this).also { componentManager = it }
        }
        return manager.generatedComponent()
    }

    /** Fills the page's members from its component; the generated base of each page overrides it. */
    open fun inject() {}

    fun getContextDisplayer(): ContextDisplayer = wellaDexService

    /** Called with the page's view once it is created. */
    open fun onDialogView(view: View) {}

    /** True when the page consumed the back press. */
    open fun onBackPressed(): Boolean = false

    /** A press the page does not consume goes on to the default back handling. */
    override fun shouldFinishOnBack(): Boolean = !onBackPressed() && super.shouldFinishOnBack()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onDialogView(view)
        eventSource.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { showDialog(it) }
        }
    }

    private fun showDialog(data: DialogData) {
        when (data.type) {
            DialogData.DialogType.NewAppDialog -> MessageDialog.build(
                type = data.newAppDialogType ?: 5,
                title = data.title,
                message = data.body,
                action1 = data.action1Text,
                action2 = data.action2Text,
                argsData = data.data
            ).show(childFragmentManager, data.action)

            DialogData.DialogType.FullScreenDialog -> FullScreenErrorFragment().apply {
                if (data.body.isNotBlank()) arguments = bundleOf("arg_message" to data.body)
            }.show(childFragmentManager, data.action)
        }
    }

    fun openSupportWebView(url: String) = openUrlWithQuery(url, "initialState")

    fun openGuideWebView(url: String) = openUrlWithQuery(url, "article")

    private fun openUrlWithQuery(url: String, queryKey: String) {
        val preparedUrl = Uri.parse(url).buildUpon().appendQueryParameter(queryKey, "LoginPage").build().toString()
        context?.let { BrowserLauncher.BrowserLauncherBuilder(it).setUrl(preparedUrl).build().openUrl() }
    }
}
