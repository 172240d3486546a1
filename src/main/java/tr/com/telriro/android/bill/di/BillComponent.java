package tr.com.telriro.android.bill.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import api.request.ApiFactory;
import ir.welvotra.android.core.arch.mvvm.factory.ViewModelFactory;
import module.bill.core.app.main.data.repository.BillRepository;
import reflection.ClassResolver;
import tr.com.telriro.android.bill.BillActivity;
import tr.com.telriro.android.bill.fragments.AddNewViewModel;
import tr.com.telriro.android.bill.fragments.CompanyViewModel;
import tr.com.telriro.android.bill.fragments.InquiryResultViewModel;
import tr.com.telriro.android.bill.fragments.InquiryViewModel;
import tr.com.telriro.android.bill.fragments.PagerViewModel;
import w.a.a.a.a.k.ActivityComponent;
import w.a.a.a.a.k.ComponentInjector;

/**
 * The bill screen's component over the app's: each screen gets its own repository (kept for the
 * screen's life) over the app's request factory and settings, the app's typeface manager, and the
 * view models of its pages over that repository.
 */
public final class BillComponent implements ActivityComponent, ComponentInjector {

    private final app.di.AppComponent app;
    private final Context context;
    private final ApiFactory apiFactory;
    private final ClassResolver appNavigation;

    public BillComponent(app.di.AppComponent app, Context context, ApiFactory apiFactory, ClassResolver appNavigation) {
        this.app = app;
        this.context = context;
        this.apiFactory = apiFactory;
        this.appNavigation = appNavigation;
    }

    @Override
    public ComponentInjector getInjector() {
        return this;
    }

    @Override
    public void inject(BillActivity activity) {
        BillRepository repository = new BillRepository(apiFactory, app.getSessionController(), app.getSettingsStore());
        Map<Class<? extends ViewModel>, Provider<ViewModel>> providers = new HashMap<>();
        providers.put(PagerViewModel.class, () -> new PagerViewModel(context, repository));
        providers.put(AddNewViewModel.class, () -> new AddNewViewModel(context, repository));
        providers.put(CompanyViewModel.class, () -> new CompanyViewModel(context, repository));
        providers.put(InquiryViewModel.class, () -> new InquiryViewModel(context, repository));
        providers.put(InquiryResultViewModel.class, () -> new InquiryResultViewModel(context, appNavigation, repository));
        activity.repository = repository;
        activity.typefaceManager = app.getTypefaceManager();
        activity.viewModelFactory = new ViewModelFactory(providers);
    }
}
