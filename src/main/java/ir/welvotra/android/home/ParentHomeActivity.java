/*
 * Hosts the home screen: a two-page ViewPager, a side drawer and a rotate-QR overlay that appears
 * when the device is turned to landscape. The pager's page 0 is expected to hold a HomeFragment
 * and page 1 a ServicesFragment, and the casts in the forwarding methods depend on that layout.
 * The presenter drives the screen through the view callbacks (switching pages, showing errors,
 * updates and notifications), and HomeDataSource pushes data that is passed to both page fragments
 * through pagerAdapter.getFragment. The notificationShown flag is the state shared between the
 * dialogs and the presenter: it is set when a notification dialog shows and cleared when one is
 * dismissed. In onCreate, injection must run before setupDrawer, because setupDrawer reads
 * drawerManager.
 */
package ir.welvotra.android.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.cyvirel.app.App;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.util.legacy.OrientationDetector;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import com.dorlerio.aspardproject.app.R;

import com.cyvirel.app.base.BaseMVPActivity;
import com.shared.app.core.HomeView;
import app.base.LanguageManager;
import ir.welvotra.android.core.notification.entity.NotificationParent;
import com.shared.app.popup.notification.NotificationDialogFactory;
import com.shared.app.ui.micropayment.LoadingView;
import com.cyvirel.app.mvp.micropayment.RotateQrFragment;
import com.shared.app.webview.WebViewUpdater;
import com.dorlerio.aspardproject.adapters.AdvancedFragmentStatePagerAdapter;
import app.ui.menu.SideMenuAdapter;
import com.client.app.dialog.NotificationDialog;
import model.SidebarItem;
import app.dialogs.DialogRouter;
import app.home.services.list.ServicesPresenter;

import ir.payment.android.navigation.UrlNavigator;
import ir.payment.android.common.widget.pager.PageChangeListener;
import ir.payment.android.common.widget.pager.PagerUtils;
import ir.payment.android.homepage.HomeArgs;
import ir.payment.android.homepage.HomeUtils;
import ir.payment.android.homepage.ParentHomePresenter;
import ir.payment.android.homepage.ParentHomeView;
import ir.payment.android.homepage.HomeDialogView;
import ir.payment.android.homepage.HomeDataSource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ParentHomeActivity extends BaseMVPActivity<ParentHomePresenter> implements ParentHomeView, PaymentTypeSelectBottomSheetDialog.PaymentTypeListener, DialogInterface.OnDismissListener, HomeDialogView, HomeDataSource.HomeDataListener, RatingDialog.RatingListener, OrientationDetector.OrientationChangeListener, LoadingView {
    /**
     * Built in setupDrawer from the items drawerManager returns; refreshDrawer tells it to redraw
     * those items.
     */
    public SideMenuAdapter drawerAdapter;
    /** Opens a chosen service (given by the activity component). */
    public DialogRouter actionRouter;
    /**
     * Must be assigned before setupDrawer runs. getDrawerManager and setupDrawer throw an
     * uninitialized-property exception while it is null.
     */
    public HomeView drawerManager;
    /**
     * Stays null until setupDrawer runs, so every later use checks it for null.
     */
    public DrawerLayout drawerLayout;
    /**
     * Created at the end of onCreate. Its listener is enabled in onResume only when both rotate
     * preferences are true, and it is disabled in every onPause.
     */
    public OrientationDetector orientationDetector;
    /**
     * Created in setupViewPager; getFragment(0) and getFragment(1) return null for pages that have
     * not been created yet.
     */
    public HomeFragmentAdapter pagerAdapter;
    /**
     * Becomes true only after a notification dialog's show call returns without an exception.
     * Either dismiss path sets it back to false, and isNotificationShown reports it to the
     * presenter.
     */
    public boolean notificationShown;

    /**
     * This and the static accessors after it let the anonymous listeners and runnables in this
     * class read the drawer, the adapters and the presenter, and clear notificationShown.
     */
    public static final DrawerLayout access$getDrawerLayout$p(ParentHomeActivity parentHomeActivity) {
        return parentHomeActivity.drawerLayout;
    }

    public static final SideMenuAdapter access$getDrawerAdapter$p(ParentHomeActivity parentHomeActivity) {
        return parentHomeActivity.drawerAdapter;
    }

    public static final HomeFragmentAdapter access$getPagerAdapter$p(ParentHomeActivity parentHomeActivity) {
        return parentHomeActivity.pagerAdapter;
    }

    public static final ParentHomePresenter access$getPresenter$p(ParentHomeActivity parentHomeActivity) {
        return parentHomeActivity.getPresenter();
    }

    public static final void access$setNotificationShown$p(ParentHomeActivity parentHomeActivity, boolean shown) {
        parentHomeActivity.notificationShown = shown;
    }

    /**
     * Throws rather than return null, so a drawer click that arrives before injection fails at
     * once instead of running with no manager.
     */
    public final HomeView getDrawerManager() {
        HomeView homeView = this.drawerManager;
        if (homeView != null) {
            return homeView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("drawerManager");
        throw null;
    }

    /**
     * Creates the pager adapter over the support FragmentManager. Each time page 1 becomes the
     * selected page, the presenter is asked to checkSurvey; selecting page 0 triggers nothing
     * here.
     */
    public final void setupViewPager() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        this.pagerAdapter = new HomeFragmentAdapter(supportFragmentManager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
        viewPager.setAdapter(this.pagerAdapter);
        PagerUtils.setup(viewPager);
        viewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Scrolling callbacks fall through to the listener interface's default bodies,
                // because only page selection matters here.
                PageChangeListener.DefaultImpls.onPageScrollStateChanged(this, state);
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    ParentHomePresenter presenter = ParentHomeActivity.access$getPresenter$p(ParentHomeActivity.this);
                    if (presenter != null) {
                        presenter.checkSurvey();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                PageChangeListener.DefaultImpls.onPageScrolled(this, position, positionOffset, positionOffsetPixels);
            }
        });
    }

    /**
     * Sizes the drawer panel to R.dimen.drawer_width and places it on the side that suits the
     * current language. It then fills the list from drawerManager and adds a second page listener
     * that locks or unlocks the drawer. The layout params are applied before the drawerManager
     * check, so a missing manager throws only after the panel has been resized.
     */
    @SuppressLint({"RtlHardcoded"})
    public final void setupDrawer() {
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lyt_drawer);
        DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.drawer_width), -1);
        LanguageManager language = App.lang();
        Intrinsics.checkExpressionValueIsNotNull(language, "App.lang()");
        // The gravity depends on App.lang().isRtl(), so the drawer opens from the reading-start
        // side in both left-to-right and right-to-left languages.
        if (language.isRtl()) {
            layoutParams.gravity = 8388613;
        } else {
            layoutParams.gravity = 8388611;
        }
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "lytDrawer");
        linearLayout.setLayoutParams(layoutParams);
        HomeView homeView = this.drawerManager;
        if (homeView != null) {
            List<SidebarItem> drawerItems = homeView.getDrawerItems(this);
            this.drawerAdapter = new SideMenuAdapter(this, drawerItems);
            ListView listView = (ListView) findViewById(R.id.list_drawer);
            Intrinsics.checkExpressionValueIsNotNull(listView, "drawerListView");
            listView.setAdapter(this.drawerAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Drawers are closed before the click is forwarded, so whatever the manager
                    // opens is not covered by the drawer. The position is passed unchanged, tagged
                    // SourceType.USER.
                    DrawerLayout layout = ParentHomeActivity.access$getDrawerLayout$p(ParentHomeActivity.this);
                    if (layout != null) {
                        layout.closeDrawers();
                    }
                    ParentHomeActivity.this.getDrawerManager().onDrawerItemClick(ParentHomeActivity.this, position, SourceType.USER);
                }
            });
            ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
            if (viewPager != null) {
                // The drawer is locked while the services page is shown
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Page 1 sets lock mode 1 and any other page sets lock mode 0. The drawer
                        // therefore unlocks again as soon as the user leaves the services page.
                        if (position != 1) {
                            DrawerLayout layout = ParentHomeActivity.access$getDrawerLayout$p(ParentHomeActivity.this);
                            if (layout != null) {
                                layout.setDrawerLockMode(0);
                            }
                        } else {
                            DrawerLayout layout = ParentHomeActivity.access$getDrawerLayout$p(ParentHomeActivity.this);
                            if (layout != null) {
                                layout.setDrawerLockMode(1);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }
                });
                // Both returns leave the method, so the throw below runs only when drawerManager
                // was null.
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("drawerManager");
        throw null;
    }

    /**
     * Opens or closes the drawer on the side matching the language: the end side in right-to-left
     * languages, the start side otherwise. If the drawer is open it is closed; otherwise it is
     * opened. When drawerLayout is null, neither branch does anything.
     */
    public final void toggleDrawer() {
        DrawerLayout drawerLayout2 = this.drawerLayout;
        int gravity = Gravity.END;
        if (drawerLayout2 != null) {
            LanguageManager language = App.lang();
            Intrinsics.checkExpressionValueIsNotNull(language, "App.lang()");
            if (drawerLayout2.isDrawerOpen(language.isRtl() ? Gravity.END : Gravity.START)) {
                DrawerLayout drawerLayout3 = this.drawerLayout;
                if (drawerLayout3 != null) {
                    drawerLayout3.closeDrawers();
                    return;
                }
                return;
            }
        }
        DrawerLayout drawerLayout4 = this.drawerLayout;
        if (drawerLayout4 != null) {
            LanguageManager language2 = App.lang();
            Intrinsics.checkExpressionValueIsNotNull(language2, "App.lang()");
            if (!language2.isRtl()) {
                gravity = Gravity.START;
            }
            drawerLayout4.openDrawer(gravity);
        }
    }

    /**
     * Back first pops the category list if it is shown, then returns to page 0. Only on page 0
     * does it close the rotate-QR overlay, and only when there is no overlay does the activity
     * handle back normally. With no ViewPager, back does nothing.
     */
    @Override
    public void onBackPressed() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The entries on this back stack come from showServiceCategories, which adds them under
        // the name "allServices".
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (viewPager == null || viewPager.getCurrentItem() != 0) {
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        } else if (getSupportFragmentManager().findFragmentByTag("Rotate") != null) {
            closeRotateQr();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public ParentHomePresenter createPresenter() {
        return new ParentHomePresenter();
    }

    /**
     * Order matters here. setContentView must come first so that findViewById can find the pager
     * and drawer, and injection must come before setupDrawer.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        ((HomeInjector) App.component().activityComponent(this)).injectParentHomeActivity(this);
        // The pager is set up before the drawer, so both page listeners end up attached to the
        // same ViewPager instance.
        setupViewPager();
        setupDrawer();
        WebViewUpdater.checkUpdate(this, getSupportFragmentManager(), getString(R.string.txt_webview_need_update_main));
        // Deep-link arguments are read from the launch intent. A "notif" extra counts only by its
        // presence, "call_id" is null when it is absent, and "gp" defaults to true.
        boolean hasExtra = getIntent().hasExtra("notif");
        String stringExtra = getIntent().getStringExtra("call_id");
        boolean booleanExtra = getIntent().getBooleanExtra("gp", true);
        ParentHomePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onDeepLink(new HomeArgs(hasExtra, stringExtra, booleanExtra));
        }
        // Created last. onResume always runs after onCreate, so the detector exists by the time
        // its listener can be enabled.
        this.orientationDetector = new OrientationDetector(this, this);
    }

    /**
     * Turning the orientation listener off stops the rotate-QR overlay from appearing while the
     * activity is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        OrientationDetector orientationDetector2 = this.orientationDetector;
        if (orientationDetector2 != null) {
            OrientationEventListener listener = orientationDetector2.getOrientationListener();
            if (listener != null) {
                listener.disable();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the presenter's resume work when the activity is already finishing.
        if (!isFinishing()) {
            ParentHomePresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.onResumeScreen();
            }
        }
        // Both preferences default to true, and either one set to false keeps the listener off.
        // onPause has already disabled it, so it is not disabled again here.
        boolean rotateEnabled = SharedPreferenceUtil.getBooleanPreference("rotate_qr_enabled_on_main_page", true) && SharedPreferenceUtil.getBooleanPreference("rotate_qr_enabled_on_main_page_user", true);
        if (rotateEnabled) {
            OrientationDetector orientationDetector2 = this.orientationDetector;
            if (orientationDetector2 != null) {
                OrientationEventListener listener = orientationDetector2.getOrientationListener();
                if (listener != null) {
                    listener.enable();
                }
            }
        }
    }

    /**
     * Reports the screen view each time the activity becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        HomeUtils.trackScreen(this);
    }

    /**
     * Forwards the refresh to the page-0 HomeFragment. Nothing happens when the adapter or that
     * fragment is missing, or when the fragment is another type.
     */
    @Override
    public void onRefresh() {
        Fragment item;
        AdvancedFragmentStatePagerAdapter baseFragmentAdapter = this.pagerAdapter;
        if (baseFragmentAdapter != null && (item = baseFragmentAdapter.getFragment(0)) != null && (item instanceof HomeFragment)) {
            ((HomeFragment) item).onRefresh();
        }
    }

    /**
     * Called by PaymentTypeSelectBottomSheetDialog, which casts its host context to this listener.
     * The choice goes to the page-0 HomeFragment when one exists.
     */
    @Override
    public void onPaymentTypeSelected(PaymentTypeSelectBottomSheetDialog.PaymentType paymentType) {
        Fragment item;
        Intrinsics.checkParameterIsNotNull(paymentType, "paymentType");
        AdvancedFragmentStatePagerAdapter baseFragmentAdapter = this.pagerAdapter;
        if (baseFragmentAdapter != null) {
            item = baseFragmentAdapter.getFragment(0);
        } else {
            item = null;
        }
        if (item instanceof HomeFragment) {
            ((HomeFragment) item).onPaymentTypeSelected(paymentType);
        }
    }

    /**
     * Does the same work as the dismiss listener set in showNotifications: it clears the flag and
     * sends null feedback. Unlike the anonymous listeners, it uses getPresenter without a null
     * check.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.notificationShown = false;
        getPresenter().sendFeedback(null);
    }

    /**
     * Removes the "Rotate" overlay with no animation, whereas closeRotateQr removes it with
     * animation. Both skip the commit once state is saved, because FragmentTransaction.commit
     * throws after onSaveInstanceState.
     */
    @Override
    public void removeRotateQr() {
        if (!getSupportFragmentManager().isStateSaved()) {
            Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("Rotate");
            if (findFragmentByTag instanceof RotateQrFragment) {
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "supportFragmentManager.beginTransaction()");
                beginTransaction.remove(findFragmentByTag);
                beginTransaction.commit();
            }
        }
    }

    @Override
    public void closeRotateQr() {
        if (!getSupportFragmentManager().isStateSaved()) {
            Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("Rotate");
            if (findFragmentByTag instanceof RotateQrFragment) {
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "supportFragmentManager.beginTransaction()");
                beginTransaction.setCustomAnimations(R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out);
                beginTransaction.remove(findFragmentByTag);
                beginTransaction.commit();
            }
        }
    }

    /**
     * The retry button calls back into presenter.retry, so the presenter can start the failed load
     * again.
     */
    @Override
    public void showError() {
        AnnounceDialog.Builder builder = AnnounceDialog.builder();
        builder.setType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR);
        String string = getString(R.string.error);
        builder.setTitle(string);
        String string2 = getString(R.string.error_in_get_data);
        builder.setMessage(string2);
        String string3 = getString(R.string.retry);
        builder.setConfirmText(string3);
        builder.setConfirmListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ParentHomePresenter presenter = ParentHomeActivity.access$getPresenter$p(ParentHomeActivity.this);
                if (presenter != null) {
                    presenter.retry();
                }
            }
        });
        builder.showFromContext(this, "");
    }

    /**
     * Selects page 0 with a smooth scroll.
     */
    @Override
    public void showHomePage() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        if (viewPager != null) {
            viewPager.setCurrentItem(0, true);
        }
    }

    /**
     * Selects page 1 with a smooth scroll. The page listeners then ask for checkSurvey and lock
     * the drawer.
     */
    @Override
    public void showServicesPage() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        if (viewPager != null) {
            viewPager.setCurrentItem(1, true);
        }
    }

    /**
     * Lays a ServicesFragment for the given categories over R.id.main_parent. Because it is on the
     * back stack under "allServices", onBackPressed pops it before changing pages. The four
     * animations cover enter, exit, pop-enter and pop-exit.
     */
    @Override
    public void showServiceCategories(List<ServiceCategory> list, String str) {
        Intrinsics.checkParameterIsNotNull(list, "serviceCategory");
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (beginTransaction != null) {
            beginTransaction.setCustomAnimations(R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out, R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out);
            beginTransaction.add(R.id.main_parent, ServicesFragment.Companion.newInstanceWithCategories(list, str));
            beginTransaction.addToBackStack("allServices");
            if (beginTransaction != null) {
                beginTransaction.commit();
            }
        }
    }

    /**
     * Does nothing unless both the intent and the message are non-null. Confirming starts the
     * intent and dismisses the dialog, and the dialog also offers a "later" button and can be
     * cancelled.
     */
    @Override
    public void showUpdateDialog(final Intent intent, String str) {
        if (intent != null && str != null) {
            AnnounceDialog.Builder builder = AnnounceDialog.builder();
            String string = getString(R.string.ap_application_new_version);
            builder.setTitle(string);
            builder.setMessage(str);
            String string2 = getString(R.string.update);
            builder.setConfirmText(string2);
            builder.showIgnoreButton();
            String string3 = getString(R.string.later);
            builder.setIgnoreText(string3);
            builder.setCancelable(true);
            builder.setDismissOnConfirm(true);
            builder.setConfirmListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ParentHomeActivity.this.startActivity(intent);
                }
            });
            LanguageManager language = App.lang();
            Intrinsics.checkExpressionValueIsNotNull(language, "App.lang()");
            // The drawer side for this check is RIGHT in right-to-left languages and LEFT
            // otherwise; an open drawer is closed so it does not sit over the dialog.
            int gravity = Gravity.LEFT;
            if (language.isRtl()) {
                gravity = Gravity.RIGHT;
            }
            DrawerLayout drawerLayout2 = this.drawerLayout;
            if (drawerLayout2 != null && drawerLayout2.isDrawerOpen(gravity)) {
                DrawerLayout drawerLayout3 = this.drawerLayout;
                if (drawerLayout3 != null) {
                    drawerLayout3.closeDrawer(gravity);
                }
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            builder.show(supportFragmentManager, "");
        }
    }

    @Override
    public void showNotifications(List<? extends NotificationParent> list) {
        Intrinsics.checkParameterIsNotNull(list, "notificationList");
        // The third argument passed to the dialog is false.
        Dialog dialog = new NotificationDialog(this, list, false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                ParentHomeActivity.access$setNotificationShown$p(ParentHomeActivity.this, false);
                ParentHomeActivity.access$getPresenter$p(ParentHomeActivity.this).sendFeedback(null);
            }
        });
        // An exception from show is ignored, so notificationShown stays false when the dialog
        // fails to appear.
        try {
            dialog.show();
            this.notificationShown = true;
        } catch (Exception ignored) {
        }
    }

    /**
     * The dialog is built from the notification alone, with both other factory arguments null. As
     * in showNotifications, a failed show leaves the flag false.
     */
    @Override
    public void showNotification(NotificationParent notificationItem) {
        Intrinsics.checkParameterIsNotNull(notificationItem, "notification");
        DialogFragment create = NotificationDialogFactory.create(null, null, notificationItem);
        try {
            create.show(getSupportFragmentManager(), null);
            this.notificationShown = true;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void openUrl(String str) {
        UrlNavigator.open(this, str);
    }

    @Override
    public boolean isNotificationShown() {
        return this.notificationShown;
    }

    /**
     * Posts the adapter refresh to the drawer's message queue, so notifyDataSetChanged runs on the
     * UI thread. Nothing happens before setupDrawer has assigned drawerLayout.
     */
    @Override
    public void refreshDrawer() {
        DrawerLayout drawerLayout2 = this.drawerLayout;
        if (drawerLayout2 != null) {
            drawerLayout2.post(new Runnable() {
                @Override
                public final void run() {
                    BaseAdapter adapter = ParentHomeActivity.access$getDrawerAdapter$p(ParentHomeActivity.this);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Posting to the pager's queue moves the work onto the UI thread. The same data and flag reach
     * the page-0 HomeFragment's presenter through setHomeData and the page-1 ServicesFragment's
     * presenter through onHomeData, each only when that fragment exists with the expected type.
     * The loading view is dismissed afterwards in every case.
     */
    @Override
    public void onHomeData(final SyncData homeState, final boolean changed) {
        Intrinsics.checkParameterIsNotNull(homeState, "syncData");
        findViewById(R.id.viewpager).post(new Runnable() {
            @Override
            public final void run() {
                AdvancedFragmentStatePagerAdapter adapter = ParentHomeActivity.access$getPagerAdapter$p(ParentHomeActivity.this);
                if (adapter != null) {
                    Fragment fragment = adapter.getFragment(0);
                    if (fragment != null && fragment instanceof HomeFragment) {
                        HomePresenter presenter = ((HomeFragment) fragment).getPresenter();
                        if (presenter != null) {
                            presenter.setHomeData(homeState, changed);
                        }
                    }
                }
                AdvancedFragmentStatePagerAdapter adapter2 = ParentHomeActivity.access$getPagerAdapter$p(ParentHomeActivity.this);
                if (adapter2 != null) {
                    Fragment fragment = adapter2.getFragment(1);
                    if (fragment != null && fragment instanceof ServicesFragment) {
                        ServicesPresenter presenter = ((ServicesFragment) fragment).getPresenter();
                        if (presenter != null) {
                            presenter.onHomeData(homeState, changed);
                        }
                    }
                }
                ParentHomeActivity.this.dismissLoading();
            }
        });
    }

    /**
     * Forwards the rating result to the page-0 HomeFragment, if it exists.
     */
    @Override
    public void onRatingSelected(RatingDialog.RatingDialogResult ratingDialogResult) {
        Fragment item;
        Intrinsics.checkParameterIsNotNull(ratingDialogResult, "result");
        AdvancedFragmentStatePagerAdapter baseFragmentAdapter = this.pagerAdapter;
        if (baseFragmentAdapter != null && (item = baseFragmentAdapter.getFragment(0)) != null && (item instanceof HomeFragment)) {
            ((HomeFragment) item).onRatingSelected(ratingDialogResult);
        }
    }

    /**
     * Portrait and reverse portrait close the overlay, while landscape and reverse landscape show
     * it. Any other orientation value is ignored.
     */
    @Override
    public void onOrientationChanged2(OrientationDetector.Orientation oldOrientation, OrientationDetector.Orientation newOrientation) {
        Intrinsics.checkParameterIsNotNull(oldOrientation, "oldOrientation");
        Intrinsics.checkParameterIsNotNull(newOrientation, "newOrientation");
        if (newOrientation == OrientationDetector.Orientation.PORTRAIT || newOrientation == OrientationDetector.Orientation.PORTRAIT_REVERSE) {
            closeRotateQr();
        } else if (newOrientation == OrientationDetector.Orientation.LANDSCAPE || newOrientation == OrientationDetector.Orientation.LANDSCAPE_REVERSE) {
            showRotateQrFragment(newOrientation);
        }
    }

    /**
     * The container's content is replaced under the tag "Rotate", the tag that onBackPressed,
     * closeRotateQr and removeRotateQr look up. The "microPaymentRotateQrIntroHelp" preference is
     * set to false each time the overlay is shown.
     */
    public final void showRotateQrFragment(OrientationDetector.Orientation orientation) {
        RotateQrFragment create = RotateQrFragment.Factory.newInstance(orientation, true);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "supportFragmentManager.beginTransaction()");
        beginTransaction.setCustomAnimations(R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out);
        beginTransaction.replace(R.id.myRotateQrContainer, create, "Rotate");
        beginTransaction.commit();
        SharedPreferenceUtil.setBooleanPreference("microPaymentRotateQrIntroHelp", Boolean.valueOf(false));
    }

    @Override
    public void setLoading(boolean loading) {
    }
}
