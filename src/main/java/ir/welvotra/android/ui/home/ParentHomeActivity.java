/*
 * Hosts the home screen: a ViewPager whose page 0 holds a HomeFragment and page 1 an
 * AllServicesFragment, a side drawer anchored by app language, and a rotate-QR fragment shown when
 * the device turns to landscape. The presenter drives the screen through the ParentHomeView
 * callbacks, and the activity forwards sync data, payment-type choices and rating results to the
 * fragments it finds through the pager adapter. onCreate must run in its set order: layout,
 * injection, pager, drawer, presenter.init, then the orientation detector. The detector's listener
 * is enabled in onResume only when both rotate-QR preferences allow it, and disabled in onPause.
 */
package ir.welvotra.android.ui.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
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

import com.dorlerio.aspardproject.app.R;
import client.mobile.app.base.widget.pager.SimplePageChangeListener;
import client.mobile.app.base.widget.pager.ViewPagerHelper;
import client.mobile.app.ui.home.AllServicesFragment;
import client.mobile.app.ui.home.AllServicesPresenter;
import client.mobile.app.ui.home.HomeLaunchParams;
import client.mobile.app.ui.home.HomePageNavigator;
import client.mobile.app.ui.home.HomePagerAdapter;
import client.mobile.app.ui.home.HomeStartHelper;
import client.mobile.app.ui.home.ParentHomePresenter;
import client.mobile.app.ui.home.ParentHomeView;
import client.mobile.app.ui.home.ServiceCategory;
import client.mobile.app.ui.home.ServiceCategoryFragment;
import client.mobile.app.util.UiMessages;

import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.utils.OrientationDetector;
import com.cyvirel.app.utils.SharedPreferenceUtil;

import core.kit.app.App;
import core.kit.app.data.model.notification.NotificationInfo;
import core.kit.app.mvp.BaseMvpActivity;
import core.kit.app.presentation.drawer.DrawerManager;
import core.kit.app.push.dialog.NotificationDialogFactory;
import core.kit.app.services.qr.RotateQrFragment;
import core.kit.app.services.qr.RotateQrHost;
import core.lib.ui.adapter.DrawerAdapter;
import core.lib.ui.dialog.NotificationListDialog;
import core.lib.ui.model.DrawerItem;

import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ParentHomeActivity
  extends BaseMvpActivity<ParentHomePresenter>
  implements ParentHomeView, PaymentTypeSelectBottomSheetDialog.OnPaymentTypeSelectedListener, DialogInterface.OnDismissListener, HomePageNavigator, ServiceCategoryFragment.Listener, RatingDialog.OnResultListener, OrientationDetector.OnOrientationChangedListener, RotateQrHost
{
  /**
   * loadDrawerItems dereferences this without a null check, so it has to be set before initDrawer
   * runs; onCreate calls App.get().inject(this) just before.
   */
  public DrawerManager drawerManager;
  public DrawerLayout drawerLayout;
  public DrawerAdapter drawerAdapter;
  public HomePagerAdapter pagerAdapter;
  /**
   * Set only after a notification dialog's show() returns without throwing. Both dismiss paths
   * clear it, and isDialogShowing reports it to the presenter.
   */
  public boolean dialogShowing;
  public OrientationDetector orientationDetector;
  
  public final DrawerManager getDrawerManager()
  {
    return this.drawerManager;
  }
  
  /**
   * Forwards only when page 0 holds a HomeFragment. Before the adapter exists, or with another
   * fragment there, nothing happens.
   */
  @Override
  public void refreshHome()
  {
    HomePagerAdapter adapter = this.pagerAdapter;
    if (adapter != null)
    {
      Fragment fragment = adapter.getFragment(0);
      if ((fragment != null) && ((fragment instanceof HomeFragment))) {
        ((HomeFragment)fragment).refreshHome();
      }
    }
  }
  
  @SuppressLint({"RtlHardcoded"})
  public final void initDrawer()
  {
    this.drawerLayout = ((DrawerLayout)findViewById(R.id.drawer));
    LinearLayout drawerContainer = (LinearLayout)findViewById(R.id.lyt_drawer);
    // Width comes from the drawer_width dimension; -1 is MATCH_PARENT, so the drawer fills the
    // height.
    DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.drawer_width), -1);
    // 8388613 = Gravity.END, 8388611 = Gravity.START
    if (App.get().getLanguageManager().isRightToLeft()) {
      // toggleDrawer repeats this language-to-edge choice, so the two must stay in step or the
      // toggle would address an edge the drawer is not attached to.
      layoutParams.a = 8388613;
    } else {
      layoutParams.a = 8388611;
    }
    drawerContainer.setLayoutParams(layoutParams);
    this.drawerAdapter = new DrawerAdapter(this, loadDrawerItems());
    ListView drawerListView = (ListView)findViewById(R.id.list_drawer);
    drawerListView.setAdapter(this.drawerAdapter);
    drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        DrawerLayout drawer = ParentHomeActivity.this.drawerLayout;
        if (drawer != null) {
          drawer.b();
        }
        // The position indexes the list built by loadDrawerItems, so the manager sees items in
        // title order.
        ParentHomeActivity.this.getDrawerManager().onItemClick(Integer.valueOf(position), ParentHomeActivity.this, null);
      }
    });
    ViewPager viewPager = (ViewPager)findViewById(R.id.viewpager);
    if (viewPager != null) {
      viewPager.a(new ViewPager.OnPageChangeListener()
      {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        
        @Override
        public void b(int value)
        {
          // Value 1 sets DrawerLayout lock mode 1 (LOCK_MODE_LOCKED_CLOSED); any other value
          // restores mode 0 (LOCK_MODE_UNLOCKED).
          if (value != 1)
          {
            DrawerLayout drawer = ParentHomeActivity.this.drawerLayout;
            if (drawer != null) {
              drawer.setDrawerLockMode(0);
            }
          }
          else
          {
            DrawerLayout drawer = ParentHomeActivity.this.drawerLayout;
            if (drawer != null) {
              drawer.setDrawerLockMode(1);
            }
          }
        }
        
        @Override
        public void a(int value) {}
      });
    }
  }
  
  /**
   * Builds one DrawerItem per title, in title order, pairing titles[i] with the icon resource at
   * the same index, or -1 when none is set. Null titles give an empty list. The finally block
   * recycles the TypedArray whether the method returns or throws.
   */
  public final List<DrawerItem> loadDrawerItems()
  {
    TypedArray icons = null;
    try
    {
      String[] titles = this.drawerManager.getTitles(this);
      icons = this.drawerManager.getIcons(this);
      if (titles != null)
      {
        LinkedList<DrawerItem> items = new LinkedList<>();
        int count = titles.length;
        int index = 0;
        while (index < count)
        {
          int iconRes = icons.getResourceId(index, -1);
          DrawerItem item = new DrawerItem(titles[index], iconRes);
          // Only the item whose icon is ic_message gets type 9, so the adapter can treat that row
          // differently.
          if (iconRes == R.drawable.ic_message) {
            item.setType(9);
          }
          items.add(item);
          index += 1;
        }
        return items;
      }
      return CollectionsKt.emptyList();
    }
    finally
    {
      if (icons != null) {
        icons.recycle();
      }
    }
  }
  
  /**
   * Must run before initDrawer, which looks up the same pager to attach its own listener. Each
   * callback from the pager reaches both listeners.
   */
  public final void initViewPager()
  {
    ViewPager viewPager = (ViewPager)findViewById(R.id.viewpager);
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    this.pagerAdapter = new HomePagerAdapter(supportFragmentManager);
    viewPager.setAdapter(this.pagerAdapter);
    ViewPagerHelper.configure(viewPager);
    viewPager.a(new SimplePageChangeListener()
    {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
      {
        SimplePageChangeListener.DefaultImpls.onPageScrolled(this, position, positionOffset, positionOffsetPixels);
      }
      
      @Override
      public void b(int value)
      {
        // Only value 1 asks the presenter to check for a survey prompt; the other callbacks defer
        // to the SimplePageChangeListener defaults.
        if (value == 1)
        {
          ParentHomePresenter presenter = ParentHomeActivity.this.getPresenter();
          if (presenter != null) {
            presenter.checkSurveyPrompt();
          }
        }
      }
      
      @Override
      public void a(int value)
      {
        SimplePageChangeListener.DefaultImpls.a(this, value);
      }
    });
  }
  
  public final void toggleDrawer()
  {
    DrawerLayout drawer = this.drawerLayout;
    // 8388613 = Gravity.END, 8388611 = Gravity.START
    if ((drawer != null) && (drawer.e(App.get().getLanguageManager().isRightToLeft() ? 8388613 : 8388611)))
    {
      drawer = this.drawerLayout;
      if (drawer != null) {
        drawer.b();
      }
    }
    else
    {
      drawer = this.drawerLayout;
      if (drawer != null) {
        drawer.f(!App.get().getLanguageManager().isRightToLeft() ? 8388611 : 8388613);
      }
    }
  }
  
  @Override
  public void showGlobalError()
  {
    // The retry button calls fetchData(true) on the presenter; if the presenter is gone, the press
    // does nothing.
    AnnounceDialog.Builder builder = AnnounceDialog.builder();
    builder.setType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR);
    builder.setTitle(getString(R.string.error));
    builder.setMessage(getString(R.string.error_in_get_data));
    builder.setConfirmText(getString(R.string.retry));
    builder.setOnConfirmClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        ParentHomePresenter presenter = ParentHomeActivity.this.getPresenter();
        if (presenter != null) {
          presenter.fetchData(true);
        }
      }
    });
    builder.show(this, "");
  }
  
  @Override
  public void notifyDrawerDataChanged()
  {
    DrawerLayout drawer = this.drawerLayout;
    if (drawer != null) {
      // View.post queues the notify onto the UI thread's message queue. If initDrawer has not run,
      // drawerLayout is null and the update is skipped.
      drawer.post(new Runnable()
      {
        @Override
        public final void run()
        {
          BaseAdapter adapter = ParentHomeActivity.this.drawerAdapter;
          if (adapter != null) {
            adapter.notifyDataSetChanged();
          }
        }
      });
    }
  }
  
  @Override
  public void showHomePage()
  {
    ViewPager viewPager = (ViewPager)findViewById(R.id.viewpager);
    if (viewPager != null) {
      // Targets page 0; showSecondPage does the same with page 1. Both silently do nothing if the
      // pager is missing.
      viewPager.a(0, true);
    }
  }
  
  @Override
  public boolean isDialogShowing()
  {
    return this.dialogShowing;
  }
  
  @Override
  public void showMessage(String message)
  {
    UiMessages.show(this, message);
  }
  
  @Override
  public void dismissRotateDialog()
  {
    // Returns early while the activity is closing, so no transaction is built on a finishing
    // activity.
    if (isClosing()) {
      return;
    }
    // "Rotate" is the tag showRotateQr gives its fragment. The instanceof check also rejects a
    // null lookup.
    Fragment fragment = getSupportFragmentManager().findFragmentByTag("Rotate");
    if ((fragment instanceof RotateQrFragment))
    {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.setCustomAnimations(R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out);
      transaction.c(fragment);
      transaction.b();
    }
  }
  
  @Override
  public void removeRotateFragment()
  {
    // Builds the same transaction as dismissRotateDialog but without the custom exit animations.
    if (isClosing()) {
      return;
    }
    Fragment fragment = getSupportFragmentManager().findFragmentByTag("Rotate");
    if ((fragment instanceof RotateQrFragment))
    {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.c(fragment);
      transaction.b();
    }
  }
  
  @Override
  public void showSecondPage()
  {
    ViewPager viewPager = (ViewPager)findViewById(R.id.viewpager);
    if (viewPager != null) {
      viewPager.a(1, true);
    }
  }
  
  @Override
  public void onBackPressed()
  {
    ViewPager viewPager = (ViewPager)findViewById(R.id.viewpager);
    // On page 0, back first dismisses a visible rotate-QR fragment, and only leaves the activity
    // when none is present. On any other page it returns to page 0. With no pager, back does
    // nothing.
    if ((viewPager != null) && (viewPager.getCurrentItem() == 0))
    {
      if (getSupportFragmentManager().findFragmentByTag("Rotate") != null) {
        dismissRotateDialog();
      } else {
        super.onBackPressed();
      }
    }
    else if (viewPager != null) {
      viewPager.setCurrentItem(0);
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);
    App.get().inject(this);
    initViewPager();
    initDrawer();
    // "notif" counts by presence only, "call_id" may be null, and "gp" defaults to true when
    // absent.
    boolean fromNotification = getIntent().hasExtra("notif");
    String callId = getIntent().getStringExtra("call_id");
    boolean gp = getIntent().getBooleanExtra("gp", true);
    ParentHomePresenter presenter = getPresenter();
    if (presenter != null) {
      presenter.init(new HomeLaunchParams(fromNotification, callId, gp));
    }
    // Created last, and its listener is not enabled here; onResume decides whether to enable it.
    this.orientationDetector = new OrientationDetector(this, this);
  }
  
  @Override
  public void onDismiss(DialogInterface dialog)
  {
    this.dialogShowing = false;
    // Clears the flag and the presenter's current notification so a later notification can be
    // shown.
    getPresenter().setCurrentNotification(null);
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    OrientationDetector detector = this.orientationDetector;
    if (detector != null)
    {
      // Disabling here stops orientation callbacks, and rotate-QR transactions with them, while
      // the activity is paused.
      OrientationEventListener listener = detector.getOrientationEventListener();
      if (listener != null) {
        listener.disable();
      }
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // Only a resume that follows a pause reopens the home menu, so the first resume after onCreate
    // skips it.
    if (wasPaused())
    {
      ParentHomePresenter presenter = getPresenter();
      if (presenter != null) {
        presenter.openHomeMenu();
      }
    }
    boolean rotateQrEnabled;
    // Both preferences default to true, and either one set to false disables rotate QR. For
    // example, main page true and user false gives false, and the listener stays disabled from
    // onPause.
    if ((!SharedPreferenceUtil.get("rotate_qr_enabled_on_main_page", Boolean.valueOf(true))) || (!SharedPreferenceUtil.get("rotate_qr_enabled_on_main_page_user", Boolean.valueOf(true)))) {
      rotateQrEnabled = false;
    } else {
      rotateQrEnabled = true;
    }
    if (rotateQrEnabled)
    {
      OrientationDetector detector = this.orientationDetector;
      if (detector != null)
      {
        OrientationEventListener listener = detector.getOrientationEventListener();
        if (listener != null) {
          listener.enable();
        }
      }
    }
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    HomeStartHelper.onStart(this);
  }
  
  @Override
  public void onLoadingChanged(boolean loading) {}
  
  @Override
  public ParentHomePresenter createPresenter()
  {
    return new ParentHomePresenter();
  }
  
  @Override
  public void showAllServices(List<ServiceCategory> serviceCategory, String title)
  {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if (transaction != null)
    {
      // The four animations apply to enter, exit, pop-enter and pop-exit, so popping the
      // "allServices" back-stack entry animates too.
      transaction.setCustomAnimations(R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out, R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out);
      AllServicesFragment fragment = AllServicesFragment.Companion.newInstance(serviceCategory, title);
      transaction.a(R.id.main_parent, fragment);
      // Adding to the back stack lets the back button pop this fragment before onBackPressed's
      // pager logic is reached.
      transaction.addToBackStack("allServices");
      if (transaction != null) {
        transaction.a();
      }
    }
  }
  
  @Override
  public void updateSyncData(final SyncData syncData, final boolean refresh)
  {
    // Posting to the pager defers the work to the UI thread after pending layout, when the
    // adapter's fragments are more likely to exist.
    findViewById(R.id.viewpager).post(new Runnable()
    {
      @Override
      public final void run()
      {
        HomePagerAdapter adapter = ParentHomeActivity.this.pagerAdapter;
        if (adapter != null)
        {
          Fragment fragment = adapter.getFragment(0);
          if ((fragment != null) && ((fragment instanceof HomeFragment)))
          {
            HomePresenter presenter = ((HomeFragment)fragment).getPresenter();
            if (presenter != null) {
              presenter.bindSyncData(syncData, refresh);
            }
          }
        }
        adapter = ParentHomeActivity.this.pagerAdapter;
        if (adapter != null)
        {
          Fragment fragment = adapter.getFragment(1);
          if ((fragment != null) && ((fragment instanceof AllServicesFragment)))
          {
            AllServicesPresenter presenter = ((AllServicesFragment)fragment).getPresenter();
            if (presenter != null) {
              presenter.bindSyncData(syncData, refresh);
            }
          }
        }
        // Runs even when the adapter is null or neither page matched, so state refreshes on every
        // sync.
        ParentHomeActivity.this.refreshState();
      }
    });
  }
  
  @Override
  public void onPaymentTypeSelected(PaymentTypeSelectBottomSheetDialog.PaymentType paymentType)
  {
    HomePagerAdapter adapter = this.pagerAdapter;
    Fragment fragment;
    if (adapter != null) {
      fragment = adapter.getFragment(0);
    } else {
      fragment = null;
    }
    // A null adapter or fragment fails the instanceof check, so the choice is dropped instead of
    // throwing.
    if ((fragment instanceof HomeFragment)) {
      ((HomeFragment)fragment).onPaymentTypeSelected(paymentType);
    }
  }
  
  @Override
  public void showNotificationDialog(NotificationInfo notification)
  {
    // Both leading arguments are passed as null.
    DialogFragment dialog = NotificationDialogFactory.create(null, null, notification);
    try
    {
      // If show throws, the exception is swallowed and dialogShowing stays false, so the presenter
      // never sees a dialog that failed to appear.
      dialog.show(getSupportFragmentManager(), null);
      this.dialogShowing = true;
    }
    catch (Exception e) {}
  }
  
  @Override
  public void showNotificationDialogs(List<? extends NotificationInfo> notificationList)
  {
    Dialog dialog = new NotificationListDialog(this, notificationList, false);
    // This dismiss listener does the same cleanup as the activity's own onDismiss: clearing the
    // flag and the current notification.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
    {
      @Override
      public final void onDismiss(DialogInterface dialogInterface)
      {
        ParentHomeActivity.this.dialogShowing = false;
        ParentHomeActivity.this.getPresenter().setCurrentNotification(null);
      }
    });
    try
    {
      dialog.show();
      this.dialogShowing = true;
    }
    catch (Exception e) {}
  }
  
  @Override
  public void showUpdateDialog(final Intent intent, String message)
  {
    // A null intent or message shows nothing at all.
    if ((intent == null) || (message == null)) {
      return;
    }
    AnnounceDialog.Builder builder = AnnounceDialog.builder();
    builder.setTitle(getString(R.string.ap_application_new_version));
    builder.setMessage(message);
    builder.setConfirmText(getString(R.string.update));
    builder.withCancelButton();
    builder.setCancelText(getString(R.string.later));
    builder.setCancelable(true);
    builder.setCanceledOnTouchOutside(true);
    builder.setOnConfirmClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        // Confirm launches the intent supplied by the presenter. Cancel, back and outside touches
        // just close the dialog.
        ParentHomeActivity.this.startActivity(intent);
      }
    });
    // 5 = Gravity.RIGHT, 3 = Gravity.LEFT
    int gravity;
    if (App.get().getLanguageManager().isRightToLeft()) {
      gravity = 5;
    } else {
      gravity = 3;
    }
    DrawerLayout drawer = this.drawerLayout;
    if ((drawer != null) && (drawer.e(gravity)))
    {
      drawer = this.drawerLayout;
      if (drawer != null) {
        drawer.a(gravity);
      }
    }
    builder.show(getSupportFragmentManager(), "");
  }
  
  @Override
  public void onResult(RatingDialog.RatingDialogResult result)
  {
    HomePagerAdapter adapter = this.pagerAdapter;
    if (adapter != null)
    {
      Fragment fragment = adapter.getFragment(0);
      // Forwards the rating result only when page 0 holds a HomeFragment.
      if ((fragment != null) && ((fragment instanceof HomeFragment))) {
        ((HomeFragment)fragment).onResult(result);
      }
    }
  }
  
  @Override
  public void onOrientationChanged(OrientationDetector.Orientation oldOrientation, OrientationDetector.Orientation newOrientation)
  {
    // Portrait or reverse portrait dismisses the rotate QR, either landscape shows it, and any
    // other reported orientation is ignored.
    if ((newOrientation != OrientationDetector.Orientation.PORTRAIT) && (newOrientation != OrientationDetector.Orientation.PORTRAIT_REVERSE)) {
      if ((newOrientation == OrientationDetector.Orientation.LANDSCAPE) || (newOrientation == OrientationDetector.Orientation.LANDSCAPE_REVERSE)) {
        showRotateQr(newOrientation);
      }
    } else {
      dismissRotateDialog();
    }
  }
  
  public final void showRotateQr(OrientationDetector.Orientation orientation)
  {
    // A new fragment is created on every landscape change and placed in myRotateQrContainer under
    // the tag "Rotate". dismissRotateDialog, removeRotateFragment and onBackPressed find it by
    // that tag.
    RotateQrFragment fragment = RotateQrFragment.Companion.newInstance(orientation, true);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.setCustomAnimations(R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out);
    transaction.b(R.id.myRotateQrContainer, fragment, "Rotate");
    transaction.b();
    // Writes false to the intro-help preference each time the rotate QR is shown.
    SharedPreferenceUtil.put("microPaymentRotateQrIntroHelp", Boolean.valueOf(false));
  }
}
