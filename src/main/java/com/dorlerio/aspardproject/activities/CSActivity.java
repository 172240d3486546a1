/*
 * Base class for the app's screens. onCreate requests the action-bar window feature, registers the
 * screen as current in AppSettings and installs a custom action bar titled from the activity's
 * manifest label. It wires the icon, back and help views to listeners, then calls initViews.
 * onResume registers the screen again, clears stored card input except on RegisterBankCardActivity
 * and refreshes the session. Back presses are ignored while a subclass's loadingContainer is
 * visible.
 */
package com.dorlerio.aspardproject.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.app.SessionManager;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public abstract class CSActivity extends AppCompatActivity {
    /**
     * Stays null unless a subclass assigns it; onBackPressed checks for null before reading it.
     */
    protected ProgressbarContainer loadingContainer;
    protected String activityTitle;
    private TextView titleView;
    protected ImageView backIcon;
    protected TextView backText;
    protected ImageView helpIcon;
    /**
     * Created empty in onCreate just before initViews, so subclasses can fill it there.
     */
    protected ArrayList items;
    private ImageView actionBarIcon;
    private View decorView;
    @Override
    protected void onPause() {
        // Any error from FormatUtils.onActivityPaused is swallowed so that super.onPause always
        // runs.
        try {
            FormatUtils.onActivityPaused(this);
        } catch (Exception ex) {
        }
        super.onPause();
    }
    
    protected final void navigateToMain(){
        
        Intent i = new Intent(this, MainActivity.class);
        // If the last activity was a SettingsActivity, MainActivity starts in a cleared task;
        // otherwise CLEAR_TOP removes the activities above an existing MainActivity.
        boolean opendFromSettingActivity = AppSettings.getLastActivity().getClass() == SettingsActivity.class ;
        // This screen is finished in both cases, before MainActivity is started.
        finish();
        if(opendFromSettingActivity)
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
        
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate.
        this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        super.onCreate(savedInstanceState);
        AppSettings.setCurrentActivity(this);
        ActionBar aba =  super.getDelegate().getSupportActionBar();
        aba.setDisplayShowHomeEnabled(false);
        aba.setDisplayShowTitleEnabled(false);
        aba.setDisplayShowCustomEnabled(true);
        aba.setCustomView(getLayoutInflater().inflate(R.layout.csactivity_actionbar, null));
        aba.show();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        decorView = getWindow().getDecorView();
        try {
            PackageManager pm = getPackageManager();
            ActivityInfo r = pm.getActivityInfo(getComponentName(), 0);
            // The title is the label resource declared for this activity; if the lookup fails,
            // activityTitle stays null.
            activityTitle = getResources().getString(r.labelRes);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // These views live in the custom action-bar layout, not in the content view, so they are
        // found through the decor view.
        titleView = ((TextView) decorView.findViewById(R.id.title));
        titleView.setText(activityTitle);
        titleView.setTypeface(AppFonts.textTypeface);
        actionBarIcon = ((ImageView) decorView.findViewById(R.id.actionbar_icon));
        actionBarIcon.setOnClickListener(new ActionBarIconClickListener(this));
        backIcon = ((ImageView) decorView.findViewById(R.id.back_icon));
        backText = ((TextView) decorView.findViewById(R.id.back_txt));

        backText.setTypeface(AppFonts.textTypeface);
        backIcon.setOnClickListener(new BackClickListener(this));
        helpIcon = ((ImageView) decorView.findViewById(R.id.help_icon));
        helpIcon.setOnClickListener(new HelpClickListener(this));

        items = new ArrayList();
        // initViews runs at the end of this method, before any code a subclass runs after
        // super.onCreate, such as setContentView.
        initViews();
    }

    protected abstract void initViews();

    protected abstract void initData() throws NoSuchAlgorithmException;

    @Override
    protected void onResume() {
        // Set again on resume so AppSettings points at whichever screen has just returned to the
        // front.
        AppSettings.setCurrentActivity(this);
        // pending bank card input is kept only while registering a card
        if((Class<?>) this.getClass() != RegisterBankCardActivity.class){
            AppSettings.setCardNumberInput("");
            AppSettings.setCardHolderInput("");
            AppSettings.setCardExpiryInput("");
        }
        SessionManager.getInstance(this).refresh();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // While the overlay shows, the press is dropped entirely; no finish and no transition.
        if (loadingContainer != null
                && loadingContainer.getVisibility() == View.VISIBLE)
            return;
        finish();
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
        super.onBackPressed();
    }
}
