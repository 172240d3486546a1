package app.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.contacts.ContactPicker;
import app.dashboard.onboarding.FragmentFieldInjector;
import app.dashboard.onboarding.FragmentInjector;
import app.dashboard.onboarding.OnboardingFragment;
import app.dashboard.onboarding.WizardViewModel;
import app.dashboard4.DashboardSettingsSaver;
import app.dradetia.DradeTiaFragment;
import app.dradetia.DradeTiaInjectable;
import app.resources11.BaseFragment;
import app.support.TypeInjector;
import app.viewmodel.ViewModelFactories;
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
        app.support.Injector, password.edit.PasswordEditFragmentInjector,
        passwordsuccess.PasswordSuccessFragmentInjector, passwordverify.PasswordVerifyFragmentInjector,
        DradeTiaInjectable, ViewModelFactories.Dependencies {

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
        providers.put(ir.welvotra.android.password.presentation.edit.PasswordEditViewModel.class, () -> {
            app.account.api.AccountApi passwords = passwordRepository();
            return new ir.welvotra.android.password.presentation.edit.PasswordEditViewModel(new api.NoArgForwarder(passwords),
                    new api.PairForwarder(passwords), new api.TripleStringForwarder(passwords), app.getSettingsStore(), Dispatchers.getIO());
        });
        providers.put(app.verify.VerifyPasswordViewModel.class, () -> new app.verify.VerifyPasswordViewModel(
                new api.ByStringForwarder(passwordRepository()), Dispatchers.getIO()));
        return Collections.unmodifiableMap(providers);
    }

    /**
     * The fragments on app.support.HiltBaseFragment that have no injector of their own (the
     * password intro page): the device analyzer their onCreate starts.
     */
    @Override
    public void inject(app.support.CustomerSupportBaseFragment page) {
        TypeInjector.injectDeviceAnalyzer(page, app.playback.get());
    }

    @Override
    public void injectInto(ir.welvotra.android.password.presentation.edit.PasswordEditFragment edit) {
        inject(edit);
        password.edit.PasswordEditFragmentBinder.bindValidator(edit, app.getThemeManager());
    }

    @Override
    public void injectInto(ir.welvotra.android.password.presentation.edit.success.PasswordSuccessFragment success) {
        inject(success);
        success.preference = app.getSettingsStore();
    }

    @Override
    public void injectInto(ir.welvotra.android.password.presentation.edit.verify.PasswordVerifyFragment verify) {
        inject(verify);
    }

    /**
     * The password calls (rules, set/change, forgotten password, verification) over the app's
     * network and synced items.
     */
    private app.account.api.AccountApi passwordRepository() {
        return new app.password.data.PasswordRepositoryImpl(
                new ir.welvotra.android.password.data.remote.DefaultPasswordRemoteSource(app.getServiceFactory(), app.getSyncManager()));
    }
}
