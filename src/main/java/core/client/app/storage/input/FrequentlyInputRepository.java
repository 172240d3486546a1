package core.client.app.storage.input;

import com.cyvirel.app.App;
import com.cyvirel.app.models.persistent.frequentlyinput.IFrequentlyInput;

import java.util.List;

import app.frequently.FrequentlyCommonDao;
import ir.welvotra.android.frequently.entity.FrequentlyCommon;

/** The saved inputs of the app's frequently-input common table, for the older car pages. */
public class FrequentlyInputRepository {

    /** The saved input of that type to offer first: the default one, else the first saved; null when none is saved. */
    public IFrequentlyInput findByType(int type) {
        List<?> saved = new FrequentlyCommonDao(App.getComponent().getDatabaseHelper()).getActiveByType(type);
        FrequentlyCommon chosen = null;
        for (Object item : saved) {
            FrequentlyCommon common = (FrequentlyCommon) item;
            if (chosen == null || (common.isDefault() && !chosen.isDefault())) {
                chosen = common;
            }
        }
        if (chosen == null) {
            return null;
        }
        final String value = chosen.getValue();
        return () -> value;
    }
}
