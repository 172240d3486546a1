/*
 * Hosts the registration flow around an injected RegistrationRepository. On first creation it
 * reads a JSON RegistrationConfig from the launching intent into the repository. On recreation it
 * restores the repository from the saved bundle. A tap on the root view asks
 * RegistrationManagerProvider for a manager, which shows its UI through this activity's fragment
 * manager. Repository disposal and state saving are both skipped when the activity is being
 * recreated for a configuration change.
 */
package tr.com.telriro.android.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import ir.welvotra.android.registration.data.entity.respons.RegistrationConfig;

import kotlin.Unit;

import com.dorlerio.aspardproject.app.R;
import modules.app.android.features.registration.di.RegistrationInjector;

import androidx.appcompat.app.AppCompatActivity;
import app.base.TypefaceManager;
import shared.app.android.common.data.StateRepository;
import shared.app.android.common.data.repository.DisposableRepository;
import extensions.ViewUtils;
import shared.app.android.registration.data.repository.RegistrationRepository;
import shared.app.android.registration.navigation.RegistrationManager;
import shared.app.android.registration.navigation.RegistrationManagerProvider;

public final class RegistrationActivity extends AppCompatActivity {
    public RegistrationRepository repository;
    public TypefaceManager typefaceManager;
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before any use of repository, typefaceManager or viewModelFactory,
        // since they are filled only here.
        RegistrationInjector.getInstance().getComponent().inject(this);

        // The config is parsed only on a fresh start. On recreation the restored state below
        // supplies it instead, so the JSON is not applied twice.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle arguments = intent.getExtras();
                if (arguments != null && arguments.containsKey("arg_registration_config")) {
                    Intent intent2 = getIntent();
                    if (intent2 != null) {
                        String jsonString = intent2.getStringExtra("arg_registration_config");
                        if (jsonString != null) {
                            RegistrationRepository registrationRepository = this.repository;
                            // Gson maps the extra's JSON onto RegistrationConfig fields by name.
                            // Malformed JSON makes fromJson throw here.
                            RegistrationConfig config = new Gson().fromJson(jsonString, RegistrationConfig.class);
                            registrationRepository.setConfig(config);
                        }
                    }
                }
            }
        }

        if (savedInstanceState != null) {
            StateRepository baseRepository = this.repository;
            baseRepository.restoreState(savedInstanceState);
        }

        setContentView(R.layout.sp_registration_activity_registration);

        View viewById = findViewById(R.id.activity_root);
        // The click callback is a Kotlin function type, so it must return Unit.INSTANCE. If no
        // manager is registered, the tap does nothing.
        ViewUtils.onClick(viewById, it -> {
            RegistrationManager registrationManager = RegistrationManagerProvider.Companion.get();
            if (registrationManager != null) {
                FragmentManager supportFragmentManager = RegistrationActivity.this.getSupportFragmentManager();
                registrationManager.show(supportFragmentManager);
            }
            return Unit.INSTANCE;
        });
    }

    public final TypefaceManager getTypefaceManager() {
        return typefaceManager;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void onDestroy() {
        // Disposal runs only when the activity is finishing for good, not when it is destroyed to
        // be rebuilt after a configuration change.
        if (!isChangingConfigurations()) {
            DisposableRepository baseRepository = repository;
            baseRepository.dispose();
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Repository state is written into outState only when no configuration change is in
        // progress. The superclass call still saves view and fragment state either way.
        if (!isChangingConfigurations()) {
            StateRepository baseRepository = repository;
            baseRepository.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

}
