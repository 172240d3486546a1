/*
 * Steps the user through one passenger-info fragment per passenger of a train ticket, kept in
 * RajaDataManager's singleton. currentIndex is the shown step and maxIndex the furthest step
 * reachable, and the two arrows move between steps already entered. When the fragment reports
 * valid data through onPersonalInfoReady, the passenger is stored and the activity advances. Once
 * every passenger is filled it opens the summary screen instead. While resumed it registers a tick
 * callback that shows a timeout dialog or appends a reason to the button text.
 */
package com.cyvirel.app.mvp.raja;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyvirel.app.models.busticket.BusinessType;
import ir.welvotra.android.core.message.domain.model.SourceType;

import modules.app.core.util.FontManager;
import textutils.TextHelper;
import app.core.main.activity.BaseActivity;
import app.core.main.feature.analytics.event.EventTracker;
import app.logging.AppLogger;
import shared.app.core.ui.click.ButtonClickHandler;
import callback.Action;
import util.ViewUtils;

import java.util.List;
import java.util.Locale;

import com.dorlerio.aspardproject.app.R;

/**
 * This activity act like a holder for the passenger info fragments of a train ticket.
 * this activity support going to previous step or next step in subsections.
 */
public class RajaEnterInfoActivity extends BaseActivity implements View.OnClickListener, RajaEnterInfoFragment.PersonInfoListener {

    /**
     * View references bound in onCreate and used by refreshViews and updateArrows.
     */
    public TextView titleText;
    public TextView serverDescText;
    public TextView departSubtitleText;
    public TextView returnSubtitleText;
    public Button nextButton;
    public ImageView previousArrow;
    public ImageView nextArrow;

    /**
     * Highest step index the user has reached, clamped in onCreate and onResume to stay below the
     * passenger count.
     */
    public int maxIndex = 0;
    public int currentIndex = 0;

    /**
     * Registered as the manager's tick callback only between onResume and onPause; a null reason
     * means the session timed out.
     */
    public Action sessionListener = new Action() {
        @Override
        public void call(Object value) {
            String reason = (String) value;
            // A finishing activity should not show a dialog or touch its views.
            if (isFinishing()) {
                return;
            }
            if (reason == null) {
                RajaDataManager.getInstance().showTimeoutDialog(RajaEnterInfoActivity.this, getSupportFragmentManager());
            } else {
                nextButton.setText(TextHelper.combine(nextButton.getText().toString(), reason));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raja_enter_info);
        // Restoring comes before the hasData check, so a recreated activity keeps its passengers
        // instead of finishing at once.
        if (savedInstanceState != null) {
            RajaDataManager.getInstance().restoreState(savedInstanceState);
        }
        if (!RajaDataManager.getInstance().hasData()) {
            finish();
            return;
        }


        setupToolbar(R.id.toolbar_default, false);
        setTitle(getString(R.string.lbl_raja_enter_info_title));
        FontManager.applyFont(findViewById(R.id.lyt_raja_enter_info));

        titleText = (TextView) findViewById(R.id.tv_title_enter_info);
        departSubtitleText = (TextView) findViewById(R.id.tv_depart_subtitle_enter_info);
        returnSubtitleText = (TextView) findViewById(R.id.tv_return_subtitle_enter_info);
        serverDescText = (TextView) findViewById(R.id.tv_server_desc_raja_enter_info);

        nextButton = (Button) findViewById(R.id.bt_confirm_and_next_raja_enter_info);
        nextButton.setOnClickListener(ButtonClickHandler.wrap(this));

        previousArrow = (ImageView) findViewById(R.id.iv_pre_info_raja_enter_info);
        previousArrow.setOnClickListener(ButtonClickHandler.wrap(this));
        nextArrow = (ImageView) findViewById(R.id.iv_next_info_raja_enter_info);
        nextArrow.setOnClickListener(ButtonClickHandler.wrap(this));
        // For example, 3 passengers with 1 entered gives min(2, 1) = 1, and 3 passengers with 5
        // entered gives 2. With 0 passengers min gives -1, which the next line raises to 0.
        maxIndex = Math.min(RajaDataManager.getInstance().getPassengerCount() - 1, RajaDataManager.getInstance().getEnteredCount());
        maxIndex = Math.max(0, maxIndex);
        updateArrows(0);

        refreshViews(true);

        // Clearing fragments first drops any instance the fragment manager restored, so only step
        // 0 sits in the container.
        showFragment(createStepFragment(0), true, true);
    }

    public final Fragment createStepFragment(int currentIndex) {
        return RajaEnterInfoFragment.newInstance(currentIndex);
    }

    public final void refreshViews(boolean forward) {

        // The step is shown 1-based, so index 0 of 3 passengers is formatted with 1 and 3.
        titleText.setText(String.format(Locale.getDefault(), getString(R.string.raja_enter_info_title), currentIndex + 1, RajaDataManager.getInstance().getPassengerCount()));

        // Without a selected destination only one wagon is shown; otherwise the depart and return
        // wagons both appear.
        if (!RajaDataManager.getInstance().hasSelectedDestination()) {
            returnSubtitleText.setVisibility(View.GONE);
            departSubtitleText.setText(String.format(Locale.US, getString(R.string.raja_summery_wagon_num), RajaDataManager.getInstance().getSelectedOrigin().getWagonIndex()));
        } else {
            departSubtitleText.setText(String.format(Locale.US, getString(R.string.raja_depart_summery_wagon_num), RajaDataManager.getInstance().getSelectedOrigin().getWagonIndex()));
            returnSubtitleText.setVisibility(View.VISIBLE);
            returnSubtitleText.setText(String.format(Locale.US, getString(R.string.raja_return_summery_wagon_num), RajaDataManager.getInstance().getSelectedDestination().getWagonIndex()));
        }
        String serverDesc = getIntent().getStringExtra("serverDesc");
        if (serverDesc == null) {
            serverDescText.setVisibility(View.GONE);
        } else {
            serverDescText.setVisibility(View.VISIBLE);
            serverDescText.setText(serverDesc);
        }

        if (forward) {
            // For example, with 3 passengers, index 1 and maxIndex 2 shows the next-passenger
            // text. Index 2 and maxIndex 2 shows confirm-next-level. Index 1 and maxIndex 1 shows
            // the add-next-passenger text.
            if (currentIndex < maxIndex) {
                nextButton.setText(getString(R.string.raja_edit_show_next_passenger));
            } else if (currentIndex == maxIndex && RajaDataManager.getInstance().getPassengerCount() == currentIndex + 1) {
                nextButton.setText(getString(R.string.raja_confirm_next_level));
            } else {
                nextButton.setText(getString(R.string.raja_confirm_add_next_passenger));
            }
        } else {
            //back from future page and direction always is backward
            nextButton.setText(getString(R.string.raja_edit_show_next_passenger));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is attached before the hasData check and removed again in onPause.
        RajaDataManager.getInstance().setTickCallback(sessionListener);
        if (!RajaDataManager.getInstance().hasData()) {
            finish();
            return;
        }

        boolean detectedChange = false;

        int allCnt = RajaDataManager.getInstance().getPassengerCount();

        // After returning from the summary, goNext leaves both indexes equal to the passenger
        // count. The passenger count may also have shrunk, so both are pulled back to the last
        // passenger.
        if (currentIndex >= allCnt) {
            detectedChange = true;
            // For example, 3 passengers with currentIndex 3 gives 2.
            currentIndex = allCnt - 1;
        }

        if (maxIndex >= allCnt) {
            detectedChange = true;
            maxIndex = allCnt - 1;
        }

        if (detectedChange) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_raja_enter_info);

            // The displayed fragment is refilled with the passenger now at currentIndex, since the
            // clamped index may differ from the one it shows.
            if (currentFragment != null && currentFragment instanceof RajaEnterInfoFragment) {
                ((RajaEnterInfoFragment) currentFragment).setPersonalInfo(RajaDataManager.getInstance().getPassenger(currentIndex));
                ((RajaEnterInfoFragment) currentFragment).fillPersonalInfo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching stops ticks from reaching a paused activity.
        RajaDataManager.getInstance().setTickCallback(null);
    }

    @Override
    public void onBackPressed() {

        // Leaving takes two presses: the first arms a 4000 ms window and shows a warning, and a
        // second press inside that window clears the manager's data and leaves.
        if (!backPressArmed) {
            backPressArmed = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressArmed = false;
                }
            }, 4000);

            Toast.makeText(this, getString(R.string.raja_confirm_back_press), Toast.LENGTH_LONG).show();
        } else {
            RajaDataManager.getInstance().clear();
            super.onBackPressed();
        }
    }

    public boolean backPressArmed = false;

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.bt_confirm_and_next_raja_enter_info) {
            EventTracker.INSTANCE.track(this, BusinessType.Train.name());
            RajaEnterInfoFragment currentFragment = (RajaEnterInfoFragment)
                    getSupportFragmentManager().findFragmentById(R.id.container_raja_enter_info);
            // Validation belongs to the fragment; moving on happens in onPersonalInfoReady, not
            // here.
            if (currentFragment != null) {
                currentFragment.submit();
            }

        } else if (id == R.id.iv_next_info_raja_enter_info) {
            // The next arrow only moves onto steps that are already unlocked, matching the tint
            // set by updateArrows.
            if (isStepLocked(currentIndex)) {
                return;
            }
            EventTracker.INSTANCE.track(this, BusinessType.Train.name());
            goNext();
        } else if (id == R.id.iv_pre_info_raja_enter_info) {
            if (currentIndex == 0) {
                return;
            }
            goPrevious();
        }
    }

    /**
     * Passing maxIndex extends it by one. With 3 passengers at index 2 and maxIndex 2, both become
     * 3, which equals the count, so the summary opens and no fragment is shown.
     */
    public final void goNext() {
        currentIndex++;
        if (currentIndex > maxIndex) {
            maxIndex++;
        }
        if (maxIndex == RajaDataManager.getInstance().getPassengerCount()) {
            startActivity(new Intent(this, RajaSummeryActivity.class));
            return;
        }
        showFragment(createStepFragment(currentIndex), true, false);
        updateArrows(currentIndex);
        refreshViews(true);
    }

    /**
     * Callers guarantee currentIndex is above 0. The button always reads "show next" when going
     * back, because a later step exists.
     */
    public final void goPrevious() {
        currentIndex--;
        showFragment(createStepFragment(currentIndex), false, false);
        updateArrows(currentIndex);
        refreshViews(false);
    }

    /**
     * A dark gray multiply tint marks an arrow as disabled, using the same conditions onClick
     * checks.
     */
    public final void updateArrows(int currentIndex) {
        if (currentIndex == 0) {
            previousArrow.setColorFilter(getResources().getColor(R.color.dark_gray), PorterDuff.Mode.MULTIPLY);
        } else {
            previousArrow.clearColorFilter();
        }
        if (isStepLocked(currentIndex)) {
            nextArrow.setColorFilter(getResources().getColor(R.color.dark_gray), PorterDuff.Mode.MULTIPLY);
        } else {
            nextArrow.clearColorFilter();
        }
    }

    public final boolean isStepLocked(int currentIndex) {
        // A step is locked at the furthest reached index, or once it is not below the entered
        // count. For example, with maxIndex 2 and 2 entered, index 1 is open and index 2 is
        // locked.
        if (currentIndex == maxIndex || currentIndex >= RajaDataManager.getInstance().getEnteredCount()) {
            return true;
        }

        return false;
    }

    @Override
    public void onSessionReset() {
        // The source type is set before the base reset runs.
        RajaDataManager.getInstance().setSourceType(SourceType.USER);
        super.onSessionReset();
    }

    @Override
    public void onPersonalInfoReady(RajaPersonalInfoModel personalInfoModel) {
        // The data is stored at the current index before goNext moves the index.
        RajaDataManager.getInstance().setPassenger(currentIndex, personalInfoModel);
        ViewUtils.hideKeyboard(this);
        goNext();
    }

    /**
     * With cleanFragments, every existing fragment is removed, each in its own transaction, and
     * the new one is added without animation. Otherwise the new fragment replaces the current one,
     * and forward and backward moves use mirrored slide animation pairs.
     */
    public void showFragment(Fragment fragment, boolean forward, boolean cleanFragments) {

        if (cleanFragments) {
            // A failure while removing is logged and ignored, so the new fragment is still added
            // below.
            try {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments != null) {
                    for (Fragment currentFragment : fragments) {
                        if (currentFragment == null) {
                            continue;
                        }
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.remove(currentFragment);
                        transaction.commit();
                    }
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (cleanFragments) {
            transaction.add(R.id.container_raja_enter_info, fragment);
        } else {
            if (forward) {

                transaction.setCustomAnimations(
                        R.anim.push_right_in_without_fade,
                        R.anim.push_right_out_without_fade,
                        R.anim.push_left_in_without_fade,
                        R.anim.push_left_out_without_fade
                );

            } else {

                transaction.setCustomAnimations(
                        R.anim.push_left_in_without_fade,
                        R.anim.push_left_out_without_fade,
                        R.anim.push_right_in_without_fade,
                        R.anim.push_right_out_without_fade
                );
            }
            transaction.replace(R.id.container_raja_enter_info, fragment);
        }

        transaction.commit();
    }
}
