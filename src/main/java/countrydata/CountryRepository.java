package countrydata;

import android.content.Context;

import com.cyvirel.app.EasyPaymentApp;
import com.cyvirel.app.models.common.Country;

import java.util.ArrayList;
import java.util.List;

import app.di.AppComponent;

/**
 * The countries table of the app's database (synced countries: code, Persian and English names,
 * unique name), as the older passenger pages read it: all of them, or one by its code. A table that
 * can't be read gives none.
 */
public class CountryRepository {
    public final Context context;

    public CountryRepository(Context context) {
        this.context = context;
    }

    public List<Country> getAll() {
        try {
            AppComponent component = (AppComponent) EasyPaymentApp.getInstance().generatedComponent();
            return new ArrayList<>(component.getDatabaseHelper().<com.j256.ormlite.dao.Dao<Country, String>, Country>getDao(Country.class).queryForAll());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public Country findByCode(String code) {
        if (code == null) {
            return null;
        }
        for (Country country : getAll()) {
            if (code.equals(country.getCode()) || code.equals(country.getUniqueName())) {
                return country;
            }
        }
        return null;
    }
}
