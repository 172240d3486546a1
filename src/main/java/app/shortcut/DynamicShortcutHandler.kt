/*
 * Turns a service into launcher shortcuts and replays a shortcut's action when the app is opened
 * from one. activate and deactivate build the same intent and load a theme-dependent bitmap on the
 * background dispatcher. activate then pushes a dynamic shortcut, while deactivate asks to pin
 * one. startUpdate reads the "shortcut_menu_id" extra from the launching activity, fetches the
 * matching action off the main thread and shows it on the main dispatcher. Creating the handler
 * also schedules a command that removes all dynamic shortcuts.
 */
package app.shortcut

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.FragmentActivity
import app.base.LanguageManager
import callback.Command
import app.command.TimerScheduler
import app.dashboard2.ServiceActions
import app.dialogs.DelayedResult
import app.dialogs.DialogRouter
import ir.welvotra.android.dashboard.core.createShortcutIntent
import ir.welvotra.android.dashboard.core.loadShortcutIcon
import ir.welvotra.android.dashboard.core.requestPinShortcut
import ir.welvotra.android.dashboard.domain.model.Service
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import message.ActionModel
import app.lifecycle.Logger2
import reflection.ClassResolver
import app.resources5.DrawableRes2
import ui.theme.ThemeController

/**
 * مدیریت میانبرهای پویا و سنجاق‌شده‌ی سرویس‌ها
 */
class DynamicShortcutHandler(
    private val context: Context,
    commandService: TimerScheduler,
    private val appNavigation: ClassResolver,
    private val themeManager: ThemeController,
    private val languageManager: LanguageManager,
    private val dispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val actionDispatcherService: DialogRouter,
    private val actionBuilderService: DelayedResult
) : ServiceActions {

    /**
     * Each handler instance schedules its own clear command, which holds the context only weakly.
     */
    init {
        // میانبرهای پویا با فرمان 8566 پاک می‌شوند
        commandService.schedule(
            8566L,
            ShortcutClearCallback(context)
        )
    }

    /**
     * Expects the activity's launch intent to be unchanged. Every path that handles the extra
     * removes it, so calling this again does nothing.
     */
    override suspend fun startUpdate(activity: FragmentActivity) {
        // A launch from recents re-delivers the old intent, so an extra still present there is
        // dropped without showing the action again.
        val isFromPinned = (activity.intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
        // اینکه آیتم از قبل استفاده شده باشد
        if (isFromPinned && activity.intent.extras?.containsKey("shortcut_menu_id") == true) {
            activity.intent.removeExtra("shortcut_menu_id")
            return
        }
        // اکسترا ندارد یا صحیح نیست
        if (activity.intent == null || !activity.intent.hasExtra("shortcut_menu_id")) return
        // آی دی منوی سرویس
        val menuId = activity.intent?.getIntExtra("shortcut_menu_id", 0) ?: 0
        // Missing or non-positive ids stop here. Because getIntExtra defaults to 0, an absent or
        // wrongly typed value counts as invalid.
        if (menuId <= 0) return
        // واکشی محتوای اکشن خواسته شده
        val dynamicActionEntity: ActionModel? = withContext(dispatcher) {
            // The result is cast to ActionModel?. A null result ends the method early and leaves
            // the extra in place.
            actionBuilderService.awaitResult(menuId) as ActionModel?
        }
        if (dynamicActionEntity == null) return
        // The dialog is shown on the main dispatcher because it works with the activity's UI.
        withContext(mainDispatcher) {
            actionDispatcherService.showDialog(activity, dynamicActionEntity)
        }
        // پاک کردن اکسترا
        activity.intent.removeExtra("shortcut_menu_id")
    }

    override suspend fun activate(service: Service) {
        try {
            // محتوای سرویس
            val shortcutIntent: Intent = createShortcutIntent(context, appNavigation, service.menuId)
            // محتوای تصویر
            val shortcutBitmap = withContext(dispatcher) { resolveLogo(service) }

            // The service id becomes the shortcut id, so pushing again for the same service
            // updates the existing entry instead of adding a second one.
            val shortcut = ShortcutInfoCompat.Builder(context, service.id.toString())
                .setShortLabel(service.name)
                .setLongLabel(service.name)
                .setIntent(shortcutIntent)

            // If no logo bitmap could be loaded, the app's home toolbar drawable is used as the
            // icon.
            if (shortcutBitmap != null) {
                shortcut.setIcon(IconCompat.createWithBitmap(shortcutBitmap))
            } else {
                shortcut.setIcon(IconCompat.createWithResource(context, DrawableRes2.ic_app_home_toolbar))
            }

            // Exceptions from building or pushing the shortcut are logged and not rethrown to the
            // caller.
            ShortcutManagerCompat.pushDynamicShortcut(context, shortcut.build())
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    override suspend fun deactivate(service: Service) {
        try {
            val shortcutIntent: Intent = createShortcutIntent(context, appNavigation, service.menuId)
            val shortcutBitmap = withContext(dispatcher) { resolveLogo(service) }
            // The bitmap may be null here. The pin request also receives the current language.
            requestPinShortcut(
                context,
                service.id,
                service.name,
                shortcutIntent,
                shortcutBitmap,
                languageManager.currentLanguage
            )
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * In high contrast the dark logo is chosen, otherwise the light one. A missing logos object
     * gives a null entity, which is still passed to loadShortcutIcon.
     */
    private suspend fun resolveLogo(service: Service): Bitmap? {
        val isHighContrast = themeManager.isHighContrast()
        val logoEntity = if (isHighContrast) {
            service.logos?.darkLogo
        } else {
            service.logos?.lightLogo
        }
        return loadShortcutIcon(context, logoEntity)
    }

    class ShortcutClearCallback(context: Context) : Command {

        /**
         * The weak reference lets the context be collected before the command runs. In that case
         * run does nothing.
         */
        private val contextRef = WeakReference(context)

        override fun run() {
            contextRef.get()?.let {
                ShortcutManagerCompat.removeAllDynamicShortcuts(it)
            }
        }
    }
}
