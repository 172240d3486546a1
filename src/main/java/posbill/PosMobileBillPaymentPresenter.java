package posbill;

import android.app.Activity;
import android.content.Intent;

import app.base.LanguageManager;

import com.cyvirel.app.mvp.bill.MobileBillPaymentPresenter;

/**
 * The mobile bill payment presenter on a POS device: the payment started for REQUEST_CODE answers
 * here, and its result is handed back to the screen's caller.
 */
public class PosMobileBillPaymentPresenter extends MobileBillPaymentPresenter {

    public static final int REQUEST_CODE = 3001;

    public PosMobileBillPaymentPresenter(LanguageManager languageManager) {
        super(languageManager);
    }

    public void handleActivityResult(int resultCode, Intent data) {
        Activity screen = (Activity) getView();
        screen.setResult(resultCode, data);
        screen.finish();
    }
}
