package app.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.contacts.ContactPicker;
import app.dashboard.onboarding.ActivityComponentInjector;
import app.dashboard.onboarding.FragmentFieldInjector;
import app.dashboard.onboarding.FragmentInjector;
import app.dashboard.onboarding.OnboardingFragment;
import app.dashboard.onboarding.WizardPageFragment;
import app.dashboard.onboarding.WizardViewModel;
import app.dashboard4.DashboardSettingsSaver;
import app.dradetia.DradeTiaFragment;
import app.dradetia.DradeTiaInjectable;
import app.resources11.BaseFragment;
import app.viewmodel.ViewModelFactories;
import app.registration4.RegistrationViewModel2;
import app.registration5.LanguageFragmentBinder;
import app.registration5.SelectLanguageInjector;
import ir.welvotra.android.registration.RegistrationActivity;
import ir.welvotra.android.registration.fragmengts.language.LanguageViewModel;
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment;
import kotlinx.coroutines.Dispatchers;

/**
 * A fragment's component (BaseScreen's role), made by its activity's component for each injected
 * fragment (v8.f): it injects the fragment's members and builds the view models the fragment's
 * factory asks it for, from the app component's bindings.
 *
 * So far it serves the onboarding wizard's pages, the legacy toolbar fragments
 * (app.resources11.BaseFragment) and the top-up number page; it is to extend BaseScreen once the
 * other fragment injectors compile.
 */
public final class FragmentComponentImpl implements FragmentInjector, app.resources11.FragmentInjector,
        SelectLanguageInjector,
        DradeTiaInjectable, ActivityComponentInjector, ViewModelFactories.Dependencies {

    private final AppComponent app;
    private final Fragment fragment;

    FragmentComponentImpl(AppComponent app, Fragment fragment) {
        this.app = app;
        this.fragment = fragment;
    }

    @Override
    public void inject(OnboardingFragment page) {
        FragmentFieldInjector.setFragmentFactory(page, app.getProvider());
        FragmentFieldInjector.setFragmentHolder(page, app.getLanguageManager());
    }

    /**
     * A wizard page has no members of its own: its view model is its parent's (OnboardingFragment).
     */
    @Override
    public void injectFragment(WizardPageFragment page) {
    }

    @Override
    public void inject(BaseFragment legacy) {
        legacy.playback = app.playback.get();
    }

    @Override
    public void inject(DradeTiaFragment topUp) {
        topUp.preferences = app.getPreferences();
        topUp.operators = app.getOperatorRepository();
        topUp.encryptor = app.getLanguageManager();
        topUp.apiClient = app.getServiceFactory();
        topUp.contactPicker = new ContactPicker();
        topUp.contactPicker.registerForFragment(fragment);
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getViewModelProviders() {
        Map<Class<?>, Provider<ViewModel>> providers = new HashMap<>();
        providers.put(WizardViewModel.class, () -> new WizardViewModel(
                new DashboardSettingsSaver(app.dashboardRepository.get()), app.getVersionProvider(), Dispatchers.getIO()));
        providers.put(LanguageViewModel.class, () -> new LanguageViewModel(registrationRepository(),
                app.getLanguageManager(), app.getSyncService(), Dispatchers.getIO()));
        return Collections.unmodifiableMap(providers);
    }

    /**
     * The registration pages: the language page's QA launcher; their view models share the host
     * RegistrationActivity's repository.
     */
    @Override
    public void inject(SelectLanguageFragment language) {
        LanguageFragmentBinder.setFragmentState(language, app.contextDisplayer.get());
    }

    private RegistrationViewModel2 registrationRepository() {
        return ((RegistrationActivity) fragment.requireActivity()).repository;
    }
}
