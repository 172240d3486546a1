package ir.payment.android.homepage;

import android.content.Intent;

import java.util.List;

import app.core.main.mvp.MvpView;
import ir.welvotra.android.home.ServiceCategory;
import module.main.ui.dashboard.HomeInteraction;

/**
 * The older home's host (ParentHomeActivity) as its presenter and pages see it. What the home page
 * asks of its host (HomeInteraction) is the host's: a filter of categories opens them as a list, the
 * "all services" filter opens the services page.
 */
public interface ParentHomeView extends MvpView, HomeInteraction {
    void showError();

    void showHomePage();

    void showServicesPage();

    void showServiceCategories(List<ServiceCategory> serviceCategory, String subTitle);

    void showUpdateDialog(Intent intent, String message);

    void openUrl(String url);

    void refreshDrawer();

    void removeRotateQr();

    void closeRotateQr();

    void onRefresh();

    @Override
    default void onServiceCategorySelected(List<ServiceCategory> serviceCategory, String subTitle) {
        showServiceCategories(serviceCategory, subTitle);
    }

    @Override
    default void onHomeClick() {
        showServicesPage();
    }
}
