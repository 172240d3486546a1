/*
 * Shows a list of insurance strings, enables the next button once the list adapter reports a pick,
 * and on click routes the chosen string to a follow-up screen. onCreateContent builds one
 * InsuranceStringManager and hands it to the adapter, so the selection the adapter records is the
 * one openNextScreen reads. The source type from the launching intent is kept in a field, pushed
 * to the global AnalyticsTracker and forwarded to the next screen. It is reset to USER when the
 * screen is left by back or by finish.
 */
package com.cyvirel.app.activities.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import insurance.InsuranceStringListAdapter;
import insurance.InsuranceStringManager;

import guild.GuildTypeTracker;

import com.cyvirel.app.models.insurance.InsuranceString;
import com.cyvirel.app.mvp.insurance.car.CarInsuranceLicenseAgreementActivity;
import com.cyvirel.app.mvp.insurance.guild.GuildTypeActivity;
import com.cyvirel.app.mvp.insurance.travel.TravelActivity;

import travel.TravelTracker;

import ir.welvotra.android.appayment.core.base.SourceType;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;

import base.BaseActivity;
import mj.PlateAddDescriptionListener;

import com.dorlerio.aspardproject.app.R;

import analytics.AnalyticsTracker;
import analytics.InsuranceTracker;

import functions.Callback;

import app.logging.AppLogger;
import listeners.ClickListenerFactory;

import tracking.ScreenTracker;

import com.cyvirel.app.mvp.insurance.car.CarInsuranceTracker;

public class InsuranceStringActivity
    extends BaseActivity
    implements View.OnClickListener, PlateAddDescriptionListener {

  /**
   * Builds a one-page help guide from string resources and shows it as a dialog.
   */
  @Override public void showHelp() {
    ArrayList<Guide> data = new ArrayList<>();
    data.add(new Guide(getString(R.string.HELP_TITLE_INSURANCE_STRING_1),
        getString(R.string.HELP_BODY_INSURANCE_STRING_1), R.drawable.icon5));
    GuideDialog.newInstance(data).show(getSupportFragmentManager(), "");
  }

    public InsuranceStringManager stringManager;
    public APStickyBottomButton nextButton;

    /**
     * The adapter invokes this to turn on the next button; nothing else in this class enables it,
     * so the button stays off until the adapter reports a selection.
     */
    public final Callback enableNextCallback = new Callback() {
      @Override public void call() {
        nextButton.setEnabled(true);
      }
    };
    /**
     * Defaults to USER and is replaced only when the launching intent carries a source_type extra;
     * it is passed on to whichever screen opens next.
     */
    public SourceType sourceType = SourceType.USER;

    /**
     * Reads the selection from stringManager, picks the target screen by its code, logs an
     * analytics event, and passes the string in full plus its id, code and title as separate
     * extras. Example: a string with code 20 and id 12 opens SelectInsurancePlanActivity and is
     * tracked as IN_SS. A string with code 13 opens the license agreement screen whatever its id,
     * and the id-based tracking is skipped.
     */
    public final void openNextScreen() {

      try {
        InsuranceString insuranceString = stringManager.getSelectedString();

        // Codes 13, 14 and 15 have their own flows; every other string goes to plan selection
        Intent intent;
        if (insuranceString.getCode() == 13) {
            intent = new Intent(this, CarInsuranceLicenseAgreementActivity.class);
            CarInsuranceTracker.track(this);
        } else if (insuranceString.getCode() == 14) {
          intent = new Intent(this, GuildTypeActivity.class);
          GuildTypeTracker.track(this);
              } else if (insuranceString.getCode() == 15) {
                  intent = new Intent(this, TravelActivity.class);
                  TravelTracker.track(this);
              } else {
          intent = new Intent(this, SelectInsurancePlanActivity.class);
          // The id is narrowed to int only for the switch; ids 11, 12 and 16 get named events and
          // any other id is tracked by its full long value.
          int type = (int) insuranceString.getId();
          switch (type) {
            case 11:
              InsuranceTracker.trackByName(this, "IN_ST");
              break;
            case 12:
              InsuranceTracker.trackByName(this, "IN_SS");
              break;
            case 16:
              InsuranceTracker.trackByName(this, "IN_SF");
              break;
            default:
              InsuranceTracker.trackById(this, insuranceString.getId());
              break;
          }
        }
        intent.putExtra("source_type", sourceType);
        intent.putExtra("insurance_string", insuranceString);
        intent.putExtra("string_id", insuranceString.getId());
        intent.putExtra("string_code", insuranceString.getCode());
        intent.putExtra("string_title", insuranceString.getTitle());
        startActivity(intent);

      } catch (Exception ex) {
        AppLogger.logException(ex);
        ex.printStackTrace();
      }
    }

    @Override public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_insurance_string);
        initToolbar(R.id.toolbar_default);
        setTitle(R.string.title_insurance_string);
        // The title from the intent replaces the default only when the extra is present and
        // non-empty.
        if (getIntent().hasExtra("key_page_title")) {
          if (!getIntent().getStringExtra("key_page_title").isEmpty()) {
            setTitle(getIntent().getStringExtra("key_page_title"));
          }
        }
        ListView lstInsurance = (ListView) findViewById(R.id.list_insurance);
        // Starts with an empty list; this same instance goes to the adapter, which is how a tap in
        // the list becomes the selection that openNextScreen reads.
        stringManager = new InsuranceStringManager(this, new ArrayList<>());

        nextButton = (APStickyBottomButton) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(ClickListenerFactory.create(this));
        nextButton.setEnabled(false);

        InsuranceStringListAdapter adapter = new InsuranceStringListAdapter(this, stringManager,
            enableNextCallback);
        lstInsurance.setAdapter(adapter);
        ScreenTracker.track(this);
        // If the source_type extra is not a SourceType, the cast throws; the exception is logged
        // and the USER default stays.
        try {
            if (getIntent().getExtras() != null &&
                getIntent().hasExtra("source_type")) {
                sourceType = (SourceType) getIntent().getExtras()
                    .getSerializable("source_type");
                AnalyticsTracker.INSTANCE.setSourceType(sourceType);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Resets the global analytics source type to USER so that later screens are not attributed to
     * the source this screen received.
     */
    @Override
    public void onBackPressed() {
        AnalyticsTracker.INSTANCE.setSourceType(SourceType.USER);
        super.onBackPressed();
    }

    /**
     * Does the same reset as onBackPressed when the screen leaves through finish.
     */
    @Override
    public void onFinish() {
        AnalyticsTracker.INSTANCE.setSourceType(SourceType.USER);
        super.onFinish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            openNextScreen();
        }
    }
}
