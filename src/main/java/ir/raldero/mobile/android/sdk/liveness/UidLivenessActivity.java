/*
 * Hosts the camera screen of a liveness check. It owns the views, the dialogs and the camera
 * recorder, and hands itself to a LivenessPresenter built in onCreate. The presenter receives
 * lifecycle, permission, click and back-key events, and deferred dialog work is queued through
 * presenter.post. onResume gates camera startup on the runtime CAMERA permission. startCamera
 * builds a LivenessRecorder once, binds it to the presenter and starts the preview on the camera
 * surface. Most failure paths record an integer result through setResult and then either finish or
 * show an error dialog. After an error dialog, the errorShown flag suppresses the later tutorial,
 * retry, connection and liveness dialogs.
 */
package ir.raldero.mobile.android.sdk.liveness;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.b.k.c_2;

import d.b.a.l_2;

import sdk.internal.liveness.engine.impl.core.DrawableRes;
import sdk.internal.liveness.engine.impl.core.IdRes;
import sdk.internal.liveness.engine.impl.core.ImageRes;
import sdk.internal.liveness.engine.impl.core.LayoutRes;
import sdk.internal.liveness.engine.impl.core.LivenessDialogManager;
import sdk.internal.liveness.engine.impl.core.LivenessPresenter;
import sdk.internal.liveness.engine.impl.core.LivenessRecorder;
import sdk.internal.liveness.engine.impl.core.CameraFactory;
import sdk.internal.liveness.engine.impl.core.DialogFactory;
import sdk.internal.liveness.engine.impl.core.RecordingConfig;
import sdk.internal.liveness.engine.impl.core.StyleRes;
import sdk.internal.liveness.engine.impl.core.TextFormatter;
import sdk.internal.liveness.engine.impl.core.UnsupportedDeviceException;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UidLivenessActivity extends Activity {
   public ConstraintLayout rootLayout;
   /**
    * Cleared when a permission result arrives, so the onResume that follows the system prompt does
    * not prompt again. onResume and the settings action set it back to true.
    */
   public AtomicBoolean shouldRequestPermission   = new AtomicBoolean( true );
   /**
    * Set when a permission result arrives. It stops the following onResume from calling
    * presenter.start a second time after onRequestPermissionsResult already did, and onResume
    * clears it again.
    */
   public AtomicBoolean permissionResponded        = new AtomicBoolean( false );
   public final String[] cameraPermissions         = new String[]{ Manifest.permission.CAMERA };
   public SurfaceView   cameraView;
   public View          captureButton;
   public TextView      timerText;
   public Dialog        connectionDialog;
   public Dialog        tutorialDialog;
   public View          shadowView, bottomFillView;

   public LivenessPresenter      presenter;
   public LivenessRecorder       recorder;
   public LivenessDialogManager  livenessDialog;

   public AlertDialog alertDialog;

   /**
    * Set by showErrorDialog and never cleared here. While it is set, the error, retry, tutorial,
    * connection and liveness dialogs all return without showing anything, so only the first error
    * reaches the user.
    */
   public AtomicBoolean errorShown = new AtomicBoolean( false );

   /**
    * Opens the system app-details screen for this app's own package URI, in a new task kept out of
    * history and recents, so the camera permission can be granted by hand. If the intent cannot
    * start, code 4 is set and the error dialog is shown.
    */
   public final void openAppSettings()
   {
      try
      {
         Intent intent = new Intent();
         intent.setAction( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
         intent.addCategory( Intent.CATEGORY_DEFAULT );
         Uri uri = Uri.parse( "package:" + getPackageName() );
         intent.setData( uri );
         intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
         intent.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY );
         intent.addFlags( Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS );
         startActivity( intent );
      }
      catch ( Throwable t )
      {
         setResultCode( 4 );
         showErrorDialog( "خطای داخلی برنامه ، مجددا تلاش کنید", "بازگشت" );
      }
   }

   public final void requestCameraPermission()
   {
      // Only one permission is requested, so onRequestPermissionsResult reads just
      // grantResults[0].
      requestPermissions( cameraPermissions, 1234 );
   }

   public void showStartLabel()
   {
      timerText.setText( TextFormatter.format( "شروع" ) );
   }

   public void showCameraError()
   {
      showErrorDialog( "خطای دوربین", "بازگشت" );
   }

   /**
    * Shown after a refusal. The first callback opens app settings and re-arms the permission
    * request for the next onResume. The second sets result code 3, dismisses and finishes.
    */
   public final void showPermissionDeniedDialog()
   {
      c_2.a_2 b = new c_2.a_2( this );
      b.a( "برای شروع احراز هویت نیاز به دسترسی دوربین می\u200cباشد" );
      b.a( false );
      b.b( "تنظیمات", ( dialog, which ) -> {
         openAppSettings();
         shouldRequestPermission.set( true );
      } );
      b.a( "بازگشت", ( dialog, which ) -> {
         setResultCode( 3 );
         dialog.dismiss();
         finish();
      } );
      b.c();
   }

   /**
    * Builds the tutorial dialog once and reuses it until it is dismissed. The OK button, the
    * action-bar back button and the hardware back key all only call presenter.onTutorialConfirmed,
    * and none of them dismisses the dialog directly.
    */
   public void showTutorialDialog()
   {
      if ( errorShown.get() )
         return;

      try
      {
         if ( tutorialDialog == null )
         {
            // The shadow overlay sits behind the dialog and is hidden again by the dismiss
            // listener below.
            shadowView.setVisibility( View.VISIBLE );

            ViewGroup dialogView = ( ViewGroup ) getLayoutInflater().
               inflate( LayoutRes.uid_dialog_tutorial_take_liveness_video, new LinearLayout( this ), false );

            dialogView.findViewById( IdRes.layoutActionbar ).findViewById( IdRes.imgActionbarBackButton )
               .setVisibility( View.GONE );

            ( ( TextView ) dialogView.findViewById( IdRes.layoutActionbar ).findViewById( IdRes.txtTitle ) )
               .setGravity( Gravity.CENTER );

            tutorialDialog = DialogFactory.createDialog( this, dialogView );
            tutorialDialog.setCancelable( false );
            tutorialDialog.setOnKeyListener( ( dialog, keyCode, event ) -> {
               // Keys other than back fall through to default handling, while back is consumed.
               if ( keyCode != KeyEvent.KEYCODE_BACK )
                  return false;
               presenter.onTutorialConfirmed();

               return true;
            } );

            ( ( TextView ) dialogView.findViewById( IdRes.txtTitle ) ).setText( "تشخیص چهره" );
            dialogView.findViewById( IdRes.btnOk ).
               setOnClickListener(
                  v -> presenter.onTutorialConfirmed() );
            dialogView.findViewById( IdRes.imgActionbarBackButton ).
               setOnClickListener( v -> presenter.onTutorialConfirmed() );

            ImageView imgSample = dialogView.findViewById( IdRes.imgSample );

            l_2.a( this ).a( DrawableRes.image_tutorial_take_liveness ).a( imgSample );

            // Clearing the field makes the next call inflate a fresh dialog instead of reshowing a
            // dismissed one.
            tutorialDialog.setOnDismissListener( d -> {
               shadowView.setVisibility( View.GONE );
               tutorialDialog = null;
            } );
         }

         tutorialDialog.show();
      }
      catch ( Throwable t )
      {
         // Unlike most failures here, a tutorial failure finishes at once with code 4 instead of
         // showing the error dialog.
         setResultCode( 4 );
         finish();
      }
   }

   @Override
   public void onBackPressed()
   {
      presenter.onBackPressed();
   }

   @Override
   public void onCreate( Bundle savedInstanceState )
   {
      // Code 10 is set before anything else, so it is the reported result if the activity finishes
      // without a later setResultCode call.
      setResultCode( 10 );
      super.onCreate( savedInstanceState );

      try
      {
         setContentView( LayoutRes.uid_activity_uid_liveness );

         if ( tutorialDialog != null )
            tutorialDialog.setCancelable( true );

         cameraView = findViewById( IdRes.cameraView );
         captureButton = findViewById( IdRes.btnCapture );
         timerText = findViewById( IdRes.txtTimer );
         rootLayout = findViewById( IdRes.rootLayout );
         bottomFillView = findViewById( IdRes.bottomFillView );
         shadowView = findViewById( IdRes.shadow );

         // Capture stays disabled until something calls setCaptureEnabled(true); startCamera only
         // attaches the click handler.
         setCaptureEnabled( false );

         // Each time the camera surface is laid out, the root layout's constraints are rebuilt,
         // tying bottomFillView to the camera view. Any exception here is swallowed and the
         // previous layout stays.
         cameraView.addOnLayoutChangeListener( ( v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ) -> {
            try
            {
               b.f.b.c_2 constraintSet = new b.f.b.c_2();
               constraintSet.c( rootLayout );
               constraintSet.a( v.getId(), 3, 0, 3 );
               constraintSet.a( v.getId(), 4, 0, 4 );
               constraintSet.a( bottomFillView.getId(), 3, cameraView.getId(), 4 );
               constraintSet.a( bottomFillView.getId(), 4, 0, 4 );
               constraintSet.a( v.getId(), 0.0F );
               constraintSet.a( rootLayout );
            }
            catch ( Throwable t )
            {

            }
         } );

         showStartLabel();
         presenter = new LivenessPresenter( this );
      } catch ( Throwable t )
      {
         // Failures while building the screen report code 4 through the error dialog, whose
         // dismissal finishes the activity.
         dismissConnectionDialog();
         setResultCode( 4 );
         showErrorDialog( "خطای داخلی برنامه ، مجددا تلاش کنید", "بازگشت" );
      }
   }

   @Override
   public void onPause()
   {
      super.onPause();
      presenter.pause();
      // The recorder is released but the field keeps the instance, so the next startCamera reuses
      // it and only rebinds the presenter and restarts the preview.
      releaseRecorder();
   }

   @Override
   public void onRequestPermissionsResult( int requestCode, String[] permissions,
                                           int[] grantResults )
   {
      super.onRequestPermissionsResult( requestCode, permissions, grantResults );
      // Both flags are set before branching, so the onResume after the system prompt neither
      // starts the presenter again nor asks for permission again.
      shouldRequestPermission.set( false );
      permissionResponded.set( true );

      // An empty grantResults array counts as a denial.
      if ( grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED )
         presenter.start(); // permission granted
      else {
         // Open alert and connection dialogs are closed first so they do not remain over the
         // permission dialog.
         dismissAlertDialog();
         dismissConnectionDialog();
         showPermissionDeniedDialog(); // permission denied
      }
   }

   @Override
   public void onResume()
   {
      super.onResume();
      // Runtime permissions exist only from API 23. Older devices hold the camera permission from
      // install, so the presenter starts directly.
      if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
      {
         // On a first resume with the permission granted, the presenter starts; without it, the
         // prompt is shown. On the resume after the prompt, permissionResponded is true and
         // shouldRequestPermission is false, so neither branch runs and onRequestPermissionsResult
         // has already acted.
         if ( checkSelfPermission( cameraPermissions[ 0 ] ) == PackageManager.PERMISSION_GRANTED &&
            !permissionResponded.get() )
            presenter.start();
         else if ( shouldRequestPermission.get() ) // request for permission
            requestCameraPermission();

         // The flags return to their defaults so any later resume, such as coming back from app
         // settings, checks the permission afresh.
         shouldRequestPermission.set( true );
         permissionResponded.set( false );
      }
      else
         presenter.start();
   }

   public void releaseRecorder()
   {
      // Does nothing until startCamera has created a recorder.
      if ( recorder != null )
         recorder.release();
   }

   public void dismissAlertDialog()
   {
      try
      {
         // Only an existing, visible dialog is dismissed; a failure while dismissing ends the
         // activity with code 4.
         if ( alertDialog != null && alertDialog.isShowing() )
            alertDialog.dismiss();
      }
      catch ( Throwable t )
      {
         setResultCode( 4 );
         finish();
      }
   }

   public void dismissTutorialDialog()
   {
      // Runs through presenter.post, so the dismissal happens later rather than during this call.
      // The field is cleared there even if the dismiss listener already cleared it.
      presenter.post( () -> {
         if ( tutorialDialog != null )
            tutorialDialog.dismiss();
         tutorialDialog = null;
      } );
   }

   public void setCaptureEnabled( boolean enabled )
   {
      captureButton.setEnabled( enabled );
   }

   public void dismissConnectionDialog()
   {
      // Queued like dismissTutorialDialog, but the instance is kept, so updateConnectionDialog
      // reuses it and shows it again.
      presenter.post( () -> {
         if ( connectionDialog != null )
            connectionDialog.dismiss();
      } );
   }

   public void startCamera()
   {
      try
      {
         // The recorder and its listener are built on the first call only; later calls, such as
         // after onPause released it, reuse them.
         if ( recorder == null )
         {
            recorder = new LivenessRecorder( CameraFactory.getInstance().createCamera(),
                      () -> UidLivenessActivity.this );
            recorder.setListener( new LivenessRecorder.Listener()
            {
               // Only an UnsupportedDeviceException sets this, after which further errors from
               // this recorder are ignored. Other errors can repeat, but errorShown limits them to
               // one visible dialog.
               public AtomicBoolean errorHandled = new AtomicBoolean( false );

               @Override
               public void onError( Throwable t )
               {
                  if ( !errorHandled.get() )
                  {
                     // Handling is queued with presenter.post, and the check above runs before
                     // queuing, so several errors arriving before the first queued block runs can
                     // each queue one.
                     presenter.post( () -> {
                        dismissAlertDialog();
                        dismissConnectionDialog();

                        if ( t instanceof UnsupportedDeviceException )
                        {
                           errorHandled.set( true );
                           presenter.stopRecording();
                           // Code 2 marks an unsupported camera; recording is stopped before the
                           // message appears.
                           setResultCode( 2 );
                           showErrorDialog( "دوربین دستگاه پشتیبانی نمی\u200cشود\n" +
                              "لطفا با دستگاه دیگری تلاش کنید", "بازگشت" );
                        }
                        else
                        {
                           setResultCode( 4 );
                           showCameraError();
                        }
                     } );
                  }
               }
            } );
         }

         // Binding and the click handler are redone on every call, so they follow the current
         // presenter.
         recorder.bindPresenter( presenter );
         captureButton.setOnClickListener( view -> {
            presenter.onCaptureClick();
         } );

         // The preview start is queued on the camera view rather than run inline, so it happens
         // after this call returns.
         cameraView.post( () -> recorder.startPreview( cameraView ) );
      }
      catch ( Throwable t )
      {
         dismissConnectionDialog();

         // Setup failures all show the unsupported-device message, but only an
         // UnsupportedDeviceException gives code 2; anything else gives code 4.
         if ( t instanceof UnsupportedDeviceException )
            setResultCode( 2 );
         else
            setResultCode( 4 );

         showErrorDialog( "دوربین دستگاه پشتیبانی نمی\u200cشود\n" +
            "لطفا با دستگاه دیگری تلاش کنید", "بازگشت" );
      }
   }

   public void startRecording( final RecordingConfig recordingConfig, final File outputFile, final int playSound )
   {
      // Requires that startCamera has already created the recorder.
      recorder.record( recordingConfig, outputFile, playSound );
   }

   /**
    * Shows a non-cancelable error dialog at most once per activity, because errorShown is set
    * before building. Its button, labelled btnText when that is non-null, dismisses it, and
    * dismissal finishes the activity. presenter.beginDialog is called first; endDialog is called
    * only if building throws.
    */
   public void showErrorDialog( String msg, String btnText )
   {
      if ( errorShown.get() )
         return;

      try
      {
         presenter.beginDialog();
         errorShown.set( true );
         LinearLayout loadingView = new LinearLayout( this );
         loadingView.setOrientation( LinearLayout.VERTICAL );
         getLayoutInflater().inflate( LayoutRes.uid_dialog_error, loadingView, true );
         c_2 dialog = DialogFactory.createAlertDialog( this, loadingView );

         Button btnOk = loadingView.findViewById( IdRes.btnOk );
         if ( btnText != null )
            btnOk.setText( btnText );

         btnOk.setOnClickListener( v -> dialog.dismiss() );

         TextView sub_msg;
         sub_msg = loadingView.findViewById( IdRes.txtMessage );
         sub_msg.setText( msg );

         dialog.setCancelable( false );
         // Every way of closing this dialog ends in finish.
         dialog.setOnDismissListener( d -> finish() );
         dialog.show();
         // Registered after show(). Back cancels the dialog, which also fires the dismiss
         // listener, and finishes explicitly.
         dialog.setOnKeyListener( ( dialog1, keyCode, event ) -> {
            if ( keyCode == KeyEvent.KEYCODE_BACK)
            {
               dialog1.cancel();
               finish();
               return true;
            }
            return false;
         } );
      }
      catch ( Throwable e )
      {
         presenter.endDialog();
         setResultCode( 4 );
         finish();
      }
   }

   /**
    * Reuses the error layout with a retry button but does not set errorShown, so it can appear
    * repeatedly. On dismissal, presenter.endDialog runs and then task runs. A throwing task
    * finishes the activity with code 4, and a null task just closes the dialog.
    */
   public void showRetryDialog( String msg, Runnable task )
   {
      if ( errorShown.get() )
         return;

      try
      {
         presenter.beginDialog();
         LinearLayout loadingView = new LinearLayout( this );
         loadingView.setOrientation( LinearLayout.VERTICAL );
         getLayoutInflater().inflate( LayoutRes.uid_dialog_error, loadingView, true );
         c_2 dialog = DialogFactory.createAlertDialog( this, loadingView );

         Button btnOk = loadingView.findViewById( IdRes.btnOk );
         btnOk.setText( "تلاش مجدد" );

         btnOk.setOnClickListener( v -> dialog.dismiss() );

         TextView sub_msg;
         sub_msg = loadingView.findViewById( IdRes.txtMessage );
         sub_msg.setText( msg );

         dialog.setCancelable( false );
         dialog.setOnDismissListener( d -> {
            presenter.endDialog();
            if ( task != null )
            {
               try
               {
                  task.run();
               }
               catch ( Throwable t )
               {
                  setResultCode( 4 );
                  finish();
               }
            }
         } );
         dialog.setOnKeyListener( ( dialog1, keyCode, event ) -> {
            if ( keyCode == KeyEvent.KEYCODE_BACK )
            {
               // Back dismisses through presenter.post instead of immediately, which still reaches
               // the dismiss listener and so runs the task.
               presenter.post( dialog1::dismiss );
               return true;
            }
            else return false;
         } );

         dialog.show();
      }
      catch ( Throwable e )
      {
         presenter.endDialog();
         setResultCode( 4 );
         finish();
      }
   }

   /**
    * Creates one connection dialog lazily and reuses it for every state change: it shows the
    * dialog if hidden, then swaps the icon, message and action button for the given type. A null
    * type only shows the dialog unchanged.
    */
   public void updateConnectionDialog( Common$ConnectionDialogType type )
   {
      if ( errorShown.get() )
         return;

      try
      {
         if ( connectionDialog == null )
         {
            View dialogView = getLayoutInflater().inflate(
               LayoutRes.uid_dialog_connection, new LinearLayout( this ), false );
            connectionDialog = DialogFactory.createThemedDialog( this, dialogView, StyleRes.ConnectionDialogTheme );
            connectionDialog.setCancelable( false );
         }

         if ( !connectionDialog.isShowing() )
            connectionDialog.show();

         ImageView imgTick = connectionDialog.findViewById( IdRes.imgConnection );
         TextView txtMessage = connectionDialog.findViewById( IdRes.txtMessage );
         TextView btnAction = connectionDialog.findViewById( IdRes.btnAction );
         if ( type == Common$ConnectionDialogType.CONNECTING )
         {
            // Removes any back-key handler left from an error state; since the dialog is not
            // cancelable, back then has no effect.
            connectionDialog.setOnKeyListener( null );
            l_2.a( this ).a( ImageRes.connection ).a( imgTick );

            btnAction.setVisibility( View.GONE );
            txtMessage.setText( "در حال اتصال" );
         } else if ( type == Common$ConnectionDialogType.CONNECTED )
         {
            connectionDialog.setOnKeyListener( null );
            l_2.a( this ).a( DrawableRes.ic_connection_stablished ).a( imgTick );
            btnAction.setVisibility( View.GONE );
            txtMessage.setText( "اتصال موفق" );
         } else if ( type == Common$ConnectionDialogType.CONNECTION_ERROR )
         {
            l_2.a( this ).a( DrawableRes.ic_connection_error ).a( imgTick );
            btnAction.setText( "تلاش مجدد" );
            btnAction.setVisibility( View.VISIBLE );
            txtMessage.setText( "عدم برقراری ارتباط" );
            // In the error state a tap on the card calls presenter.retry, and back closes the
            // dialog and finishes the activity. A failing cancel is ignored so that finish still
            // runs.
            connectionDialog.findViewById( IdRes.loadingPopupCard )
               .setOnClickListener( v -> presenter.retry() );
            connectionDialog.setOnKeyListener( ( dialog, keyCode, event ) -> {
               if ( keyCode == KeyEvent.KEYCODE_BACK )
               {
                  try
                  {
                     dialog.cancel();
                  }
                  catch ( Throwable t )
                  {

                  }

                  finish();
                  return true;
               }
               else return false;
            } );
         }
      }
      catch ( Throwable t )
      {
         setResultCode( 4 );
         finish();
      }
   }

   public void showLivenessDialog( Common$LivenessDialogType dialogType, String title,
                            String description, Runnable action )
   {
      if ( errorShown.get() )
         return;

      try
      {
         // The shared shadow is shown here and hidden only by hideLivenessDialog. The manager is
         // built on first use, and the last argument to show is finish for ERROR, the same action
         // for SUCCESSFUL_IDENTIFY, and null otherwise.
         shadowView.setVisibility( View.VISIBLE );
         if ( livenessDialog == null )
            livenessDialog = new LivenessDialogManager( () -> UidLivenessActivity.this, DrawableRes.ic_man );

         if ( dialogType == Common$LivenessDialogType.ERROR )
            livenessDialog.show( dialogType, title, description, action, this::finish );
         else if ( dialogType == Common$LivenessDialogType.SUCCESSFUL_IDENTIFY )
            livenessDialog.show( dialogType, title, description, action, action );
         else
            livenessDialog.show( dialogType, title, description, action, null );
      } catch ( Throwable t )
      {
         setResultCode( 4 );
         showErrorDialog( "خطای داخلی برنامه ، مجددا تلاش کنید", "بازگشت" );
      }
   }

   public void hideLivenessDialog( Runnable succedTask )
   {
      try
      {
         // Drops the manager after running succedTask, so the next showLivenessDialog builds a new
         // one. If succedTask throws, the manager is kept and code 4 is shown through the error
         // dialog.
         shadowView.setVisibility( View.GONE );
         if ( livenessDialog != null && livenessDialog.isShowing() )
            livenessDialog.dismiss();

         if ( succedTask != null )
            succedTask.run();

         livenessDialog = null;
      }
      catch ( Throwable t )
      {
         setResultCode( 4 );
         showErrorDialog( "خطای داخلی برنامه ، مجددا تلاش کنید", "بازگشت" );
      }
   }

   public void updateTimer( long second )
   {
      try
      {
         // For example, 125 seconds gives minute 2 and second 5, shown as 02:05. From 6000 seconds
         // on, the minute part has three digits, as in 100:00.
         int minute = ( int ) ( second / 60 );
         long new_second = second % 60;
         String timeStr = ( minute < 10 ? "0" + minute : minute ) +
            ":" + ( new_second < 10 ? "0" + new_second : new_second );
         timerText.setText( TextFormatter.format( timeStr ) );
      }
      catch ( Throwable t )
      {
         // If building or setting the text fails, 00:00 is shown instead.
         timerText.setText( TextFormatter.format( "00:00" ) );
      }
   }

   /**
    * Codes used here: 10 on creation, 4 for internal failures, 3 for the permission dialog's
    * second action, and 2 for an unsupported camera.
    */
   public void setResultCode( int resultCode )
   {
      setResult( resultCode );
   }
}
