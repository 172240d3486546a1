package com.cyvirel.app.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.batch.android.Batch;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import ir.welvotra.android.core.architecturelegacy.widgets.APRootLayout;
import com.dorlerio.aspardproject.app.R;

import modules.app.core.activity.ActionBackListener;
import modules.app.core.activity.HelpClickListener;
import modules.app.core.activity.ActionUpListener;
import modules.app.core.activity.ActionIconClickListener;
import modules.app.core.activity.ActionTitleClickListener;
import modules.app.core.activity.HomeActivity;
import modules.app.core.activity.LeftClickListener;
import modules.app.core.activity.LoadingRunnable;
import modules.app.core.activity.RightClickListener;
import modules.app.core.activity.TitleClickListener;
import modules.app.core.activity.ToolbarBackListener;
import modules.app.core.activity.TripleBackListener;
import modules.app.core.activity.TripleUpListener;
import modules.app.core.activity.TransitionRunnable;
import modules.app.core.activity.UpListener;
import modules.app.core.state.saved.store.SavedStateHelper;
import modules.app.core.util.FontManager;
import modules.app.core.util.LanguageSettings;
import modules.app.core.session.state.SessionState;
import modules.app.core.ui.toolbar.ToolbarAction;
import modules.tracking.activity.monitor.ActivityMonitor;
import modules.tracking.activity.tracker.ActivityTracker;

import app.locator.ServiceLocator;
import reflection.ClassResolver;

import app.ui.extensions.ThemeUtils;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base activity that includes some common utility functions
 * <p/>
 */
public abstract class APBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    private Object screenComponent;

    /**
     * This screen's component, asked of the application's component on first use as LocalizedActivity does:
     * the injected fragments it hosts (the date pickers, the hybrid pages) take theirs from it.
     */
    @Override
    public Object generatedComponent() {
        if (screenComponent == null) {
            screenComponent = ((app.componentmanager.ComponentStore.Dependencies)
                    ((app.inject.ObjectSupplier) getApplication()).provideValue()).activityComponent(this);
        }
        return screenComponent;
    }

    public InputMethodManager inputMethodManager;


    public ClassResolver appComponent;
    public Toolbar toolbar;
    public ImageView rightImage = null;
    public ImageView leftImage = null;
    public TextView titleView = null;
    /**
     * Every startActivity* override and a shown loading set this false. It becomes true again in
     * onResume (when not loading), when loading ends or in enableTransitions. Back presses and
     * startHomeActivity do nothing while it is false.
     */
    public boolean canNavigate = true;
    /**
     * Set by finish, back press and startHomeActivity; cleared again in onResume.
     */
    public boolean finishing = false;
    public boolean resumed;
    public boolean paused = false;


    /**
     * get the given activity root layout
     * @param apBaseActivity the {link APBaseActivity} to get the root layout
     * @return the given root layout
     */
    public static APRootLayout rootLayoutOf(APBaseActivity apBaseActivity) {
        return apBaseActivity.getRootLayout();
    }

    public final APRootLayout getRootLayout() {
        // Finds the root layout by tag; returns null when no view carries APRootLayout.TAG or
        // that view has another type.
        View rootLayout = getWindow().getDecorView().findViewWithTag(APRootLayout.TAG);
        if (rootLayout != null && rootLayout instanceof APRootLayout) {
            return (APRootLayout) rootLayout;
        } else {
            return null;
        }
    }

    /**
     * Initialize the given toolbar
     *
     * @param toolbarRes the given toolbar resource id
     * @return the given toolbar
     */
    public Toolbar setupToolbar(int toolbarRes) {
        // The help icon is shown by default.
        return setupToolbarWithHelp(toolbarRes, true);
    }

    /**
     * simply hide action bar views (title and image)
     */
    public void hideActionBarViews() {
        hideTitleText();
        resetTitleLayout();
    }

    /**
     * set right image of the toolbar
     *
     * @param resId resId
     */
    public void setRightImage(int resId) {
        // A zero or negative resId, or a toolbar not set up yet, leaves the image unchanged.
        if (resId > 0 && toolbar != null) {
            rightImage = (ImageView) toolbar.findViewById(R.id.img_right);
            if (rightImage != null) {
                rightImage.setImageResource(resId);
            }
        }
    }

    /**
     * Needs a toolbar set up first. The action icon is hidden, and title padding is applied only
     * when the activity title is non-empty.
     */
    public void resetTitleLayout() {
        toolbar.findViewById(R.id.img_action_icon).setVisibility(View.GONE);
        if (getTitle() != null && getTitle().length() > 0) {
            applyTitleStyle((TextView) toolbar.findViewById(R.id.txt_action_title));
        }
    }

    /**
     * set left image of the toolbar
     *
     * @param resId resId
     */
    public void setLeftImage(int resId) {
        // The left image and the title share one slot: showing the image hides the title view if
        // one was found.
        if (resId > 0 && toolbar != null) {
            leftImage = (ImageView) toolbar.findViewById(R.id.img_left);
            if (leftImage != null) {
                leftImage.setVisibility(View.VISIBLE);
                leftImage.setImageResource(resId);
                if (titleView != null) {
                    titleView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void hideTitleText() {
        toolbar.findViewById(R.id.txt_action_title).setVisibility(View.GONE);
    }

    /**
     * set title text of the toolbar
     *
     * @param titleResId titleResId
     */
    public void setTitleText(int titleResId) {
        // Uses txt_action_titlee, like setupToolbarWithActions. Showing the title hides the left
        // image, the reverse of setLeftImage.
        if (titleResId > 0 && toolbar != null) {
            titleView = (TextView) toolbar.findViewById(R.id.txt_action_titlee);//find view in toolbar
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(titleResId);
                if (leftImage != null) {
                    leftImage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * @return return true if finish was called previously
     */
    public boolean isFinishingRequested() {
        return finishing;
    }

    /**
     * show a toolbar with single action button
     *
     * @param resId resource of given action icon
     */
    public void setActionIcon(int resId) {
        showActionViews();
        ((ImageView) toolbar.findViewById(R.id.img_action_icon)).setImageResource(resId);
    }

    /**
     * return if activity is in paused state
     *
     * @return boolean
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * @return true if the current root layout is visible
     */
    public boolean isRootLayoutShown() {
        // True only when a root layout exists and is loading.
        return getRootLayout() != null && getRootLayout().hasLoadingView();
    }

    /**
     * simply make the action views visible
     */
    public void showActionViews() {
        ImageView imgActionView = (ImageView) toolbar.findViewById(R.id.img_action_icon);
        TextView txtActionTitle = (TextView) toolbar.findViewById(R.id.txt_action_title);
        imgActionView.setVisibility(View.VISIBLE);
        txtActionTitle.setVisibility(View.VISIBLE);
        // With icon and title both shown, the title padding is reset to zero, undoing
        // applyTitleStyle.
        txtActionTitle.setPadding(0, 0, 0, 0);
    }

    public void clearRootLayout() {
        if (getRootLayout() != null) {
            // Ending a loading here allows navigation again, as setLoading(false) does.
            if (getRootLayout().hasLoadingView()) {
                canNavigate = true;
            }
            getRootLayout().hideLoading();
        }
    }

    public void showTitleAndStyle() {
        TextView txtActionTitle = (TextView) toolbar.findViewById(R.id.txt_action_title);
        txtActionTitle.setVisibility(View.VISIBLE);
        // Side padding is applied only when no action icon sits beside the title.
        boolean isIconGone = (toolbar.findViewById(R.id.img_action_icon).getVisibility() == View.GONE);
        if (isIconGone) {
            applyTitleStyle(txtActionTitle);
        }
    }

    //change activity navigation permission
    public void setTransitionEnabled(boolean canNavigate) {
        this.canNavigate = canNavigate;
    }

    public void setFinishing(boolean finishing) {
        this.finishing = finishing;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Language settings are applied as soon as the base context is attached, before onCreate
        // runs.
        LanguageSettings.apply(newBase, this);
    }

    public Toolbar setupToolbarWithHelp(int toolbarRes, boolean showHelp) {
        View v = findViewById(toolbarRes);
        // Null when the id is missing or is not a Toolbar; this.toolbar is then set to null as
        // well.
        Toolbar toolbar = (v != null && v instanceof Toolbar) ? (Toolbar) v : null;
        TextView txtTitle=null;
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            //setup back button
            ImageView imgBack = (ImageView) toolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new ToolbarBackListener(this));

            //apply font to toolbar title
            if (toolbar.findViewById(R.id.txt_title) != null) {
                txtTitle = (TextView) toolbar.findViewById(R.id.txt_title);
                FontManager.applyFont(txtTitle);
                txtTitle.setText(getTitle());
                // This moves the title into the custom view and blanks the built-in one.
                // this.toolbar is assigned only at the end, so on first setup the overridden
                // setTitle("") does not clear txt_title too.
                setTitle("");
            }

            //setup up button in toolbar
            View imgUp = toolbar.findViewById(R.id.img_up);
            if (imgUp != null) {
                imgUp.setOnClickListener(new UpListener(this));
            }
        }

        // Searched in the whole activity, not only the toolbar, so this part runs even when no
        // toolbar was found.
        View imgHelp = findViewById(R.id.img_help);

        if (imgHelp != null) {
            if (showHelp) {
                imgHelp.setVisibility(View.VISIBLE);
                //help click listener
                imgHelp.setOnClickListener(new HelpClickListener(this));
            } else {
                imgHelp.setVisibility(View.GONE);
                //shrink title in case of {help option is removed}
                if(txtTitle!=null) {
                    // Without the help icon, the title gets the standard side padding.
                    applyTitleStyle(txtTitle);
                }
            }
        }

        this.toolbar = toolbar;
        return toolbar;
    }


    @Override
    public void finish() {
        // Marked before either branch, so isFinishingRequested is already true during the
        // navigation.
        setFinishing(true);
        //intercept user to go to HomeActivity
        if (this instanceof HomeActivity && isTaskRoot()) {
            // A HomeActivity that is the last in its task starts the home activity class in a
            // fresh task instead of closing.
            startHomeActivity();
        } else {
            super.finish();
        }
        // Applies to both branches.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void startHomeActivity() {
        // Does nothing while navigation is blocked.
        if (canNavigate) {
            setFinishing(true);
            Intent data = new Intent(this, appComponent.resolveClass(-1001));
            ActivityTracker.track(this);
            // Calls super.finish, not finish(). finish() on a task-root HomeActivity calls back
            // into this method and would loop.
            super.finish();
            // NEW_TASK with CLEAR_TASK drops every activity in the task, leaving only the home
            // activity.
            data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(data);
            // Called after startActivity, so it replaces the right-push animation that
            // startActivity set with the left-push one.
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    //enable next activity navigations(call which is done after this function)
    public void enableTransitions() {
        canNavigate = true;
        TransitionRunnable runnable = new TransitionRunnable(this);
        // TransitionRunnable runs on the UI thread even when this is called from another thread.
        runOnUiThread(runnable);
    }

    /**
     * show default loading
     */
    public void showDefaultLoading() {
        showLoading("", true);
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored entirely while navigation is blocked, for example after a
        // startActivity call until onResume.
        if (canNavigate) {
            if (isRootLayoutShown()) {
                enableTransitions();
            }

            setFinishing(true);

            //intercept user to go to HomeActivity
            if (this instanceof HomeActivity && isTaskRoot()) {
                startHomeActivity();

            } else {
                super.onBackPressed();
            }
            ActivityTracker.track(this);
        }
    }

    /**
     * General initialize component for App
     *
     * @param savedInstanceState the given saved instance for restore dialog or other JVM state value
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before startHomeActivity, which reads appComponent.
        appComponent = ServiceLocator.get(this, ClassResolver.class);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // State is restored only when the activity is being recreated.
        if (savedInstanceState != null) {
            SessionState.getInstance().restore(savedInstanceState);
            SavedStateHelper.getInstance().restore(savedInstanceState);
        }
    }


    @Override
    public void onDestroy() {
        resumed = false;

        // Batch hooks run only on API 15 and above.
        if (Build.VERSION.SDK_INT > 14) { Batch.onDestroy(this); }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (Build.VERSION.SDK_INT > 14) { Batch.onNewIntent(this, intent); }
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Navigation is re-enabled on return unless the root layout is still loading. With no root
        // layout, canNavigate keeps its current value.
        if (getRootLayout() != null && !getRootLayout().hasLoadingView()) {
            canNavigate = true;
        }

        setFinishing(false);
        // Re-applied on every resume, not only when the base context is attached.
        LanguageSettings.apply(this, this);
        ActivityMonitor.get(this).refresh();
        this.resumed = true;
        this.paused = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only singletons that already exist are saved; their static fields are checked directly.
        if (SessionState.instance != null) {
            SessionState.getInstance().save(outState);
        }

        if (SavedStateHelper.instance != null) {
            SavedStateHelper.getInstance().save(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (Build.VERSION.SDK_INT > 14) { Batch.onStart(this); }
    }

    @Override
    public void onStop() {
        if (Build.VERSION.SDK_INT > 14) { Batch.b(this, false, false); }
        super.onStop();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Mirrors the title into the custom txt_title view once a toolbar is set.
        super.setTitle(title);

        if (toolbar != null) {
            TextView t = (TextView) toolbar.findViewById(R.id.txt_title);
            if (t != null) {
                t.setText(title);
            }
        }
    }

    public void onSetupDone() {
        //do nothing, used for overriding purposes
    }

    /**
     * Shows this screen's help when the toolbar's help icon is clicked; screens with help override it.
     */
    protected void showHelp() {
    }

    public static void showHelpOf(APBaseActivity apBaseActivity) {
        apBaseActivity.showHelp();
    }

    //override to disable navigations from this
    @Override
    public void startActivities(Intent[] intents) {
        // Each start* override blocks further navigation until onResume or enableTransitions.
        canNavigate = false;
        super.startActivities(intents);
    }

    @Override
    public void startActivity(Intent intent) {
        canNavigate = false;
        super.startActivity(intent);
        // Only this overload applies the right-push animation.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        canNavigate = false;
        if (Build.VERSION.SDK_INT >= 16) {
            super.startActivityForResult(intent, requestCode, options);
        }

    }

    public void showNoInternetDialog() {
        AnnounceDialog.Builder builder = AnnounceDialog.builder();
        builder.type = AnnounceDialog.AnnounceDialogType.TRANSACTION_ERROR;
        builder.confirmText = getString(R.string.confirm);
        builder.setMessage(getString(R.string.err_no_internet_connection));
        builder.show(getSupportFragmentManager(), "");
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);

        if (toolbar != null) {
            TextView t = (TextView) toolbar.findViewById(R.id.txt_title);
            if (t != null) {
                t.setText(titleId);
            }
        }
    }

    /**
     * Loading toolbar and set up the action button in it
     *
     * @param toolbarRes    the given toolbar resource id
     * @param titleStringId title of the given toolbar
     * @return the given toolbar
     */
    public Toolbar setupToolbarWithAction(int toolbarRes,
                                          int titleStringId,
                                          int iconResId,
                                          ToolbarAction toolbarAction) {
        View v = findViewById(toolbarRes);
        Toolbar toolbar = (v != null && v instanceof Toolbar) ? (Toolbar) v : null;
        ImageView imgActionView = null;
        TextView txtActionTitle = null;
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            //setup back button
            ImageView imgBack = (ImageView) toolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new ActionBackListener(this));

            //apply font to toolbar
            if (toolbar.findViewById(R.id.txt_action_title) != null) {
                txtActionTitle = (TextView) toolbar.findViewById(R.id.txt_action_title);
                FontManager.applyFont(txtActionTitle);
                if (titleStringId > 0) {
                    txtActionTitle.setText(titleStringId);
                }
            }

            //setup up button in toolbar
            View imgUp = toolbar.findViewById(R.id.img_up);
            if (imgUp != null) {
                imgUp.setOnClickListener(new ActionUpListener(this));
            }

            imgActionView = (ImageView) toolbar.findViewById(R.id.img_action_icon);
            if (imgActionView != null) {
                imgActionView.setImageResource(iconResId);
            }
        }

        // Click handlers are attached only when both the icon and the title exist.
        if (imgActionView != null && txtActionTitle != null) {
            imgActionView.setOnClickListener(new ActionIconClickListener(this, toolbarAction));
            txtActionTitle.setOnClickListener(new ActionTitleClickListener(this, toolbarAction));
        }


        this.toolbar = toolbar;
        return toolbar;
    }

    /**
     * Loading toolbar with right image, left image and title, each with its own action
     *
     * @param toolbarRes    the given toolbar resource id
     * @param titleStringId title of the given toolbar
     * @return the given toolbar
     */
    public Toolbar setupToolbarWithActions(int toolbarRes,
                                           int titleStringId,
                                           int rightIconResId,
                                           int leftIconResId,
                                           ToolbarAction rightAction,
                                           ToolbarAction leftAction,
                                           ToolbarAction titleAction) {
        View v = findViewById(toolbarRes);
        Toolbar toolbar = (v != null && v instanceof Toolbar) ? (Toolbar) v : null;
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            //setup back button
            ImageView imgBack = (ImageView) toolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new TripleBackListener(this));

            rightImage = (ImageView) toolbar.findViewById(R.id.img_right);
            leftImage = (ImageView) toolbar.findViewById(R.id.img_left);

            //apply font to toolbar title
            if (toolbar.findViewById(R.id.txt_action_titlee) != null) {
                titleView = (TextView) toolbar.findViewById(R.id.txt_action_titlee);
                FontManager.applyFont(titleView);
                if (titleStringId > 0) {
                    leftImage.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(titleStringId);
                }
            }

            //setup up button in toolbar
            View imgUp = toolbar.findViewById(R.id.img_up);
            if (imgUp != null) {
                imgUp.setOnClickListener(new TripleUpListener(this));
            }

            if (rightImage != null && rightIconResId > 0) {
                rightImage.setImageResource(rightIconResId);
            }

            //left image replaces the title
            if (leftImage != null && leftIconResId > 0) {
                // When both a title and a left icon are given, the left icon wins and the title is
                // hidden.
                titleView.setVisibility(View.GONE);
                leftImage.setVisibility(View.VISIBLE);
                leftImage.setImageResource(leftIconResId);
            }
        }

        // Handlers are attached only when the right image, left image and title view were all
        // found.
        if (rightImage != null && titleView != null && leftImage != null) {
            rightImage.setOnClickListener(new RightClickListener(this, rightAction));
            leftImage.setOnClickListener(new LeftClickListener(this, leftAction));
            titleView.setOnClickListener(new TitleClickListener(this, titleAction));
        }

        this.toolbar = toolbar;
        return toolbar;
    }

    public void setLoading(boolean loading) {
        showLoading("", loading);
    }

    public void showLoading(String message, boolean loading) {
        // Ignored when there is no root layout; a show request is also ignored while it is already
        // loading. Navigation is blocked while loading and allowed again when loading ends.
        if (getRootLayout() != null && (!loading || !getRootLayout().hasLoadingView())) {
            this.canNavigate = !loading;
            runOnUiThread(new LoadingRunnable(this, loading, message));
        }
    }

    public void startActivityWithAnimation(Intent intent, int enterAnim, int exitAnim) {
        // Calls super directly, so canNavigate is left unchanged and only the given animations
        // apply.
        super.startActivity(intent);
        overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        canNavigate = false;
        super.startActivities(intents, options);
    }

    //override this for disabling some functionalities by super class
    @Override
    public void startActivity(Intent intent, Bundle options) {
        // Unlike startActivity(Intent), this does not override the transition animation.
        canNavigate = false;
        super.startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        canNavigate = false;
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Set up the margins and padding for the given title textView
     *
     * @param textView the given text view of the title
     */
    public final void applyTitleStyle(TextView textView) {
        // Equal 8 dp padding at start and end, and no vertical padding.
        textView.setPadding(ThemeUtils.dpToPx(this, 8f), 0, ThemeUtils.dpToPx(this, 8f), 0);
    }
}
