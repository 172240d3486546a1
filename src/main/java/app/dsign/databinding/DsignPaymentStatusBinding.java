/*
 * Gives typed access to the views of the payment status screen, built from
 * LayoutRes.fragment_dsign_payment_status. inflate creates the view tree and delegates to bind,
 * which resolves seventeen children by ID in a set order and constructs the binding only when all
 * of them exist. Every field is final and is set once by the constructor. A missing child stops
 * binding with a NullPointerException naming the first ID that could not be found.
 */
package app.dsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources21.LayoutRes;
import app.resources21.ResourceIds;

public final class DsignPaymentStatusBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button paymentStatusCloseBtn;

  @NonNull
  public final Button paymentStatusConfirmBtn;

  @NonNull
  public final TextView paymentStatusMoreInfoContentTv;

  /**
   * A ConstraintLayout Group is a helper that lists other widgets by ID, and changing its
   * visibility changes theirs. This lets several widgets be shown or hidden together through one
   * reference, while the layout decides which widgets it covers.
   */
  @NonNull
  public final Group paymentStatusMoreInfoGroup;

  @NonNull
  public final AppCompatImageView paymentStatusMoreInfoIv;

  @NonNull
  public final TextView paymentStatusMoreInfoPoint1Tv;

  @NonNull
  public final TextView paymentStatusMoreInfoPoint2Tv;

  @NonNull
  public final TextView paymentStatusMoreInfoPoint3Tv;

  @NonNull
  public final TextView paymentStatusMoreInfoPoint4Tv;

  @NonNull
  public final ScrollView paymentStatusMoreInfoScrollview;

  @NonNull
  public final TextView paymentStatusMoreInfoTitleTv;

  @NonNull
  public final View paymentStatusSeparator;

  /**
   * Typed as AppCompatTextView rather than TextView, so the layout element must be that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView paymentStatusTimerTv;

  @NonNull
  public final Toolbar paymentStatusToolbar;

  @NonNull
  public final TextView paymentStatusTopContentTv;

  @NonNull
  public final AppCompatImageView paymentStatusTopIv;

  @NonNull
  public final TextView paymentStatusTopTitleTv;

  /**
   * Stores references without checking them. The non-null guarantee comes from bind, which calls
   * this only after every lookup has succeeded.
   */
  public DsignPaymentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button paymentStatusCloseBtn, @NonNull Button paymentStatusConfirmBtn,
      @NonNull TextView paymentStatusMoreInfoContentTv, @NonNull Group paymentStatusMoreInfoGroup,
      @NonNull AppCompatImageView paymentStatusMoreInfoIv,
      @NonNull TextView paymentStatusMoreInfoPoint1Tv,
      @NonNull TextView paymentStatusMoreInfoPoint2Tv,
      @NonNull TextView paymentStatusMoreInfoPoint3Tv,
      @NonNull TextView paymentStatusMoreInfoPoint4Tv,
      @NonNull ScrollView paymentStatusMoreInfoScrollview,
      @NonNull TextView paymentStatusMoreInfoTitleTv, @NonNull View paymentStatusSeparator,
      @NonNull AppCompatTextView paymentStatusTimerTv, @NonNull Toolbar paymentStatusToolbar,
      @NonNull TextView paymentStatusTopContentTv, @NonNull AppCompatImageView paymentStatusTopIv,
      @NonNull TextView paymentStatusTopTitleTv) {
    this.rootView = rootView;
    this.paymentStatusCloseBtn = paymentStatusCloseBtn;
    this.paymentStatusConfirmBtn = paymentStatusConfirmBtn;
    this.paymentStatusMoreInfoContentTv = paymentStatusMoreInfoContentTv;
    this.paymentStatusMoreInfoGroup = paymentStatusMoreInfoGroup;
    this.paymentStatusMoreInfoIv = paymentStatusMoreInfoIv;
    this.paymentStatusMoreInfoPoint1Tv = paymentStatusMoreInfoPoint1Tv;
    this.paymentStatusMoreInfoPoint2Tv = paymentStatusMoreInfoPoint2Tv;
    this.paymentStatusMoreInfoPoint3Tv = paymentStatusMoreInfoPoint3Tv;
    this.paymentStatusMoreInfoPoint4Tv = paymentStatusMoreInfoPoint4Tv;
    this.paymentStatusMoreInfoScrollview = paymentStatusMoreInfoScrollview;
    this.paymentStatusMoreInfoTitleTv = paymentStatusMoreInfoTitleTv;
    this.paymentStatusSeparator = paymentStatusSeparator;
    this.paymentStatusTimerTv = paymentStatusTimerTv;
    this.paymentStatusToolbar = paymentStatusToolbar;
    this.paymentStatusTopContentTv = paymentStatusTopContentTv;
    this.paymentStatusTopIv = paymentStatusTopIv;
    this.paymentStatusTopTitleTv = paymentStatusTopTitleTv;
  }

  /**
   * Returns the root held since construction; no lookup happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null whenever attachToParent is true, because attaching goes through
   * parent.addView.
   */
  @NonNull
  public static DsignPaymentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params. Adding is done by
    // hand right after, so the view is attached at most once.
    View root = inflater.inflate(LayoutRes.fragment_dsign_payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a child is missing the exception is thrown while the
    // root stays in parent.
    return bind(root);
  }

  @NonNull
  public static DsignPaymentStatusBinding bind(@NonNull View rootView) {
    // Updated before every search, so once a search fails and control breaks out, it holds the ID
    // of the view that was absent.
    int id;
    // A labeled block gives one exit for all failures: each break jumps past the return to the
    // error code after the block.
    missingId: {
      id = ResourceIds.paymentStatusCloseBtn;
      Button paymentStatusCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusCloseBtn == null) {
        break missingId;
      }

      id = ResourceIds.paymentStatusConfirmBtn;
      Button paymentStatusConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusConfirmBtn == null) {
        break missingId;
      }

      id = ResourceIds.paymentStatusMoreInfoContentTv;
      TextView paymentStatusMoreInfoContentTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusMoreInfoContentTv == null) {
        break missingId;
      }

      id = ResourceIds.paymentStatusMoreInfoGroup;
      // Group is a View subclass placed in the layout, so it is found by ID like the widgets it
      // controls.
      Group paymentStatusMoreInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusMoreInfoGroup == null) {
        break missingId;
      }

      id = ResourceIds.paymentStatusMoreInfoIv;
      AppCompatImageView paymentStatusMoreInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusMoreInfoIv == null) {
        break missingId;
      }

      id = ResourceIds.paymentStatusMoreInfoPoint1Tv;
      TextView paymentStatusMoreInfoPoint1Tv = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusMoreInfoPoint1Tv == null) {
        break missingId;
      }

      id = ResourceIds.paymentStatusMoreInfoPoint2Tv;
      TextView paymentStatusMoreInfoPoint2Tv = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusMoreInfoPoint2Tv == null) {
        break missingId;
      }

      id = ResourceIds.paymentStatusMoreInfoPoint3Tv;
      TextView paymentStatusMoreInfoPoint3Tv = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusMoreInfoPoint3Tv == null) {
        break missingId;
      }

      id = ResourceIds.paymentStatusMoreInfoPoint4Tv;
      TextView paymentStatusMoreInfoPoint4Tv = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusMoreInfoPoint4Tv == null) {
        break missingId;
      }

      id = ResourceIds.paymentStatusMoreInfoScrollview;
      ScrollView paymentStatusMoreInfoScrollview = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusMoreInfoScrollview == null) {
        break missingId;
      }

      id = ResourceIds.paymentStatusMoreInfoTitleTv;
      TextView paymentStatusMoreInfoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusMoreInfoTitleTv == null) {
        break missingId;
      }

      id = ResourceIds.paymentStatusSeparator;
      View paymentStatusSeparator = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusSeparator == null) {
        break missingId;
      }

      id = ResourceIds.paymentStatusTimerTv;
      // The generic lookup casts to AppCompatTextView at this assignment, so a plain view of
      // another class under this ID throws ClassCastException instead of reaching the missing-view
      // message.
      AppCompatTextView paymentStatusTimerTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusTimerTv == null) {
        break missingId;
      }

      id = ResourceIds.paymentStatusToolbar;
      Toolbar paymentStatusToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusToolbar == null) {
        break missingId;
      }

      id = ResourceIds.paymentStatusTopContentTv;
      TextView paymentStatusTopContentTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusTopContentTv == null) {
        break missingId;
      }

      id = ResourceIds.paymentStatusTopIv;
      AppCompatImageView paymentStatusTopIv = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusTopIv == null) {
        break missingId;
      }

      id = ResourceIds.paymentStatusTopTitleTv;
      TextView paymentStatusTopTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusTopTitleTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view. The ConstraintLayout cast is the
      // one check left, and a root of another type throws ClassCastException here.
      return new DsignPaymentStatusBinding((ConstraintLayout) rootView, paymentStatusCloseBtn,
          paymentStatusConfirmBtn, paymentStatusMoreInfoContentTv, paymentStatusMoreInfoGroup,
          paymentStatusMoreInfoIv, paymentStatusMoreInfoPoint1Tv, paymentStatusMoreInfoPoint2Tv,
          paymentStatusMoreInfoPoint3Tv, paymentStatusMoreInfoPoint4Tv,
          paymentStatusMoreInfoScrollview, paymentStatusMoreInfoTitleTv, paymentStatusSeparator,
          paymentStatusTimerTv, paymentStatusToolbar, paymentStatusTopContentTv, paymentStatusTopIv,
          paymentStatusTopTitleTv);
    }
    // getResourceName gives a package-qualified name instead of a number. The checks run top to
    // bottom, so with paymentStatusTimerTv and paymentStatusTopIv both absent, the message names
    // paymentStatusTimerTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
