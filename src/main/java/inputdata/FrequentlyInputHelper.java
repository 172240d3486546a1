package inputdata;

import app.di.AppComponent;
import app.frequently.FrequentlyCommonDao;
import app.frequently.FrequentlyMerchantDao;
import app.frequently.FrequentlyMobileDao;
import app.frequently.FrequentlyPersonDao;
import app.frequently.FrequentlyPhoneDao;

import com.cyvirel.app.App;

import ir.welvotra.android.appayment.card.CardSyncManager;
import ir.welvotra.android.frequently.FrequentlyInput;
import ir.welvotra.android.frequently.FrequentlyInputType;
import ir.welvotra.android.frequently.entity.FrequentlyCommon;
import ir.welvotra.android.frequently.entity.FrequentlyMerchant;
import ir.welvotra.android.frequently.entity.FrequentlyMobile;
import ir.welvotra.android.frequently.entity.FrequentlyPerson;
import ir.welvotra.android.frequently.entity.FrequentlyPhone;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved inputs of one type for the older settings pages, over the app's frequently-input
 * tables (mobiles, merchants, phones and persons in their own tables; bills, ADSL ids and the
 * other types in the common table by type id), and whether saving a type is on.
 */
public final class FrequentlyInputHelper {

    private FrequentlyInputHelper() {
    }

    private static AppComponent component() {
        return App.getComponent();
    }

    public static boolean isEnabled(FrequentlyInputType type) {
        return component().getFrequentInputChecker().isInputSelected(type);
    }

    public static void setEnabled(FrequentlyInputType type, boolean enabled) {
        component().getFrequentInputChecker().setInputSelected(type, enabled);
    }

    public static List getInputs(FrequentlyInputType type) {
        AppComponent c = component();
        switch (type) {
            case MOBILE:
                return new FrequentlyMobileDao(c.getTextFilter(), c.getDatabaseHelper()).getAllActive();
            case MERCHANT:
                return new FrequentlyMerchantDao(c.getDatabaseHelper()).getActiveMerchants();
            case PHONE:
                return new FrequentlyPhoneDao(c.getTextFilter(), c.getDatabaseHelper()).getActivePhones();
            case PERSON:
                return new FrequentlyPersonDao(c.getDatabaseHelper()).getAllActive();
            default:
                return new FrequentlyCommonDao(c.getDatabaseHelper()).getActiveByType(type.getId());
        }
    }

    public static void delete(CardSyncManager syncManager, FrequentlyInput input, FrequentlyInputType type) {
        AppComponent c = component();
        switch (type) {
            case MOBILE:
                new FrequentlyMobileDao(c.getTextFilter(), c.getDatabaseHelper()).remove((FrequentlyMobile) input);
                break;
            case MERCHANT:
                new FrequentlyMerchantDao(c.getDatabaseHelper()).markRemoved((FrequentlyMerchant) input);
                break;
            case PHONE:
                new FrequentlyPhoneDao(c.getTextFilter(), c.getDatabaseHelper()).deletePhone((FrequentlyPhone) input);
                break;
            case PERSON:
                new FrequentlyPersonDao(c.getDatabaseHelper()).remove((FrequentlyPerson) input);
                break;
            default:
                new FrequentlyCommonDao(c.getDatabaseHelper()).removeCommon((FrequentlyCommon) input);
        }
    }

    public static void deleteAll(CardSyncManager syncManager, FrequentlyInputType type) {
        for (Object input : new ArrayList<Object>(getInputs(type))) {
            delete(syncManager, (FrequentlyInput) input, type);
        }
    }

    public static void save(FrequentlyInput input, FrequentlyInputType type, boolean copyExisting, boolean flag) {
        AppComponent c = component();
        switch (type) {
            case MOBILE:
                new FrequentlyMobileDao(c.getTextFilter(), c.getDatabaseHelper()).save((FrequentlyMobile) input, copyExisting);
                break;
            case MERCHANT:
                new FrequentlyMerchantDao(c.getDatabaseHelper()).saveMerchant((FrequentlyMerchant) input, copyExisting, flag);
                break;
            case PHONE:
                new FrequentlyPhoneDao(c.getTextFilter(), c.getDatabaseHelper()).savePhone((FrequentlyPhone) input, copyExisting);
                break;
            case PERSON:
                new FrequentlyPersonDao(c.getDatabaseHelper()).save((FrequentlyPerson) input, copyExisting, flag);
                break;
            default:
                new FrequentlyCommonDao(c.getDatabaseHelper()).saveCommon(type.getId(), (FrequentlyCommon) input, copyExisting, flag);
        }
    }
}
