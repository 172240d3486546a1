package lib.app.core.data.country;

import android.content.Context;

import countrydata.CountryRepository;

/** The countries table, as the older inquiry page names it. */
public class CountryRepo extends CountryRepository {
    public CountryRepo(Context context) {
        super(context);
    }
}
