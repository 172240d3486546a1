/*
 * Activity base that sets up toolbars and titles, shows a loading overlay on the root layout,
 * handles back presses and restarts the screen. Its dependencies are injected into public fields
 * before onCreate. readyToShow gates back handling and refreshScreen: every activity start clears
 * it, hideProgress sets it, onResume sets it when no loading view is shown, and
 * showLoadingWithMessage sets it to its sync argument. finishRequested is set by finish and
 * handleBackPressed and cleared in onResume. The back callback registered in onCreate sends back
 * presses to handleBackPressed.
 */
package app.resources11;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.DatabaseSpec;
import app.display.ContextDisplayer;
import app.ui.extensions.ActivityExtensionsKt;
import app.ui.extensions.ViewExtensionsKt;
import app.util2.DimenUtils;
import di.module.SettingsStore;
import reflection.ClassResolver;
import ui.click.DebouncedClickListener;
import ui.theme.ThemeController;

import ir.welvotra.android.core.architecturelegacy.widgets.APRootLayout;

public abstract class BaseToolbarActivity extends InjectableActivity {

    /**
     * True from onResume until onPause; onDestroy also clears it.
     */
    public boolean isActive;

    public Toolbar toolbar;
    /**
     * While false, handleBackPressed and refreshScreen do nothing.
     */
    public boolean readyToShow = true;
    public InputMethodManager inputMethodManager;
    /**
     * Set by finish and handleBackPressed, and cleared on every onResume.
     */
    public boolean finishRequested = false;
    /**
     * Injected; refreshScreen asks it for the class to relaunch.
     */
    public ClassResolver navigator;
    /**
     * Injected; shown from a long press on the toolbar's img_up view.
     */
    public ContextDisplayer exitHandler;
    /**
     * Set on the first onPause and never cleared in this class.
     */
    public boolean wasPaused = false;
    /**
     * Injected; it applies the theme at the start of onCreate, so it must be set before then.
     */
    public ThemeController themeController;
    /**
     * Injected; its isEncrypted result decides whether img_up gets the long-press handler.
     */
    public DatabaseSpec featureFlags;
    public SettingsStore analytics;

    /**
     * Writes the title into the toolbar's txt_title view when there is one, otherwise into the
     * toolbar's own title. Until this.toolbar is set, only the activity title changes.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (toolbar != null) {
            TextView tv = toolbar.findViewById(ViewIds.txt_title);
            if (tv != null)
                tv.setText(title);
            else
                toolbar.setTitle(title);
        }
    }

    /**
     * Each start override clears readyToShow, so back presses and refreshScreen are ignored until
     * this activity resumes or hideProgress runs.
     */
    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        readyToShow = false;
        super.startActivities(intents, options);
    }

    @Override
    public void startActivity(Intent intent) {
        readyToShow = false;
        super.startActivity(intent);
        // Only this overload applies the push-right transition; the overloads with options or a
        // request code keep the default animation.
        ActivityExtensionsKt.overridePushRightTransition(this, null, null);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        readyToShow = false;
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void startActivities(Intent[] intents) {
        readyToShow = false;
        super.startActivities(intents);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        readyToShow = false;
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        readyToShow = false;
        super.startActivity(intent, options);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (toolbar != null) {
            TextView tv = toolbar.findViewById(ViewIds.txt_title);
            if (tv != null)
                tv.setText(titleId);
            else
                toolbar.setTitle(titleId);
        }
    }

    /**
     * Static form of findRootLayout, so it may also return null.
     */
    public static APRootLayout rootLayoutOf(BaseToolbarActivity activity) {
        return activity.findRootLayout();
    }

    public final void applyTitlePadding(TextView tv) {
        // 8 dp on the left and right, converted to pixels by DimenUtils.dpToPx. Used when the help
        // icon is hidden.
        Integer padding = 8;
        tv.setPadding(DimenUtils.dpToPx(padding), 0, DimenUtils.dpToPx(padding), 0);
    }

    public final APRootLayout findRootLayout() {
        // Searches the whole decor view for the root layout's tag. Returns null when no view has
        // the tag or the tagged view is of another type.
        View rootLayout = getWindow().getDecorView().findViewWithTag(APRootLayout.TAG);
        return rootLayout != null && rootLayout instanceof APRootLayout ? (APRootLayout) rootLayout : null;
    }

    public void hideOverlay() {
        if (findRootLayout() != null) {
            findRootLayout().hideToolbar();
        }
    }

    public void inflateToolbarStub() {
        // Once inflated, the stub is no longer in the hierarchy, so later calls find no ViewStub
        // and do nothing.
        View toolbarStub = findViewById(ViewIds.toolbar_stub);
        if (toolbarStub instanceof ViewStub) {
            ((ViewStub) toolbarStub).inflate();
        }
    }

    /**
     * Makes the toolbar with idRes the support action bar with its own title hidden. The up arrow
     * depends on layout direction: the left-arrow icon for RTL, the right-arrow icon otherwise.
     * this.toolbar is assigned last, so setTitle reaches this toolbar only after the call.
     */
    public void setUpToolbar(int idRes) {
        Toolbar supportToolbar = findViewById(idRes);
        setSupportActionBar(supportToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setHomeAsUpIndicator(getLanguageManager().isRtl() ? DrawableResources.ic_toolbar_arrow_left : DrawableResources.ic_toolbar_arrow_right);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeActionContentDescription(StringResources.ap_general_return);
        }
        toolbar = supportToolbar;
    }

    /**
     * Starts the intent through super.startActivity, which skips this class's override, so
     * readyToShow stays unchanged and no result is requested. The transition then uses the given
     * animations.
     */
    public void launchForResult(Intent intent, int enterAnim,
                                int exitAnim) {
        super.startActivity(intent);
        ActivityExtensionsKt.overridePushRightTransition(this, enterAnim, exitAnim);
    }

    /**
     * Uses apSupportToolbar as the action bar without an up arrow. Unlike setUpToolbar it leaves
     * this.toolbar untouched, so setTitle does not reach this toolbar.
     */
    public void setUpDefaultToolbar() {
        Toolbar toolbar = findViewById(ViewIds.apSupportToolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    public void setUpSupportToolbar() {
        setUpToolbar(ViewIds.apSupportToolbar);
    }

    public Toolbar initToolbar(int id) {
        return initToolbarWithOptions(id, true);
    }

    /**
     * Inflates the toolbar stub if there is one, then wires the Toolbar with the given id. If that
     * view is missing or is not a Toolbar, the method returns null and also sets this.toolbar to
     * null; the help icon is still updated.
     */
    public Toolbar initToolbarWithOptions(int id, boolean showHelp) {
        inflateToolbarStub();
        View toolbarView = findViewById(id);
        TextView titleView = null;
        Toolbar tb;
        if (toolbarView != null && toolbarView instanceof Toolbar) {
            tb = (Toolbar) toolbarView;
        } else {
            tb = null;
        }
        if (tb != null) {
            setSupportActionBar(tb);

            // Any toolbar passed here must contain img_back; if it is missing, setOnClickListener
            // throws NullPointerException.
            ImageView imgBack = tb.findViewById(ViewIds.img_back);
            imgBack.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Goes through the dispatcher so that backPressedCallback, and so
                    // handleBackPressed, run.
                    getOnBackPressedDispatcher().onBackPressed();
                }
            });
            if (tb.findViewById(ViewIds.txt_title) != null) {
                titleView = tb.findViewById(ViewIds.txt_title);
                titleView.setText(getTitle());
                // After the title is copied into txt_title, the activity title is cleared.
                // this.toolbar is assigned only at the end of the method.
                setTitle("");
            }
            View vImgUp = tb.findViewById(ViewIds.img_up);
            if (vImgUp != null) {
                if (featureFlags.isEncrypted()) {
                    vImgUp.setOnLongClickListener((View v) -> {
                        exitHandler.show(BaseToolbarActivity.this, true);
                        return true;
                    });
                }
            }
        }
        // Looked up on the whole activity rather than the toolbar, so it is handled even when no
        // toolbar was found.
        View vImgHelp = findViewById(ViewIds.img_help);
        if (vImgHelp != null) {
            if (showHelp) {
                vImgHelp.setVisibility(View.VISIBLE);
            } else {
                vImgHelp.setVisibility(View.GONE);
                if (titleView != null) {
                    // With the help icon gone, the title gets the same 8 dp padding on both sides.
                    applyTitlePadding(titleView);
                }
            }
        }
        this.toolbar = tb;
        return tb;
    }

    public boolean isFinishRequested() {
        return finishRequested;
    }

    /**
     * Does nothing while readyToShow is false, for example after an activity start or during a
     * loading started with sync false. Otherwise it hides any loading view, marks finish as
     * requested, runs the system back action and hides the keyboard.
     */
    public void handleBackPressed() {
        if (readyToShow) {
            if (isRootLayoutShowing())
                hideProgress();
            setFinishRequested(true);
            defaultBackPressed();
            ActivityExtensionsKt.hideKeyboard(this);
        }
    }

    /**
     * Routes every back press (and the up arrow, which goes through the dispatcher) into
     * handleBackPressed; registered in onCreate.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            handleBackPressed();
        }
    };

    /**
     * The system's back action (fragment back stack, else finish), run with backPressedCallback
     * switched off so it does not come back here.
     */
    public void defaultBackPressed() {
        backPressedCallback.setEnabled(false);
        getOnBackPressedDispatcher().onBackPressed();
        // Re-enabled immediately so the next back press is routed here again.
        backPressedCallback.setEnabled(true);
    }

    public boolean isRootLayoutShowing() {
        return findRootLayout() != null && findRootLayout().hasLoadingView();
    }

    /**
     * Like setTitle, but targets txt_action_title and never changes the activity's own title.
     */
    public void setActionTitle(CharSequence title) {
        if (toolbar != null) {
            TextView tv = toolbar.findViewById(ViewIds.txt_action_title);
            if (tv != null)
                tv.setText(title);
            else
                toolbar.setTitle(title);
        }
    }

    public void setReadyToShow(boolean showRootLayout) {
        readyToShow = showRootLayout;

    }

    /**
     * Shows the loading view with an empty message. With sync false, back presses are blocked
     * until hideProgress.
     */
    public void setSyncEnabled(boolean sync) {
        showLoadingWithMessage("", sync);
    }


    public void setFinishRequested(boolean finishRequested) {
        this.finishRequested = finishRequested;
    }

    /**
     * Does nothing when there is no root layout or a loading view is already shown, so a second
     * call cannot change the message or readyToShow. The loading view gets showLoading(!sync). For
     * example, showProgress passes true, so back presses stay allowed and showLoading(false) is
     * called; setSyncEnabled(false) blocks back presses and calls showLoading(true).
     */
    public void showLoadingWithMessage(final String message, final boolean sync) {
        final boolean ready = sync;
        if (findRootLayout() != null && !findRootLayout().hasLoadingView()) {
            // Set on the calling thread, before the view work posted to the UI thread runs.
            readyToShow = sync;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ActivityExtensionsKt.hideKeyboard(BaseToolbarActivity.this);
                    rootLayoutOf(BaseToolbarActivity.this).showLoading(!ready);
                    rootLayoutOf(BaseToolbarActivity.this).setMessage(message);
                }
            });
        }
    }

    /**
     * Re-enables back handling at once, then removes the loading view on the UI thread if a root
     * layout exists.
     */
    public void hideProgress() {
        readyToShow = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rootLayoutOf(BaseToolbarActivity.this) != null) {
                    rootLayoutOf(BaseToolbarActivity.this).hideLoading();
                }
            }
        });
    }

    /**
     * Ends the flow this screen belongs to (a report closing its payment): the screen finishes.
     */
    public void finishFlow() {
        finish();
    }

    /**
     * Shows the root layout's toolbar again, reversing hideOverlay.
     */
    public void refreshRootLayout() {
        if (findRootLayout() != null)
            findRootLayout().showToolbar();
    }

    public void showProgress() {
        showLoadingWithMessage("", true);
    }

    @Override
    public void finish() {
        setFinishRequested(true);
        super.finish();
    }

    /**
     * Runs only when readyToShow is true. It hides the keyboard from the focused view, or from the
     * window when nothing has focus, closes this screen, and starts the class that navigator
     * returns as the only activity of a new task.
     */
    public void refreshScreen() {
        if (readyToShow) {
            Intent intent = new Intent(this, navigator.resolveClass(-1001));
            View currentFocus = getCurrentFocus();
            if (currentFocus != null)
                ViewExtensionsKt.hideSoftKeyboard(currentFocus);
            else
                ActivityExtensionsKt.hideKeyboard(BaseToolbarActivity.this);
            super.finish();
            ActivityExtensionsKt.overridePushRightTransition(this, null, null);
            // Relaunch the target screen as the only activity of a new task
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Goes through this class's startActivity, which clears readyToShow and applies the
            // push-right transition.
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // themeController must already be set here. InjectableActivity injects when the context
        // becomes available, which happens during super.onCreate.
        themeController.setTheme(this, -1);
        // Registered with this activity as the lifecycle owner, so the callback is removed when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    public void onDestroy() {
        isActive = false;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is treated as a back press, so it goes through handleBackPressed.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        wasPaused = true;
    }

    /**
     * readyToShow is restored unless a root layout shows a loading view. In that case it stays as
     * it was until hideProgress.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (findRootLayout() == null || !findRootLayout().hasLoadingView())
            readyToShow = true;
        // Coming back to the screen cancels an earlier finish request.
        setFinishRequested(false);
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
