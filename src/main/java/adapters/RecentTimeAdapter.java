package adapters;

import android.content.Context;

import com.cyvirel.app.models.persistent.merchant.RecentTime;

import java.util.List;

import app.base.LanguageExtensionsKt;
import com.cyvirel.app.App;

/** The merchant report filter's recent periods, by their description in the app's language. */
public class RecentTimeAdapter extends MerchantSpinnerAdapter<RecentTime> {
    public RecentTimeAdapter(Context context, List<RecentTime> items, String allLabel) {
        super(context, items, allLabel);
    }

    @Override
    protected String labelOf(RecentTime item) {
        return LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? item.getDescFa() : item.getDescEn();
    }
}
