package e8;

import android.content.Context;

import app.base.LanguageManager;

import ir.welvotra.android.appayment.core.model.TransactionRecordItem;

/**
 * Gives the older transaction list what its rows show: a record's lines (status, title, date,
 * payment way, owner, amount) in the current language.
 */
public class DataProvider {
    public final LanguageManager languageManager;

    public DataProvider(LanguageManager languageManager) {
        this.languageManager = languageManager;
    }

    public String describe(Context context, TransactionRecordItem record) {
        return record.buildDescription(context, languageManager);
    }
}
