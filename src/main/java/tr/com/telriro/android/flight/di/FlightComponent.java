package tr.com.telriro.android.flight.di;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.mobile.client.android.flight.data.repository.PassengerRepository;
import ir.welvotra.android.core.arch.mvvm.factory.ViewModelFactory;
import ir.welvotra.android.passengers.data.remote.RemoteDataSourceImp;
import flight.common.android.module.booking.ticket.viewmodel.TicketViewModel;
import tr.com.telriro.android.flight.SpFlightActivity;
import flight.android.app.feature.core.ticketresult.roundtrip.RoundTripTicketResultViewModel;
import tr.com.telriro.android.flight.passengers.info.AddPassengerInfoViewModel;
import tr.com.telriro.android.flight.passengers.list.PassengerListViewModel;
import tr.com.telriro.android.flight.summery.SpFlightSummeryViewModel;

/**
 * The other flavour's flight screen's component over the app's: each screen gets its own
 * passenger repository (kept for the screen's life) over the app's passenger service, the user's
 * mobile number and the app's international flight service (airports, cabins, search), the app's navigation, the app's
 * typeface and language managers, and the view models of its pages over that repository. The
 * program sets it as it starts.
 */
public final class FlightComponent {

    private static FlightComponent instance;

    private final app.di.AppComponent app;

    public FlightComponent(app.di.AppComponent app) {
        this.app = app;
    }

    public static FlightComponent getInstance() {
        return instance;
    }

    public static void setInstance(FlightComponent component) {
        instance = component;
    }

    public void inject(SpFlightActivity activity) {
        PassengerRepository repository = new PassengerRepository(new RemoteDataSourceImp(app.getServiceFactory()),
                app.getAppConfig().getSettings().getCountry(), app.getPreferences().getString("mo"),
                new ir.welvotra.android.interflight.data.remote.RemoteDataSourceDefault(app.getServiceFactory(),
                        app.getLanguageManager(), app.getApplication(), app.getSyncService()));
        Map<Class<? extends ViewModel>, Provider<ViewModel>> providers = new HashMap<>();
        providers.put(PassengerListViewModel.class, () -> new PassengerListViewModel(repository));
        providers.put(AddPassengerInfoViewModel.class, () -> new AddPassengerInfoViewModel(repository));
        providers.put(SpFlightSummeryViewModel.class, () -> new SpFlightSummeryViewModel(repository));
        providers.put(TicketViewModel.class, () -> new TicketViewModel(repository));
        providers.put(RoundTripTicketResultViewModel.class, () -> new RoundTripTicketResultViewModel(repository));
        activity.repository = repository;
        activity.typefaceManager = app.getTypefaceManager();
        activity.languageManager = app.getLanguageManager();
        activity.appNavigation = app;
        activity.viewModelFactory = new ViewModelFactory(providers);
    }
}
