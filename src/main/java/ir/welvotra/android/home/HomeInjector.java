package ir.welvotra.android.home;

import app.home.services.list.ServicesPresenter;

/**
 * Members of the older home (ParentHomeActivity and its pages), given by the activity component.
 */
public interface HomeInjector {
    void injectServicesPresenter(ServicesPresenter presenter);

    void injectParentHomeActivity(ParentHomeActivity activity);

    void injectHomePresenter(HomePresenter presenter);
}
