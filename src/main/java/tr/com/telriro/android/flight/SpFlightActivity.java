package tr.com.telriro.android.flight;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import app.base.LanguageManager;
import app.base.TypefaceManager;
import app.mobile.client.android.flight.data.repository.PassengerRepository;
import com.dorlerio.aspardproject.app.R;
import ir.welvotra.android.core.arch.mvvm.factory.ViewModelFactory;
import reflection.ClassResolver;
import tr.com.telriro.android.flight.di.FlightComponent;

/**
 * Hosts the other flavour's flight pages (the flight nav graph). Its pages share the screen's
 * repository (the search and the passengers) through the view models its factory makes; the
 * screen's parameters are the string extras it was opened with.
 */
public final class SpFlightActivity extends AppCompatActivity {

    public PassengerRepository repository;

    public TypefaceManager typefaceManager;

    public LanguageManager languageManager;

    public ViewModelFactory viewModelFactory;

    public ClassResolver appNavigation;

    @Override
    public void onCreate(Bundle bundle) {
        // Injection runs first, so the pages super.onCreate recreates find their factory.
        FlightComponent component = FlightComponent.getInstance();
        if (component != null) {
            component.inject(this);
        }
        if (repository != null) {
            Map<String, String> params = new HashMap<>();
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value instanceof String) {
                        params.put(key, (String) value);
                    }
                }
            }
            repository.setParams(params);
        }
        super.onCreate(bundle);
        setContentView(R.layout.sp_flight_activity);
    }

    public final ViewModelFactory getViewModelFactory() {
        return viewModelFactory;
    }

    /** The app's screens by navigation id (the payment screen the summary page opens). */
    public final ClassResolver getAppNavigation() {
        return appNavigation;
    }

    public final TypefaceManager getTypefaceManager() {
        return typefaceManager;
    }

    /** This screen's context in the app's language (its texts as the user reads them). */
    public final Context getLocalizedContext() {
        return languageManager.wrapContext(this);
    }
}
