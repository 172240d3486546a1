package app.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.camera4.CameraRepositoryImpl;
import app.camera4.CameraSyncDataSource;
import app.camera5.PictureCaptureListener;
import app.camera5.TakePhotoViewModel;
import app.contacts.ContactPicker;
import app.dashboard.onboarding.FragmentFieldInjector;
import app.dashboard.onboarding.FragmentInjector;
import app.dashboard.onboarding.OnboardingFragment;
import app.dashboard.onboarding.WizardViewModel;
import app.dashboard4.DashboardSettingsSaver;
import app.dradetia.DradeTiaFragment;
import app.dradetia.DradeTiaInjectable;
import app.resources11.BaseFragment;
import app.viewmodel.ViewModelFactories;
import ir.welvotra.android.core.camera.capture.ui.TakePictureFragment;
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
        DradeTiaInjectable, ViewModelFactories.Dependencies,
        PictureCaptureListener {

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
        providers.put(TakePhotoViewModel.class, () -> new TakePhotoViewModel(
                new CameraRepositoryImpl(new CameraSyncDataSource(app.getSyncManager()))));
        return Collections.unmodifiableMap(providers);
    }

    /**
     * The take-picture page (CaptureCameraActivity): the support fragment's device analyzer; its
     * view model comes from the factory.
     */
    @Override
    public void onPictureTaken(TakePictureFragment takePicture) {
        takePicture.deviceAnalyzer = app.playback.get();
    }
}
