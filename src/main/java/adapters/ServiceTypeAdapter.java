package adapters;

import android.content.Context;

import com.cyvirel.app.models.persistent.merchant.ServiceType;

import java.util.List;

import app.base.LanguageExtensionsKt;
import com.cyvirel.app.App;

/** The merchant report filter's service types, by their name in the app's language. */
public class ServiceTypeAdapter extends MerchantSpinnerAdapter<ServiceType> {
    public ServiceTypeAdapter(Context context, List<ServiceType> items, String allLabel) {
        super(context, items, allLabel);
    }

    @Override
    protected String labelOf(ServiceType item) {
        return LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? item.getNameFa() : item.getNameEn();
    }
}
