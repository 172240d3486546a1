package com.dorlerio.aspardproject.activities;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.database.AppInitializer;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Base of the first app's form screens: records the current screen, collects the screen's help
 * pages (addHelpItems runs during this onCreate, before the subclass sets its layout) and keeps the
 * screen's content view and loading overlay.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected final ArrayList<HelpItem> helpItems = new ArrayList<HelpItem>();
    protected View contentView;
    protected ProgressBar loadingProgressBar;
    /** The loading bar as the score page names it. */
    protected ProgressBar loadingProgressbar;
    /** The loading bar as the transaction list names it. */
    protected ProgressBar progressBar;
    protected ProgressbarContainer loadingContainer;
    /** The loading overlay as the mobile bill and mortgage screens name it (their loaders take it down). */
    public ProgressbarContainer progressContainer;
    /** The screen's title (its label). */
    protected String screenTitle;
    /** The screen's title as the charge screens name it. */
    protected String activityTitle;
    /** The screen's title as the charity screen names it. */
    protected String charityTitle;
    /** The screen's title as the mobile bill screen names it. */
    protected String title;
    /** The screen's title as the internet screen names it. */
    protected String serviceTitle;

    /** Adds the screen's help pages; the screens that name it loadHelpItems override that one. */
    protected void addHelpItems() {
        loadHelpItems();
    }

    protected void loadHelpItems() {
    }

    /** Sends the screen's form; screens with a form override it (or performAction). */
    protected void submit() throws NoSuchAlgorithmException {
    }

    protected void performAction() throws NoSuchAlgorithmException {
    }

    /** Sends the screen's form, as the transaction list names it (it has none). */
    protected void submitForm() {
    }

    /** Sends the screen's payment; payment screens override it. */
    protected void submitPayment() throws NoSuchAlgorithmException {
    }

    /** Forgets the cards paid with (the card screens' suggestions). */
    protected void removeAllPinCodes() {
        AppSettings.clearHistory(AppSettings.CARD_NUMBER_TYPE);
    }

    /** Forgets the mobile numbers charged (the charge screens' suggestions). */
    protected void removeAllChargeCodes() {
        AppSettings.clearHistory(AppSettings.contactSuggestions);
    }

    /** Deletes the payments kept with their receipts (every payment here is made by card). */
    protected void removeAllCardTransactions() {
        AppInitializer.TransactionStore.deleteAll();
    }

    /** Deletes the charges kept with their receipts (kept in the same list as the other payments). */
    protected void removeAllChargeTransactions() {
        AppInitializer.TransactionStore.deleteAll();
    }

    /** Whether the device has a connected network. */
    protected boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings.setCurrentActivity(this);
        screenTitle = String.valueOf(getTitle());
        activityTitle = screenTitle;
        charityTitle = screenTitle;
        title = screenTitle;
        serviceTitle = screenTitle;
        addHelpItems();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppSettings.setCurrentActivity(this);
    }
}
