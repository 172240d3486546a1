/*
 * Runs the home screen. It wires a toolbar, a side drawer, a swipeable page menu, a sliding-up
 * bottom panel of shortcut buttons and a profile and score header, and it shows the profile,
 * score, errors and notices that `MainPresenter` delivers through the `MainView` callbacks. The
 * page menu is built only once both the pager's measured height (`panelHeight`) and the dashboard
 * sync data have arrived, and `pendingRefresh` carries an unfinished build over to `onResume`. A
 * landscape QR fragment tagged "Rotate" is added by `showRotateQr` and removed by `onLoad`,
 * `hideProgress2` and back handling. `onCreate` has to inflate the layout before any setup helper
 * runs, and listeners added in `onCreate`/`onStart`/`onResume` are removed in
 * `onDestroy`/`onStop`/`onPause`.
 */
package com.cyvirel.app.activities.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ui.theme.ThemeController;

import com.google.android.material.button.MaterialButton;
import com.cyvirel.app.hybrid.HybridFragment;
import com.cyvirel.app.managers.menu.MenuManager;
import com.cyvirel.app.models.persistent.RequestProfile;
import com.cyvirel.app.mvp.micropayment.MicroPaymentBarcodeActivity;
import com.cyvirel.app.mvp.micropayment.RotateQrFragment;
import com.cyvirel.app.mvp.repeatable.RecentFragment;
import com.cyvirel.app.mvp.repeatable.RepeatableState;
import com.cyvirel.app.mvp.wallet.WalletActivity;
import com.cyvirel.app.views.widgets.indicator.CirclePageIndicator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.resources3.AnimRes;
import com.dorlerio.aspardproject.app.R;
import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;

import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsHelper;
import app.analytics2.MainPresenter;
import app.analytics2.MainView;
import app.analytics2.ScoreAdapter;

import app.analytics.AnalyticsTracker;
import app.barcode.scan.BarcodeScanPresenter;
import app.barcode.scan.BarcodeScanView;
import app.browser.BrowserLauncher;
import app.changelog3.ChangelogHost;
import app.cities.RequestProfileCache;
import app.config5.ConfigListener;
import app.config5.ConfigStore;
import app.core.binding.Binder;
import app.data.items.ItemRepository;
import app.di.PaymentApplication;
import app.display.ContextDisplayer;
import app.domain.ObservableValue;
import app.lifecycle.Logger2;
import app.logging.AppLogger;
import app.mvp.sync.ActionCallback;
import app.notification.NotificationHandler;
import app.service.Service2;
import app.service.SyncDataError;
import app.service.SyncDataRequest;
import app.service.SyncDataResult;
import ir.welvotra.android.core.sync.domain.model.RequestMode;
import app.sidebar.DrawerManager;
import model.SidebarItem;
import app.subscription2.SubscriptionRepository;
import app.ui.menu.BaseFragmentStateAdapter;
import app.ui.menu.MenuFragmentStateAdapter;
import app.ui.menu.SideMenuAdapter;
import app.dialog2.MessageDialog;
import ui.click.DebouncedClickListener;
import ui.theme2.AccentColor;
import sync2.SyncRequests;
import notification.payload.NotificationPayload;
import ip.restriction.ApiVersion;
import ip.restriction.IpRestrictedConfig;

import ir.welvotra.android.analytics.model.AnalyticMethodType;
import ir.welvotra.android.analytics.model.AnalyticServiceType;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.notification.domain.model.PushNotification;
import ir.welvotra.android.core.profile.entity.ProfileEntity;
import ir.welvotra.android.core.score.entity.ScoreEntity;
import ir.welvotra.android.core.util.legacy.OrientationDetector;
import ir.welvotra.android.dashboard.presentation.DashboardActivity;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class MainActivity extends InjectableMainActivity
        implements MainView,
                ObservableValue.ValueObserver,
        OrientationDetector.OrientationChangeListener,
        ActionCallback {
    /**
     * Set to true at the end of the setup part of `onCreate` and never reset here, so after that
     * it stays true for the life of the process.
     */
    public static boolean created;
    public TextView titleText;
    public TextView accessLevelText;
    /**
     * Set by the dashboard sync callback just before it calls `setupPager`. It stays true only
     * when that build returned early because the height was still zero, or when it threw, and
     * `onResume` then tries the build again.
     */
    public boolean pendingRefresh = false;
    public LinearLayout showcasePanel;
    public View scoreRoot;
    public TextView scoreTitle;
    public ImageView scoreArrow;
    public RecyclerView scoreRecycler;
    /**
     * Last page chosen by the user. It is -1 until `restorePage` first runs, and it is kept across
     * pager rebuilds so the same page is shown again.
     */
    public int currentPage = -1;

    /**
     * Handle returned by the changelog sheet. `onDestroy` closes it if it is set.
     */
    public Closeable closeable;
    /**
     * Height of the pager in pixels, measured once by the global layout listener in `setupViews`.
     * Zero means not measured yet, and `setupPager` does nothing until it changes.
     */
    public int panelHeight;
    public CirclePageIndicator pageIndicator;

    public Handler handler;
    public BarcodeScanView barcodeCallbacks;
    public BarcodeScanPresenter barcodeScanner;
    public NotificationHandler qrScanHandler;
    public ContextDisplayer homeActionHandler;

    public DrawerManager sidebarHelper;
    public ThemeController sessionManager;
    public SubscriptionRepository eventBus;
    public ItemRepository subscriptionManager;
    public ConfigListener lifecycleObserver;
    public OrientationDetector orientationDetector;
    public ConfigStore configProvider;

    /**
     * Last settled state of the sliding panel. `DRAGGING` is never stored, so during a drag it
     * still holds the state the drag started from. Its ordinal is written to the saved state under
     * "sliding".
     */
    public SlidingUpPanelLayout.PanelState panelState = null;
    public ImageView profileImage;
    public ChangelogHost sheetHelper;
    public PanelStateListener panelListener;
    public View profileClickArea;
    public Button editProfileButton;
    public DrawerLayout drawerLayout;
    /**
     * Action ids of the sidebar entries, indexed in step with the titles and icons from the
     * sidebar helper.
     */
    public int[] sidebarIcons;
    public SideMenuAdapter drawerAdapter;
    public ImageButton retryButton;
    public ProgressBar profileProgress;
    public MainPresenter presenter2;
    /**
     * Holds the five level badge views, added in order by `setupViews`. `showProfile` indexes it
     * from 0 to 4.
     */
    public final ArrayList<ImageView> scoreBadges = new ArrayList<>(5);
    public TextView mobileNoText;
    public ImageButton toggleButton;

    public BaseFragmentStateAdapter pagerAdapter;
    public ViewPager2 viewPager;

    public SlidingUpPanelLayout slidingLayout;

    public MenuManager menuManager;

    /**
     * Where the screen was opened from. It defaults to `USER` and is replaced by the "source_type"
     * intent extra in `onCreate`.
     */
    public SourceType sourceType = SourceType.USER;

    /**
     * Lets one outside party hear panel state changes. A new listener replaces the old one, and
     * null turns notifications off.
     */
    public void setPanelListener(PanelStateListener panelListener) {
        this.panelListener = panelListener;
    }

    /**
     * Creates the `BarcodeHost` adapter on first use and returns the same instance after that.
     */
    private BarcodeScanView getBarcodeCallbacks() {
        if (this.barcodeCallbacks == null) {
            this.barcodeCallbacks = new BarcodeHost();
        }
        return barcodeCallbacks;
    }

    /**
     * Fills the drawer header from the profile and ignores a null profile. Text fields change only
     * for non-null values, so earlier text stays. The edit button is shown only with non-empty
     * text. Badges are redrawn only when 1 ≤ maxLevel ≤ 5 and 0 ≤ level ≤ maxLevel. For example,
     * level 2 with maxLevel 4 gives badges 0 and 1 active, 2 and 3 inactive, and 4 hidden. The two
     * deeplinks are stored as view tags for `onClickUrl`, and the progress spinner is hidden last.
     */
    @Override
    public void showProfile(ProfileEntity profile) {
        if(profile == null){
            return;
        }
        if(profile.getTitle() != null){
            titleText.setText(profile.getTitle());
        }
        if(profile.getSubTitle()!= null){
            mobileNoText.setText(profile.getSubTitle());
        }
        if(profile.getLevelDesc()!= null){
            accessLevelText.setText(profile.getLevelDesc());
        }
        if(profile.getButtonText() != null && !profile.getButtonText().isEmpty()){
            editProfileButton.setText(profile.getButtonText());
            editProfileButton.setVisibility(View.VISIBLE);
        }else{
            editProfileButton.setVisibility(View.INVISIBLE);
        }
        // Both bounds are checked because the loops below index `scoreBadges` directly, and the
        // list holds only five views. Out-of-range values leave the badges as they were.
        if(profile.getMaxLevel() >= 1 && profile.getMaxLevel() <= 5
                && profile.getLevel() >=0 && profile.getLevel() <= profile.getMaxLevel()){
            for(int i = 0 ; i < profile.getLevel() ; i++){
                scoreBadges.get(i).setImageResource(DrawableIds.ic_badge_level_active);
                scoreBadges.get(i).setVisibility(View.VISIBLE);
            }
            for(int i = profile.getLevel() ; i < profile.getMaxLevel() ; i++){
                scoreBadges.get(i).setImageResource(DrawableIds.ic_badge_level_deactive);
                scoreBadges.get(i).setVisibility(View.VISIBLE);
            }
            for(int i = profile.getMaxLevel() ; i < 5 ; i++){
                scoreBadges.get(i).setVisibility(View.GONE);
            }
        }
        if(profile.getAvatar() != null && !profile.getAvatar().isEmpty()){
            // Loads the avatar asynchronously with Coil, with a crossfade, straight into the
            // profile image view. An empty or null avatar leaves the old image and its visibility
            // unchanged.
            final coil.request.ImageRequest request = new coil.request.ImageRequest.Builder(this)
                    .data(profile.getAvatar())
                    .target(profileImage)
                    .transitionFactory(new coil.transition.CrossfadeTransition.Factory())
                    .build();
            coil.Coil.imageLoader(this).enqueue(request);
            profileImage.setVisibility(View.VISIBLE);
        }
        // A null deeplink clears the tag, which makes later clicks on that view do nothing in
        // `onClickUrl`.
        editProfileButton.setTag(profile.getDeeplinkButton());
        profileClickArea.setTag(profile.getDeeplinkProfile());
        profileProgress.setVisibility(View.INVISIBLE);

    }

    /**
     * Removes the landscape QR fragment, with the dialog exit animation, if one is attached under
     * the "Rotate" tag and the activity is not finishing. The state-loss-tolerant commit lets this
     * run from orientation or back events even after the state has been saved.
     */
    @Override
    public void onLoad() {
        if(!isFinishRequested()) {
            Fragment rotateFragment = getSupportFragmentManager().findFragmentByTag("Rotate");
            if (rotateFragment != null && rotateFragment instanceof RotateQrFragment) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out);
                fragmentTransaction.remove(rotateFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Rebuilds the whole drawer, so the sidebar entries are filtered again against the current
     * visibility flags.
     */
    @Override
    public void onSupportRefresh() {
        this.setupDrawer();
    }

    /**
     * Reuses the title field to show the error text, and shows the retry button that reloads both
     * profile and score.
     */
    @Override
    public void showError(String message) {
        retryButton.setVisibility(View.VISIBLE);
        titleText.setText(message);
        profileProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showScoreError(String message) {
        scoreRoot.setVisibility(View.GONE);
    }

    /**
     * Shows a custom centered toast only when there is no active network. If a network exists,
     * nothing happens.
     */
    public final void checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) {
            final Toast toast = new Toast(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(LayoutIds.layout_no_internet, null);
            TextView textView = (TextView) v.findViewById(ResourceIds.txt_toast);
            textView.setText(StringResourceIds.ap_general_internet_connection_error);
            ImageView imageView = (ImageView) v.findViewById(ResourceIds.img_toast_icon);
            imageView.setImageResource(DrawableIds.internet_error);
            toast.setView(v);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // A 3-second timer with 1-second ticks calls `show()` on each tick and once more at
            // the end, so the same toast is shown several times in a row.
            new CountDownTimer(3000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    toast.show();
                }

                @Override
                public void onFinish() {
                    toast.show();
                }

            }.start();
        }
    }

    /**
     * Only an expanded panel is collapsed. Other states, such as dragging or anchored, are left
     * alone.
     */
    public void collapsePanel() {
        if(this.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * Any view attached to the window supplies the token needed to hide the soft keyboard. The
     * pager is used here, so it must already have been found by `setupViews`.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if(imm != null){
            imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
        }
    }

    /**
     * Shows the swipe showcase only the first time. The "user_learned" flag is set before showing,
     * so later calls and `setupPager` skip it.
     */
    public final void showShowcaseIfNeeded() {
        if(!analytics.getBoolean("user_learned", false)) {
            analytics.putBoolean("user_learned", true);
            showcasePanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds to the old dashboard sync service. Each result loads the menu pages and rebuilds the
     * pager. Errors are ignored, so the pager keeps its previous pages.
     */
    public final void subscribeProfileUpdates() {
        SyncDataRequest request = new SyncDataRequest(Service2.DashboardOld.INSTANCE, RequestMode.DEFAULT);
        subscriptionManager.bind(request, new Binder() {
            @Override
            public void bind(SyncDataResult result) {
                menuManager.loadPages(result.getData());
                // Set before `setupPager`, which clears it on success. If the pager has no height
                // yet it stays true and `onResume` retries.
                pendingRefresh = true;
                setupPager();
            }

            @Override
            public void unbind(SyncDataError error) {
            }
        });
    }

    /**
     * Selects the page in ViewPager.
     * Focuses the operation to the next frame.
     *
     * @param page index of the page to select
     */
    public void selectPage(final int page) {
        // Skips the request when the page is already current, when there is no adapter, or when
        // the index is at or past the item count. The change is posted so it runs after any
        // pending layout, with no smooth scroll.
        if (this.viewPager.getCurrentItem() != page && (pagerAdapter!= null && page < pagerAdapter.getItemCount())) {
            viewPager.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(page, false);
                        }
                    });
        }
    }

    /**
     * Opens the deeplink stored as a String tag on the clicked view through the presenter, as a
     * deep-link source, and then closes the drawer. Views without a String tag are ignored.
     */
    public final void onClickUrl(View v) {
        if(v.getTag() == null || !(v.getTag() instanceof String)){
            return;
        }
        ((MainPresenter) getPresenter()).startService((String)v.getTag(), MainActivity.this, SourceType.DEEP_LINK, true);
        drawerLayout.close();
    }

    /**
     * Must run before anything uses `getPresenter()`, because `createPresenter` returns this same
     * injected instance.
     */
    public final void attachPresenter(){
        presenter2.attachActivity(this);
    }

    /**
     * Back is handled in order of priority. First the repeat list's active selection is cleared,
     * then the rotate QR fragment is removed, then the expanded panel is collapsed, then an open
     * drawer is closed. Only when none of these apply does the default back handling run.
     */
    @Override
    public void handleBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(ResourceIds.fragment_repeat);
        if(fragment instanceof RecentFragment && ((RecentFragment)fragment).clearSelectionIfActive()){
            return;
        }
        Fragment qrFrag = getSupportFragmentManager().findFragmentByTag("Rotate");
        if(qrFrag != null && qrFrag.isVisible()) {
            onLoad();
        } else if(this.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED){
            this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if(drawerLayout.isDrawerOpen(Gravity.START) || drawerLayout.isDrawerOpen(Gravity.END)){
            drawerLayout.closeDrawers();
        } else {
            super.handleBackPressed();
        }
    }


    /**
     * Sets up the pager for reusable pages.
     */
    public final void setupPager() {
        // A zero height means the layout pass hasn't happened. The global layout listener in
        // `setupViews` calls back here once the height is known.
        if (panelHeight == 0) {
            return;
        }
        // Pages get the pager height minus 32 pixels. For example, a measured height of 800 gives
        // 768.
        pagerAdapter = new MenuFragmentStateAdapter(this, menuManager, panelHeight - 32);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // Run after the adapter is set, so `selectPage` can check the index against the new item
        // count.
        restorePage();
        // The indicator, and possibly the showcase, only matter when there is more than one page
        // to swipe. The showcase also waits until onboarding has been seen.
        if (this.pagerAdapter.getItemCount() > 1) {
            pageIndicator.setVisibility(View.VISIBLE);
            if(!analytics.getBoolean("user_learned", false)
                    && configProvider.current().getBoardingSeen()) {
                showcasePanel.setVisibility(View.VISIBLE);
                analytics.putBoolean("user_learned", true);
            }
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
        pendingRefresh = false;
    }

    /**
     * Sets up the drawer views.
     */
    public void setupDrawer() {
        // Each call adds a new drawer listener and a new adapter to the freshly found views.
        // `onSupportRefresh` relies on this to rebuild the menu.
        drawerLayout = (DrawerLayout) findViewById(ResourceIds.drawer);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                ((MainPresenter) getPresenter()).loadProfile();
                ((MainPresenter) getPresenter()).loadScore();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // Hides the keyboard and collapses the panel as soon as the drawer starts settling
                // open or closed, so neither is left over the drawer.
                if(newState == DrawerLayout.STATE_SETTLING){
                    hideKeyboard();
                    collapsePanel();
                }
            }
        });
        final LinearLayout drawer = (LinearLayout) findViewById(ResourceIds.lyt_drawer);
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.drawer_width),
                ViewGroup.LayoutParams.MATCH_PARENT
                );
        // The drawer is attached to the right edge for right-to-left languages and to the left
        // edge otherwise, at the fixed drawer width.
        if(PaymentApplication.getComponent().getLanguageManager().isRtl()){
            params.gravity  = Gravity.RIGHT;
        } else {
            params.gravity  = Gravity.LEFT;
        }
        drawer.setLayoutParams(params);
        android.widget.ImageButton toggleBtn = (ImageButton) findViewById(ResourceIds.btn_toggle);
        toggleButton = toggleBtn;
        toggleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the drawer rows before the drawer is toggled, so they are redrawn with
                // current adapter data.
                drawerAdapter.notifyDataSetChanged();
                if (drawerLayout.isDrawerOpen(
                        PaymentApplication.getComponent().getLanguageManager().isRtl() ? Gravity.END : Gravity.START)) {
                    drawerLayout.closeDrawers();
                } else {
                    collapsePanel();
                    drawerLayout.openDrawer(PaymentApplication.getComponent().getLanguageManager().isRtl() ? Gravity.RIGHT : Gravity.LEFT);
                }
                AnalyticsEvents.logBackgroundMode();
            }
        });

        final ListView lytList = (ListView) findViewById(ResourceIds.list_drawer);
        String options[] = this.sidebarHelper.getSideMenuTitles(this);
        TypedArray optionIcons = this.sidebarHelper.getSideMenuIcons(this);
        this.sidebarIcons = this.sidebarHelper.getSideMenuActionIds(this);
        final ArrayList<SidebarItem> items = new ArrayList<>();
        // The titles, icons and action ids are parallel arrays read by the same index. The icon
        // and id arrays must be at least as long as the title array.
        for (int i = 0; i < options.length; i++) {
            SidebarItem item = new SidebarItem(options[i],
                    optionIcons.getResourceId(i, -1),
                    this.sidebarIcons[i]);
            // Every entry is kept except two. The support entry is kept only while
            // `getOldSidebarState()` is true, and the help entry only while
            // `getNewChatVisibility()` is true. Both are matched by their localized title.
            if((!item.getTitle().equals(getString(StringResourceIds.ap_sidebar_support)) || getOldSidebarState().getValue())
                    && (!item.getTitle().equals(getString(StringResourceIds.ap_sidebar_help)) || getNewChatVisibility().getValue())) {
                items.add(item);
            }
        }
        // The icon array is recycled only after every resource id has been copied into an item,
        // and it must not be read after this.
        optionIcons.recycle();
        drawerAdapter = new SideMenuAdapter(this, items);
        lytList.setAdapter(drawerAdapter);
        lytList.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the bottom panel is expanded, taps on drawer rows are ignored. Otherwise
                // the drawer closes and the row's action id goes to the sidebar helper.
                if(slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
                    drawerLayout.closeDrawers();
                    Object selectedItem = lytList.getItemAtPosition(position);
                    if (selectedItem instanceof SidebarItem) {
                        SidebarItem sidebarItem = (SidebarItem) selectedItem;
                        sidebarHelper.handleSideMenuAction(sidebarItem.getId(), MainActivity.this, null, null);
                    }
                }
            }
        });
    }

    /**
     * Hands back the injected presenter that `attachPresenter` has already attached to this
     * activity.
     */
    @Override
    public MainPresenter createPresenter() {
        return presenter2;
    }

    /**
     * Here, we setup the sliding panel and associated listeners tied
     * to the button panel and its actions.
     */
    public void setupSlidingPanel(Bundle bundle) {
        // Connects the QR scanner to this screen, then sets up the panel's drag handling, the
        // shortcut buttons, the show and hide animations and restoring the saved panel state.
        slidingLayout = (SlidingUpPanelLayout) findViewById(ResourceIds.sliding_layout);
        barcodeScanner.attach(0, getBarcodeCallbacks(), new BarcodeScanPresenter.BarcodeScanListener() {


            @Override
            public void onError(String message) {
                // Any scan failure, including one produced from `onSuccess`, hides the progress
                // indicator and shows a one-button error dialog with the message.
                hideProgress();
                MessageDialog.newOneAction(
                        2,
                        getString(StringResourceIds.ap_general_error),
                        message,
                        getString(StringResourceIds.ap_general_confirm)
                ).show(getSupportFragmentManager(), "");
            }

            @Override
            public void onSuccess(NotificationPayload payload) {
                hideProgress();
                // If a scanned payload can't be handled, the exception is logged and turned into
                // the general barcode error dialog, so scanning never ends silently.
                try {
                    qrScanHandler.handleNotification(MainActivity.this, payload, SourceType.GLOBAL_QR, false);
                } catch (Exception e) {
                    AppLogger.logException(e);
                    onError(getString(StringResourceIds.ap_scan_process_barcode_error));
                }
            }
        });
        slidingLayout = (SlidingUpPanelLayout) findViewById(ResourceIds.sliding_layout);
        // Clicks neither expand nor collapse the panel. Only dragging, the panel buttons, the fade
        // area and back change its state.
        // The panel toggles from a click listener on its drag view, so the panel child is made
        // the drag view and that listener is cleared.
        View slidingPanel = slidingLayout.getChildAt(1);
        // Making the panel child the drag view and removing its click listener means taps no
        // longer toggle the panel, while dragging still works.
        slidingLayout.setDragView(slidingPanel);
        slidingPanel.setOnClickListener(null);
        View fab = slidingLayout.findViewById(ResourceIds.btn_qr);
        fab.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openMicroPaymentBarcode();
            }
        });
        // region Panel button click listeners
        final View slideupButtonPanel = slidingLayout.findViewById(ResourceIds.slideup_button_panel);
        final View fragment = slidingLayout.findViewById(ResourceIds.fragment_repeat);
        fragment.setVisibility(View.GONE);
        final Animation scaleYFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_y_fade_in);
        final Animation scaleYFadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_y_fade_out);
        // Fade-in and fade-out both last 150 ms, and the fade-in starts 50 ms later. With
        // fill-before, the incoming view keeps alpha 0 during that delay.
        final Animation fadeIn = new AlphaAnimation(0.f, 1.f);
        fadeIn.setFillBefore(true);
        fadeIn.setDuration(150);
        fadeIn.setStartOffset(50);
        final Animation fadeOut = new AlphaAnimation(1.f, 0.f);
        fadeOut.setFillBefore(true);
        fadeOut.setDuration(150);

        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View view, float x) {}

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                View slideupTitlePanel = slidingLayout.findViewById(ResourceIds.slideup_title_panel);
                // Only a drag that starts from the collapsed state swaps the title bar for the
                // repeat-transaction list. A drag from expanded doesn't touch them.
                if(panelState == SlidingUpPanelLayout.PanelState.COLLAPSED && newState == SlidingUpPanelLayout.PanelState.DRAGGING){
                    slideupTitlePanel.setVisibility(View.GONE);
                    slideupTitlePanel.startAnimation(fadeOut);
                    fragment.startAnimation(fadeIn);
                    fragment.setVisibility(View.VISIBLE);
                }
                // Back at collapsed, the title replaces the list again and horizontal swiping is
                // turned back on, since it was switched off on expansion.
                if(newState == SlidingUpPanelLayout.PanelState.COLLAPSED){
                    fragment.setVisibility(View.GONE);
                    fragment.startAnimation(fadeOut);
                    slideupTitlePanel.startAnimation(fadeIn);
                    slideupTitlePanel.setVisibility(View.VISIBLE);
                    viewPager.setUserInputEnabled(true);
                }
                // The outside listener is told only when the state differs from the last settled
                // one. Collapsed to dragging to expanded gives one `DRAGGING` and one `EXPANDED`
                // call. Other states, such as anchored or hidden, are stored but not announced.
                if(panelState != newState){
                    if(newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        slideupButtonPanel.startAnimation(scaleYFadeInAnimation);
                        slideupButtonPanel.setVisibility(View.VISIBLE);

                        if (panelListener != null) {
                            panelListener.onPanelStateChanged(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        }
                    } else if(newState == SlidingUpPanelLayout.PanelState.EXPANDED){
                        slideupButtonPanel.setVisibility(View.GONE);
                        slideupButtonPanel.startAnimation(scaleYFadeOutAnimation);

                        // Paging is switched off while the panel covers the screen, so horizontal
                        // drags in the list don't change the menu page.
                        viewPager.setUserInputEnabled(false);
                        if (panelListener != null) {
                            panelListener.onPanelStateChanged(SlidingUpPanelLayout.PanelState.EXPANDED);
                        }
                    }else if(newState == SlidingUpPanelLayout.PanelState.DRAGGING){
                        if (panelListener != null) {
                            panelListener.onPanelStateChanged(SlidingUpPanelLayout.PanelState.DRAGGING);
                        }
                    }
                }
                // Only settled states are remembered, so the checks above always compare against
                // where the drag began.
                if(newState != SlidingUpPanelLayout.PanelState.DRAGGING) {
                    panelState = newState;
                }
            }
        });

        // A tap on the dimmed area outside the expanded panel collapses it.
        slidingLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });


        slidingLayout.findViewById(ResourceIds.btn_repeat_request).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openRepeatTransactions();
            }
        });

        slidingLayout.findViewById(ResourceIds.btn_wallet).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startActivity(new Intent(MainActivity.this, WalletActivity.class));
                AnalyticsEvents.logSwipe();

                // The negative service id and the wallet label go to the analytics helper as a
                // bottom-navigation event.
                trackAnalytics(
                        -8,
                        getString(StringResourceIds.ap_general_wallet),
                        AnalyticMethodType.HOME_BOTTOM_NAVIGATION
                );
            }
        });
        // endregion

        if (bundle != null) {
            // Restores the saved enum by ordinal. Any saved state other than collapsed is
            // collapsed on the next frame, so a recreated screen always starts with the panel
            // down.
            panelState = SlidingUpPanelLayout.PanelState.values()[
                    bundle.getInt("sliding")];
            if (panelState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                slidingLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }
                });
            }
        } else {
            // With no saved state, tracking starts from whatever state the layout begins in.
            panelState = slidingLayout.getPanelState();
        }
    }

    /**
     * Fired by the event bus registered in `onCreate`. It refreshes the session and binds the
     * dashboard sync again, which leads to a pager rebuild.
     */
    public final ObservableValue.ValueObserver profileRefreshListener = new ObservableValue.ValueObserver() {
        @Override
        public void onChanged(Object value) {
            presenter2.refreshSession();
            subscribeProfileUpdates();
        }
    };

    /**
     * Sync callback built from a Kotlin lambda. It loads new menu pages and rebuilds the pager. It
     * is registered with the subscription manager through `replace` in `onResume` and `update` in
     * `onPause`.
     */
    public final ObservableValue.ValueObserver pagerSetupListener =
            SyncRequests.createCallback(new Function1<SyncDataResult, Unit>() {
                @Override
                public Unit invoke(SyncDataResult result) {
                    menuManager.loadPages(result.getData());
                    setupPager();

                    return Unit.INSTANCE;
                }
            });

    /**
     * Sets up toolbar.
     */
    public final void setupToolbar() {
        // Also called from every `onResume`, so the action bar is set again each time the screen
        // comes back.
        toolbar = (Toolbar) findViewById(ResourceIds.main_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The long-press on the home image is set up only when the application settings report
        // encryption. Otherwise the image has no long-press action.
        if(PaymentApplication.getSettings().isEncrypted()) {
            findViewById(ResourceIds.img_home).setOnLongClickListener(new android.view.View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    homeActionHandler.show(MainActivity.this, true);
                    return true;
                }
            });
        }
    }

    public final void setupViews() {
        pageIndicator = (CirclePageIndicator) findViewById(ResourceIds.pagerIndicator);

        viewPager = (ViewPager2) findViewById(ResourceIds.viewPager);

        // The listener waits for the first layout that gives the pager a non-zero height, builds
        // the pager with it, and then removes itself. Layouts that still measure zero keep it
        // attached to try again.
        ViewTreeObserver vto = viewPager.getViewTreeObserver();
        final ViewTreeObserver vtoObserver = vto;
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (panelHeight == 0) {
                    panelHeight = viewPager.getHeight();
                    setupPager();
                    if (vtoObserver.isAlive()) {
                        vtoObserver.removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
        // Starts the dashboard sync binding before the header views are found below. Its results
        // only touch the pager and menu fields.
        subscribeProfileUpdates();
        showcasePanel = (LinearLayout) findViewById(ResourceIds.panel_showcase);
        // Closing the showcase hands over to the changelog sheet. Its handle is kept so
        // `onDestroy` can close it.
        findViewById(ResourceIds.btn_closecase).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                showcasePanel.setVisibility(View.GONE);
                closeable = sheetHelper.showChangelog(getSupportFragmentManager());
            }
        });
        mobileNoText = (TextView) this.findViewById(ResourceIds.tv_mobile_no);
        titleText = (TextView) this.findViewById(ResourceIds.tv_title);
        accessLevelText = (TextView) this.findViewById(ResourceIds.tv_access_level);
        profileImage = (ImageView) this.findViewById(ResourceIds.img_profile);
        editProfileButton = (Button) this.findViewById(ResourceIds.btn_edit_profile);
        profileClickArea = this.findViewById(ResourceIds.profile_click_area);
        retryButton = (ImageButton) this.findViewById(ResourceIds.btn_retry);
        profileProgress = (ProgressBar) this.findViewById(ResourceIds.profile_progress);

        scoreRoot  = this.findViewById(ResourceIds.profile_score_root);
        scoreTitle = (TextView) this.findViewById(ResourceIds.score_title);
        scoreArrow = (ImageView) this.findViewById(ResourceIds.score_deeplink_arrow);
        scoreRecycler = (RecyclerView) this.findViewById(ResourceIds.rv_profile_score);

        // The order matters: index 0 to 4 in `showProfile` maps to badges 1 to 5.
        scoreBadges.add((ImageView)this.findViewById(ResourceIds.img_access_badge1));
        scoreBadges.add((ImageView)this.findViewById(ResourceIds.img_access_badge2));
        scoreBadges.add((ImageView)this.findViewById(ResourceIds.img_access_badge3));
        scoreBadges.add((ImageView)this.findViewById(ResourceIds.img_access_badge4));
        scoreBadges.add((ImageView)this.findViewById(ResourceIds.img_access_badge5));

        // Both the edit button and the profile area refresh the session and then follow the
        // deeplink tag that `showProfile` set. Before a profile arrives, the tags are empty and
        // clicks do nothing more.
        editProfileButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                presenter2.refreshSession();
                onClickUrl(view);
            }
        });
        profileClickArea.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                presenter2.refreshSession();
                onClickUrl(view);
            }
        });
        retryButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Resets the header to a loading state, with the retry button hidden, the spinner
                // shown and the title cleared, before it asks for both profile and score again.
                view.setVisibility(View.GONE);
                profileProgress.setVisibility(View.VISIBLE);
                titleText.setText("");
                ((MainPresenter) getPresenter()).loadProfile();
                ((MainPresenter) getPresenter()).loadScore();
            }
        });
        showShowcaseIfNeeded();
    }

    /**
     * Passes the restriction flag of the config to the presenter's rate dialog. The value must be
     * an `IpRestrictedConfig`.
     */
    public void handleProfileEvent(IpRestrictedConfig config) {
        ((MainPresenter)getPresenter()).showRateDialog(config.restricted);
    }

    /**
     * Opens the micro-payment QR screen and records it as a bottom-navigation event under the
     * wallet balance title.
     */
    public final void openMicroPaymentBarcode() {
        Intent barcodeIntent = new Intent(this, MicroPaymentBarcodeActivity.class);
        startActivity(barcodeIntent);

        trackAnalytics(
                -10,
                getString(StringResourceIds.ap_dashboard_wallet_balance_title),
                AnalyticMethodType.HOME_BOTTOM_NAVIGATION
        );

    }

    @Override
    public void showNotification(PushNotification notification, boolean showDialog) {
        onPushNotification(this, notification, showDialog);
    }

    /**
     * Opens the URL in the in-app browser, with the dark theme when the session uses high
     * contrast.
     */
    public final void openInAppUrl(String url) {
        BrowserLauncher launcher = new BrowserLauncher.BrowserLauncherBuilder(this)
                .setUrl(url)
                .setDarkTheme(sessionManager.isHighContrast())
                .build();
        launcher.openUrl();
    }

    /**
     * Same removal of the "Rotate" fragment as `onLoad`, but without custom animations.
     */
    @Override
    public void hideProgress2() {
        if(!isFinishRequested()) {
            Fragment rotateFragment = getSupportFragmentManager().findFragmentByTag("Rotate");
            if (rotateFragment != null && rotateFragment instanceof RotateQrFragment) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(rotateFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Acts only from the collapsed state. It expands the panel to show recent requests, then logs
     * how many recent profiles were found and the modified time of the first one, or null if the
     * list is empty. A null list skips all analytics.
     */
    public final void openRepeatTransactions(){
        if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            RequestProfileCache cache = new RequestProfileCache();
            List<RequestProfile> profiles = cache.findRecent(1);
            if (profiles != null) {
                Date recentDate = null;
                if(!profiles.isEmpty()){
                    recentDate = profiles.get(0).getModifiedTime();
                }
                AnalyticsEvents.logRepeatableTransactions(profiles.size(), recentDate);

                trackAnalytics(
                        -9,
                        getString(StringResourceIds.ap_bottom_navigation_old_design_repeat_transaction),
                        AnalyticMethodType.HOME_BOTTOM_NAVIGATION
                );
            }
        }
    }

    /**
     * Sends one native service event. It adds the current theme id and the config version, and
     * leaves the fourth argument null.
     */
    public final void trackAnalytics(
            int serviceId,
            String desc, AnalyticMethodType type
    ){
        AnalyticsHelper.INSTANCE.sendServiceEvent(
                serviceId,
                desc,
                type,
                null,
                sessionManager.getThemeId(),
                configProvider.current().getVersion().getValue(),
                AnalyticServiceType.NATIVE
        );

    }

    /**
     * Remembers the selected page for later rebuilds and logs it. Leaving page 0 hides the
     * keyboard.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            AnalyticsEvents.logSplash(position);
            if (position != 0) {
                hideKeyboard();
            }
        }
    };

    /**
     * Returns to the remembered page after a rebuild. The initial -1, or 0, is normalized to 0
     * first.
     */
    public final void restorePage() {
        if(currentPage > 0) {
            selectPage(currentPage);
        } else {
            currentPage = 0;
            selectPage(0);
        }
    }

    /**
     * Receives settled or dragging panel states from the slide listener in `setupSlidingPanel`.
     */
    public interface PanelStateListener {
        void onPanelStateChanged(SlidingUpPanelLayout.PanelState state);
    }

    /**
     * Shows a two-button update dialog. The first button opens the store URL with ACTION_VIEW, and
     * any launch failure, such as no handler, is logged instead of crashing. The second button
     * opens the update deeplink through the presenter.
     */
    @Override
    public void showUpdateNotice(String title, final String appUrl, final String updateDeepLinkUrl) {
        MessageDialog dialog =
                MessageDialog.newTwoActions(
                        5,
                        getString(StringResourceIds.ap_version_auto_update_dialog_title),
                        title,
                        getString(StringResourceIds.ap_version_update_button),
                        getString(StringResourceIds.ap_version_later_button)
                );
        dialog.setAction1ViewCallback((Function2<Integer, View, Unit>) (Integer which, View view) -> {
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(appUrl));
                startActivity(intent);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            return Unit.INSTANCE;
        });
        dialog.setAction2Callback(() -> {
            ((MainPresenter) getPresenter()).openDeeplink(updateDeepLinkUrl);
            return Unit.INSTANCE;
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Portrait orientations remove the rotate QR fragment and landscape ones show it. Any other
     * orientation value is ignored. Events arrive only while `onResume` has turned the detector
     * on.
     */
    @Override
    public void onOrientationChanged2(OrientationDetector.Orientation previousOrientation, OrientationDetector.Orientation currentOrientation) {
        if (currentOrientation == OrientationDetector.Orientation.PORTRAIT
                || currentOrientation == OrientationDetector.Orientation.PORTRAIT_REVERSE) {
            onLoad();
        } else if (currentOrientation == OrientationDetector.Orientation.LANDSCAPE
                || currentOrientation == OrientationDetector.Orientation.LANDSCAPE_REVERSE) {
            showRotateQr(currentOrientation);
        }
    }

    /**
     * Receives values from the config listener registered in `onStart`. The cast means every value
     * sent there must be an `IpRestrictedConfig`.
     */
    @Override
    public void onChanged(Object value) {
        handleProfileEvent((IpRestrictedConfig) value);
    }

    /**
     * Adapter that forwards the barcode scanner's view calls to this activity's progress, launch
     * and report methods.
     */
    public class BarcodeHost implements BarcodeScanView {

        @Override
        public void hideProgress() {
            MainActivity.this.hideProgress();
        }

        @Override
        public void showProgress() {
            MainActivity.this.showProgress();
        }

        @Override
        public void startActivity(Intent intent) {
            MainActivity.this.startActivity(intent);
        }

        @Override
        public boolean isEnabled() {
            return MainActivity.this.isFinishRequested();
        }

        @Override
        public void report(String message) {
            MainActivity.this.report(message);
        }
    }

    /**
     * Puts a fresh QR fragment for the current orientation into the rotate container under the
     * "Rotate" tag, which the removal paths look up. `replace` keeps at most one fragment in that
     * container. The commit tolerates state loss, and nothing happens while the activity is
     * finishing.
     */
    public final void showRotateQr(OrientationDetector.Orientation currentOrientation) {
        if(isFinishRequested()){
            return;
        }
        RotateQrFragment rotateQrFragment = RotateQrFragment.Factory.newInstance(currentOrientation, true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out);
        fragmentTransaction.replace(ResourceIds.myRotateQrContainer, rotateQrFragment, "Rotate");
        fragmentTransaction.commitAllowingStateLoss();
        analytics.putBoolean("microPaymentRotateQrIntroHelp", false);
    }

    /**
     * The order is required. The presenter is attached and the theme set before inflation, and the
     * layout is inflated before the toolbar, drawer, views and panel look up their views.
     * `setupViews` runs before `setupSlidingPanel` because the panel listener uses the pager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        attachPresenter();
        this.sessionManager.setColorScheme(1);
        this.sessionManager.setTheme(this, -1);
        this.setContentView(LayoutIds.activity_main);
        this.setupToolbar();
        this.setupDrawer();
        MainActivity.created = true;
        this.handler = new Handler();
        this.checkInternetConnection();
        this.setupViews();
        this.setupSlidingPanel(savedInstanceState);
        // A missing or unreadable "source_type" extra is logged and leaves the default `USER`.
        try {
            if(getIntent().getExtras()!= null && getIntent().hasExtra("source_type")){
                sourceType = (SourceType) getIntent().getSerializableExtra("source_type");
            }
        } catch (Exception ex){
            AppLogger.logException(ex);
        }
        // When the screen was opened from somewhere other than the user and the repeatable feature
        // is on, the repeat panel opens one second later, after layout has settled.
        if (sourceType != SourceType.USER && RepeatableState.Companion.getEnabled()) {
            handler.postDelayed(()->{this.openRepeatTransactions();}, 1000);
        }
        // For users who have already seen the showcase, the changelog sheet is shown right away
        // instead of after closing the showcase.
        if(analytics.getBoolean("user_learned", false)) {
            closeable = sheetHelper.showChangelog(getSupportFragmentManager());
        }

        orientationDetector = new OrientationDetector(this, this);

        final MaterialButton newDesignButton = (MaterialButton) this.findViewById(ResourceIds.btn_go_to_new_design);
        // The button that switches to the new design is hidden when the config forces the current
        // choice.
        if (configProvider.current().getForced()) {
            newDesignButton.setVisibility(View.GONE);
        } else {
            newDesignButton.setVisibility(View.VISIBLE);
        }

        // Switching designs submits version 2, resets the color scheme and starts the dashboard in
        // a cleared task, so this screen does not stay behind it.
        newDesignButton.setOnClickListener(v -> {
            presenter2.submitForm(ApiVersion.Version2.INSTANCE);
            sessionManager.setColorScheme(1);
            Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            AnalyticsTracker.logNewDesign(
                    AnalyticMethodType.DRAWER_SIDEBAR,
                    configProvider.current().getColumn(),
                    configProvider.current().getTheme().getValue()
            );
        });
        this.eventBus.addListener(this.profileRefreshListener);
        // The launch extras are handled by priority. A message payload comes first, then an in-app
        // URL, then a notification id. With none of them, notifications are fetched silently. Each
        // handled extra is removed from the intent so later reads of `getIntent()` don't act on it
        // again.
        if (this.getIntent() != null && this.getIntent().hasExtra("extra_message_data")) {
            String json = this.getIntent().getStringExtra("extra_message_data");
            boolean isBroadcast = this.getIntent().getBooleanExtra("extra_message_fair", false);
            this.getIntent().removeExtra("extra_message_data");
            ((MainPresenter) getPresenter()).startService(json, this, SourceType.DEEP_LINK, isBroadcast);
        }
        else if (this.getIntent() != null && this.getIntent().hasExtra("extra_in_app_url")) {
            String url = this.getIntent().getStringExtra("extra_in_app_url");
            this.getIntent().removeExtra("extra_in_app_url");
            openInAppUrl(url);
        }else if (this.getIntent() != null && this.getIntent().hasExtra("notification-object-id")) {
            int id = this.getIntent().getIntExtra("notification-object-id", 0);
            this.getIntent().removeExtra("notification-object-id");
            ((MainPresenter) getPresenter()).fetchNotifications(id);
        }else {
            ((MainPresenter) getPresenter()).fetchNotificationsSilently();
        }

        ((MainPresenter) getPresenter()).onActivityAttached(this);
        AnalyticsTracker.logDesignSelection(ApiVersion.Version1.INSTANCE.getValue(), sessionManager.getThemeId(), configProvider.current().getColumn());
        ((MainPresenter) getPresenter()).clearSubscriptions();
    }

    /**
     * Closes the changelog handle, logging any I/O failure, and removes the event bus listener and
     * pager callback that setup added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(closeable != null){
            try {
                closeable.close();
            } catch (IOException e) {
                Logger2.logException(e);
            }
        }
        this.eventBus.removeListener(this.profileRefreshListener);
        this.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Id 14 is the toolbar item that `onPrepareOptionsMenu` adds. The first-call flag reflects
        // the "ever clicked" preference and is sent to the hybrid page as JSON extra data.
        switch (item.getItemId()) {
            case 14:
                boolean firstCall = !analytics.getBoolean("isApsanCreditEverClicked", false);
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("isFirstCall", firstCall);
                final Intent apsanCreditIntent = new HybridFragment.HybridArgsBuilder()
                        .setHelpId(0)
                        .setPageTitle(getString(StringResourceIds.ap_general_tally))
                        .setActivityName("ap_credit")
                        .setZoom(false)
                        .setExtraData(Json.mapToJson(map))
                        .createIntent(MainActivity.this);
                startActivity(apsanCreditIntent);
                trackAnalytics(
                        -11,
                        getString(StringResourceIds.ap_general_tally),
                        AnalyticMethodType.HOME_TOOLBAR
                );
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The orientation listener is switched off before the activity pauses, so no rotate QR
     * fragment is added while it is in the background. The pager sync callback is then updated in
     * the subscription manager.
     */
    @Override
    public void onPause() {
        OrientationEventListener orientationEventListener = this.orientationDetector.getOrientationListener();
        if(orientationEventListener != null) {
            orientationEventListener.disable();
        }
        super.onPause();
        subscriptionManager.update(
                Service2.DashboardOld.INSTANCE,
                pagerSetupListener
        );
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Adds item 14 only when the feature flag is on and the item isn't already in the menu, so
        // repeated menu preparation doesn't duplicate it. The badge icon is used until the item
        // has been clicked once.
        if (analytics.getBoolean("isApsanCreditActive", false)
                && menu != null && menu.findItem(14) == null) {
            MenuItem menuItem = menu.add(Menu.NONE, 14, 1, StringResourceIds.ap_general_tally);
            if(analytics.getBoolean("isApsanCreditEverClicked", false)) {
                menuItem.setIcon(DrawableIds.apsancredit_ic);
            } else {
                menuItem.setIcon(DrawableIds.apsancredit_badge_ic);
            }
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Resets the accent color and toolbar, retries a pending pager build (logging any failure to
     * both loggers) and turns on orientation tracking only when both rotate-QR flags are true.
     */
    @Override
    public void onResume() {
        super.onResume();
        AccentColor.INSTANCE.resetColor();
        this.setupToolbar();
        try {
            if(this.pendingRefresh) {
                this.setupPager();
            }
        } catch (Exception e){
            AppLogger.logException(e);
            Logger2.logException(e);
        }

        if (this.analytics.getBoolean("rotate_qr_enabled_on_main_page", false)
                && analytics.getBoolean("rotate_qr_enabled_on_main_page_user", false)) {
            OrientationEventListener orientationEventListener =
                    this.orientationDetector.getOrientationListener();
            if(orientationEventListener != null) {
                orientationEventListener.enable();
            }
        }
        // Registers the pager callback with the subscription manager again, so sync results
        // arriving while resumed rebuild the menu.
        subscriptionManager.replace(
                Service2.DashboardOld.INSTANCE,
                pagerSetupListener
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Stores the panel state by ordinal. `setupSlidingPanel` reads it back under "sliding" and
        // indexes the enum values with it.
        outState.putInt("sliding", this.panelState.ordinal());
    }

    /**
     * The config listener is registered only between start and stop, so `onChanged` never runs
     * while the screen is hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleObserver.addListener(this);
        AnalyticsEvents.logHomeShown();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.lifecycleObserver.removeListener(this);
    }

    /**
     * A null score, or one with no title, no deeplink and no entries, returns without changing the
     * score section. Otherwise the section is shown, made clickable only when it has a deeplink
     * (opened as a user action), and a non-null score list gets a new adapter.
     */
    @Override
    public void showScore(ScoreEntity score) {
        if(score == null || ((score.getTitle()== null || score.getTitle().isEmpty())
                && (score.getDeeplink() == null || score.getDeeplink().isEmpty())
                && (score.getScores() == null || score.getScores().isEmpty()))){
            return;
        }
        scoreRoot.setVisibility(View.VISIBLE);
        scoreTitle.setText(score.getTitle());
        if(score.getDeeplink() != null && !score.getDeeplink().isEmpty()){
            scoreArrow.setVisibility(View.VISIBLE);
            scoreRoot.setOnClickListener(v -> ((MainPresenter) getPresenter()).startService(score.getDeeplink(), MainActivity.this, SourceType.USER, true));
        }else{
            scoreArrow.setVisibility(View.GONE);
        }
        if(score.getScores()!= null) {
            ScoreAdapter adapter = new ScoreAdapter(score.getScores());
            this.scoreRecycler.setAdapter(adapter);
        }
    }
}
