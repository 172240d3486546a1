/*
 * Static setters that each assign one dependency to one public field of the given RecentFragment.
 * The class is abstract and holds no state, so it is used only through these methods. In most of
 * them the target field is named differently from the method and parameter (setRequestRouter
 * writes stringResolver, setFeatureFlags writes preferences), so the field name is what tells
 * which slot is filled.
 */
package app.barcode.scan;

import app.api.ServiceFactory;

import app.base.LanguageManager;

import app.data.items.ItemRepository;

import app.js.runner.MediaManager;

import app.rawresource.RawResourceReader;

import com.cyvirel.app.mvp.repeatable.RecentFragment;

import di.module.SettingsStore;

public abstract class RecentFragmentInjector {
    public static void setRetrofit(com.cyvirel.app.mvp.repeatable.RecentFragment presenter, ServiceFactory retrofit) {
        presenter.retrofit = retrofit;
    }

    public static void setRequestRouter(com.cyvirel.app.mvp.repeatable.RecentFragment presenter, RawResourceReader requestRouter) {
        presenter.stringResolver = requestRouter;
    }

    public static void setRepository(com.cyvirel.app.mvp.repeatable.RecentFragment presenter, MediaManager repository) {
        presenter.paymentGateway = repository;
    }

    public static void setPresenter(com.cyvirel.app.mvp.repeatable.RecentFragment presenter, LanguageManager presenter1) {
        presenter.configProvider = presenter1;
    }

    public static void setFeatureFlags(com.cyvirel.app.mvp.repeatable.RecentFragment presenter, SettingsStore featureFlags) {
        presenter.preferences = featureFlags;
    }

    public static void setResourceProvider(com.cyvirel.app.mvp.repeatable.RecentFragment presenter, ItemRepository resourceProvider) {
        presenter.networkClient = resourceProvider;
    }
}
