/*
 * Shows the depart ticket, and the return ticket if there is one, of a past purchase in a
 * ViewPager2, one page per ticket, and lets the user share or save an image of the visible page.
 * Ticket ids come from the launching Intent, either as parcelled records or as two id strings.
 * Missing ticket info is fetched first from TicketRepository, and when that gives nothing usable,
 * from RajaDataManager.viewTicket; either result is pushed into the page fragments. Saving and
 * sharing capture the current page's RecyclerView as a bitmap and go through permission launchers
 * that call back into the same method once permission is granted. A loading failure ends in a
 * dialog that retries, closes the activity, or closes it with a refresh result.
 */
package com.cyvirel.app.mvp.raja;

import app.dialog2.MessageDialog;

import app.distribution.PermissionHelper;

import com.dorlerio.aspardproject.app.R;
import app.res3.StyleIds;

import app.barcode.ViewCapture;

import app.barcode.ShareHelper;

import focus.ActivityHelper;

import callback.Action;

import repository.TicketRepository;

import listener.ListCallback;

import app.logging.AppLogger;
import click.ClickListeners;

import base.AppBaseActivity;

import app.obmemex.ui.StringListAdapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvirel.app.models.persistent.RajaTicketRecord;
import com.cyvirel.app.views.widgets.indicator.CirclePageIndicator;

import ir.welvotra.android.core.message.domain.model.SourceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

public class RajaHistoryDetailActivity
   extends AppBaseActivity
   implements View.OnClickListener
{
   /**
    * Container of the page indicator; it is hidden together with the indicator when there is only
    * one ticket page.
    */
   public View parentView;
   public CirclePageIndicator pageIndicator;
   public ViewPager2 viewPager;
   public TextView subtitleView;
   /**
    * Created in onCreate and replaced in loadTicketHistory when page 0 has no fragment yet, so it
    * is read fresh each time rather than cached.
    */
   public TicketPagerAdapter adapter;

   /**
    * Both launchers are field initializers so they are registered before the activity starts, as
    * the Activity Result API requires; this one's result goes to onSavePermissionResult.
    */
   public final ActivityResultLauncher<String> savePermissionLauncher =
      PermissionHelper.registerPermissionLauncher(this, this::onSavePermissionResult);

   /**
    * Its result goes to onSharePermissionResult; it is handed to
    * ShareHelper.saveImageWithPermission rather than launched here.
    */
   public final ActivityResultLauncher<String> sharePermissionLauncher =
      PermissionHelper.registerPermissionLauncher(this, this::onSharePermissionResult);

   /**
    * Page 0 is the depart ticket and any other index gets the return label; registered in onCreate
    * and removed in onDestroy.
    */
   public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
      @Override public void onPageSelected(int position) {
         if (position == 0) {
            subtitleView.setText(getString(R.string.ap_tourism_depart_tickets_label));
         } else {
            subtitleView.setText(getString(R.string.ap_tourism_return_tickets_label));
         }
      }
   };

   /**
    * Only the first permission is checked. When the system would no longer show a rationale, a
    * dialog offers the app settings; while a rationale can still be shown, nothing is displayed.
    */
   private void showPermissionDeniedDialog(final String[] permissions){
      // Permissions are only applicable on API level 23 and up
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M /*23*/) return;

      if (permissions == null || permissions.length == 0) return;

      // No rationale can be shown anymore, so point the user to the app settings
      if(!shouldShowRequestPermissionRationale(permissions[0])) {
         MessageDialog errorDialog = MessageDialog.newInstance(9, getString(R.string.ap_general_attention),
            getString(R.string.ap_general_permission_deny_body),
            getString(R.string.ap_general_setting),
            getString(R.string.ap_general_cancel));
         errorDialog.setAction1ViewCallback(this::onPermissionSettingsClicked);
         // Any exception from showing the dialog is dropped, so the permission result path does
         // not crash.
         try {
            errorDialog.show(getSupportFragmentManager(), "");
         } catch(Exception ignored) {
         }
      }
   }

   private void initViews() {
      parentView = findViewById(R.id.lyt_viewpager_parent);
      viewPager = (ViewPager2) findViewById(R.id.vp_raja_history_detail);
      pageIndicator = (CirclePageIndicator) findViewById(R.id.pagerIndicator_history_detail);
      subtitleView = (TextView) findViewById(R.id.tv_subtitle_history_detail);
      // Both buttons reach onClick through ClickListeners.wrap.
      findViewById(R.id.iv_share_raja_history_details).setOnClickListener(ClickListeners.wrap(this));
      findViewById(R.id.tv_close_raja_history_details).setOnClickListener(ClickListeners.wrap(this));

      // The subtitle shows only when RajaDataManager has a selected destination, and it starts on
      // the depart label to match page 0.
      if (!RajaDataManager.getInstance().hasSelectedDestination()) {
         subtitleView.setVisibility(View.GONE);
      } else {
         subtitleView.setVisibility(View.VISIBLE);
         subtitleView.setText(getString(R.string.ap_tourism_depart_tickets_label));
      }
   }

   /**
    * On grant it reruns saveToGallery, which now passes its permission check; a denial reports
    * permission code 3.
    */
   private void onSavePermissionResult(Boolean isGranted) {
      if (isGranted) {
         saveToGallery();
      } else {
         showPermissionDeniedDialog(new String[]{PermissionHelper.INSTANCE.getPermissionName(3)});
      }
   }

   /**
    * On grant it reruns shareImage; a denial reports the same permission code 3.
    */
   public final void onSharePermissionResult(Boolean isGranted) {
      if (isGranted) {
         shareImage();
      } else {
         showPermissionDeniedDialog(new String[]{PermissionHelper.INSTANCE.getPermissionName(3)});
      }
   }

   /**
    * which is the row index from showShareDialog's list: row 0 runs saveToGallery, row 1 runs
    * shareImage, and any other value does nothing.
    */
   public final void onShareOptionSelected(DialogInterface dialog, int which) {
      switch (which) {
         case 0: {
            saveToGallery();
            break;
         }
         case 1: {
            shareImage();
            break;
         }
      }
   }

   /**
    * Without permission 3 it only starts the request and returns, and the launcher result calls
    * back here. With it, the current page is captured and the bitmap is passed to
    * ShareHelper.shareImage. Exceptions are logged, not thrown.
    */
   public final void saveToGallery() {
      try {
         if (!PermissionHelper.hasPermission(this, 3)) {
            savePermissionLauncher.launch(PermissionHelper.INSTANCE.getPermissionName(3));
            return;
         } else {
            ViewGroup contentContainer = getCurrentPageContainer();
            // No fragment at the current position means there is nothing to capture.
            if (contentContainer == null) return;

            Bitmap bitmap = ViewCapture.capture(contentContainer);

            ShareHelper.shareImage(this, bitmap);
         }
      } catch (Exception ex) {
         AppLogger.logException(ex);
      }
   }

   /**
    * Captures the current page and leaves the permission step to
    * ShareHelper.saveImageWithPermission, which gets the share launcher.
    */
   public final void shareImage() {
      try {
         ViewGroup contentContainer = getCurrentPageContainer();
         if (contentContainer == null) return;

         Bitmap bitmap = ViewCapture.capture(contentContainer);

         ShareHelper.saveImageWithPermission(this, bitmap, sharePermissionLauncher);
      } catch (Exception ex) {
         AppLogger.logException(ex);
      }
   }

   /**
    * Gives the RecyclerView of the fragment at the pager's current position, or null when the
    * adapter has no fragment there; adapter must already be set.
    */
   public final ViewGroup getCurrentPageContainer(){
      RajaHistoryDetailFragment fragment = adapter.getFragment(viewPager.getCurrentItem());
      if (fragment != null) return fragment.getRecyclerView();

      return null;
   }

   public void showShareDialog() {
      final ContextThemeWrapper themedContext = new ContextThemeWrapper(this, StyleIds.NewAppTheme_Dialog);
      // The order of these two rows fixes the indices that onShareOptionSelected reads.
      StringListAdapter optionsAdapter = new StringListAdapter(themedContext, Arrays.asList(
         getString(R.string.ap_general_share_image_title),
         getString(R.string.ap_general_save_to_gallery_title)));

      final AlertDialog dialog = new AlertDialog.Builder(themedContext)
         .setAdapter(optionsAdapter, this::onShareOptionSelected)
         .create();

      dialog.show();
   }

   @Override public void onClick(View view) {
      final int id = view.getId();

      if (id == R.id.iv_share_raja_history_details) {
         showShareDialog();
      } else if (id == R.id.tv_close_raja_history_details) {
         finish();
      }
   }

   @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_raja_history_detail);
      initViews();

      List<RajaTicketRecord> ticketDetails;

      // If the first parcelled record has no ticket info, the ids of the first record and of the
      // second (if any) are loaded. Records that carry info are shown as they are. A missing list
      // closes the activity, and an empty list continues with no pages.
      if (getIntent().hasExtra("ticketDetail")) {
         ticketDetails = getIntent().getParcelableArrayListExtra("ticketDetail");

         if (ticketDetails != null && ticketDetails.size() > 0 && TextUtils.isEmpty(ticketDetails.get(0).getTicketInfo())) {
            loadTicketHistory(String.valueOf(ticketDetails.get(0).getTicketId()),
               ticketDetails.size() >= 2 ? String.valueOf(ticketDetails.get(1).getTicketId()) : null);
         } else if (ticketDetails == null) {
            finish();
            return;
         }
      } else {
         // dTicketId must be present and numeric because Long.valueOf parses it; rTicketId is
         // optional.
         final String departTicketId = getIntent().getStringExtra("dTicketId");
         final String returnTicketId = getIntent().getExtras().getString("rTicketId", null);

         // Records holding only an id give the pager one page per ticket while details load; for
         // example, dTicketId "15" and rTicketId "16" give two pages.
         ticketDetails = new ArrayList<>();
         ticketDetails.add(new RajaTicketRecord(Long.valueOf(departTicketId), null));

         if (returnTicketId != null) {
            ticketDetails.add(new RajaTicketRecord(Long.valueOf(returnTicketId), null));
         }

         loadTicketHistory(departTicketId, returnTicketId);
      }

      adapter = new TicketPagerAdapter(this, ticketDetails);
      viewPager.setAdapter(adapter);

      // The indicator and its parent appear only with two or more pages.
      if (ticketDetails.size() > 1) {
         parentView.setVisibility(View.VISIBLE);
         pageIndicator.setVisibility(View.VISIBLE);
         pageIndicator.setViewPager(viewPager);
      } else {
         pageIndicator.setVisibility(View.GONE);
         parentView.setVisibility(View.GONE);
      }

      viewPager.registerOnPageChangeCallback(pageChangeCallback);
   }

   @Override public void onDestroy() {
      super.onDestroy();
      viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
   }

   @Override public void onResume() {
      super.onResume();

      // new Handler() binds to the main thread's looper here, so focus is cleared on the UI thread
      // one second after each resume.
      new Handler().postDelayed(new Runnable() {
         @Override
         public void run() {
            ActivityHelper.clearFocus(RajaHistoryDetailActivity.this);
         }
      }, 1000);
   }

   /**
    * returnTicketId may be null when there is no return ticket; a new repository is made for each
    * call.
    */
   public final void loadTicketHistory(String departTicketId, String returnTicketId) {

      showLoading();

      final TicketRepository logic = new TicketRepository();

      logic.fetchTicketRecords(departTicketId, returnTicketId, new ListCallback() {
         @Override
         public void onResult(Object result) {
            // The result is cast to a list of RajaTicketRecord without a type check.
            onTicketsLoaded((List<RajaTicketRecord>) result);
         }

         public void onTicketsLoaded(List<RajaTicketRecord> ticketRecords) {
            // Tickets are not available
            if (ticketRecords == null || ticketRecords.size() == 0) {
               // The loading state stays on here; loadTicketDetails hides it when its answer
               // arrives.
               loadTicketDetails(departTicketId, returnTicketId);
               return;
            }

            // The first record is unavailable.
            else if (ticketRecords.get(0).getTicketInfo() == null ||

               // Second record is unavailable.
               (ticketRecords.size() == 2 && ticketRecords.get(1).getTicketInfo() == null)) {

               // fetch the ticket details instead
               loadTicketDetails(departTicketId, returnTicketId);
               return;
            }

            // Loading ends here because only records that carry ticket info get this far.
            hideLoading();


            // With no fragment at page 0, the adapter is rebuilt from the fetched records.
            // Otherwise each fragment gets its record parsed by RajaDataManager, and the return
            // page changes only when both a second record and its fragment exist.
            if (adapter.getFragment(0) == null) {
               adapter = new TicketPagerAdapter(RajaHistoryDetailActivity.this, ticketRecords);
               viewPager.setAdapter(adapter);
            } else {
               adapter.getFragment(0).setTicketDetail(RajaDataManager.getInstance().parseTicketDetail(ticketRecords.get(0)));

               if (ticketRecords.size() > 1 && adapter.getFragment(1) != null) {
                  adapter.getFragment(1).setTicketDetail(RajaDataManager.getInstance().parseTicketDetail(ticketRecords.get(1)));
               }
            }



         }
      });
   }

   public final void loadTicketDetails(String departTicketId, String returnTicketId) {
      // Both the reply Action and the failure ResultCallback first check isActivityDestroyed,
      // because either can arrive after the activity is gone.
      RajaDataManager.getInstance().viewTicket(RajaHistoryDetailActivity.this, departTicketId, returnTicketId, new Action() {
         @Override
         public void call(Object cs) {
            onTicketViewed((RajaTicketViewResponse) cs);
         }

         public void onTicketViewed(RajaTicketViewResponse response) {
            if(isActivityDestroyed()) return;
            hideLoading();

            // A null reply still ends loading but changes no page.
            if (response == null) return;

            // Each page is updated only if its fragment exists; a returnTicket with no second
            // fragment is not shown.
            if (adapter.getFragment(0) != null) {
               adapter.getFragment(0).setTicketDetail(response.departureTicket);
            }

            if (response.returnTicket != null) {
               if (adapter.getFragment(1) != null) {
                  adapter.getFragment(1).setTicketDetail(response.returnTicket);
               }
            }

         }
      }, new RajaDataManager.ResultCallback() {
         /**
          * @param message    The message that should be shown to user when the result is a failure.
          * @param canRecover If true, a retry button will be shown alongside the the dismiss button.
          */
         @Override public void onResult(String message, boolean canRecover) {
            if(isActivityDestroyed()) return;
            showTicketError(departTicketId, returnTicketId, message, canRecover);
         }
      });
   }

   public final void showTicketError(final String departTicketId, final String returnTicketId, String message, boolean canRetry) {
      MessageDialog ticketErrorDialog;
      // A null or blank message, for example "  ", trims to empty and is replaced by the default
      // ticket-loading error.
      if(TextUtils.isEmpty(message == null ? null : message.trim())) message = getString(R.string.ap_tourism_error_loading_ticket_info);

      // With canRetry, cancel finishes the activity and retry restarts the whole chain from
      // loadTicketHistory with the same ids; without it, the single button runs onErrorConfirm.
      if(canRetry) {
         ticketErrorDialog = MessageDialog.newInstance( 5, getString(R.string.ap_general_error)
            , message, getString(R.string.ap_general_cancel)
            , getString(R.string.ap_general_retry));
         ticketErrorDialog.setAction1ViewCallback(this::onErrorCancel);
         ticketErrorDialog.setAction2Callback(() -> onErrorRetry(departTicketId, returnTicketId));
      }

      else {
         ticketErrorDialog = MessageDialog.newOneAction(5,getString(R.string.ap_general_error),
            message,
            getString(R.string.ap_general_cancel));
         ticketErrorDialog.setAction1ViewCallback(this::onErrorConfirm);
      }

      ticketErrorDialog.show(getSupportFragmentManager(),"dialog");
   }

   public final Unit onErrorCancel(Integer requestCode, View view) {
      finish();
      return null;
   }

   public final Unit onErrorRetry(String departTicketId, String returnTicketId) {
      loadTicketHistory(departTicketId, returnTicketId);
      return null;
   }

   public final Unit onErrorConfirm(Integer integer, View view) {
      // The result intent carries needRefresh set to true, with RESULT_OK.
      Intent intent = new Intent();
      intent.putExtra("needRefresh", true);
      setResult(Activity.RESULT_OK, intent);
      finish();
      return null;
   }

   public final Unit onPermissionSettingsClicked(Integer ignored1, View v){
      PermissionHelper.openAppSettings(this);
      return null;
   }

   @Override
   public void onFinish() {
      // RajaDataManager's shared state is reset with SourceType.USER before the base class's
      // finish handling.
      RajaDataManager.getInstance().reset(SourceType.USER);

      super.onFinish();
   }
}
