package app.home;

import com.cyvirel.app.managers.menu.MenuManager;

import app.dialogs.DialogRouter;
import app.message4.MessageDispatcher;

import kotlinx.coroutines.CoroutineScope;

/**
 * Plain static setters for the injected public fields. bannerActionHandler has none, since
 * onCreate builds it from two of them.
 */
@SuppressWarnings("unused")
public abstract class HomePageMembersInjector {
    public static void injectDeepLinkHelper(HomePageFragment instance, DialogRouter deepLinkHelper) {
        instance.deepLinkHelper = deepLinkHelper;
    }

    public static void injectCoroutineScope(HomePageFragment instance, CoroutineScope coroutineScope) {
        instance.coroutineScope = coroutineScope;
    }

    public static void injectMenuManager(HomePageFragment instance, MenuManager menuManager) {
        instance.menuManager = menuManager;
    }

    public static void injectBannerSource(HomePageFragment instance, MessageDispatcher bannerSource) {
        instance.bannerSource = bannerSource;
    }
}
