/*
 * Binds the seven child views of a password-change layout to final fields: three password inputs,
 * a confirm button, a loading view, a toolbar and a rules text view. bind searches beneath the
 * given root for each id in a fixed order and casts each match. It constructs the binding only
 * when every lookup succeeds. The first missing id stops the search and is reported through a
 * NullPointerException with its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import ir.welvotra.android.core.ui.loading.LoadingView;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.NewAppEditText;

public final class PasswordChangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final APStickyBottomButton btnConfirm;

  /**
   * etCurrentPassword, etPassword and etRepeatPassword share the NewAppEditText type. Only their
   * distinct ids keep them apart, so mixing up an id in the layout would bind the wrong field
   * silently.
   */
  @NonNull
  public final NewAppEditText etCurrentPassword;

  @NonNull
  public final NewAppEditText etPassword;

  @NonNull
  public final NewAppEditText etRepeatPassword;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPasswordRules;

  /**
   * The three NewAppEditText parameters sit next to each other in the order bind supplies them. A
   * direct caller can swap them without a compile error.
   */
  public PasswordChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull APStickyBottomButton btnConfirm, @NonNull NewAppEditText etCurrentPassword,
      @NonNull NewAppEditText etPassword, @NonNull NewAppEditText etRepeatPassword,
      @NonNull LoadingView loadingView, @NonNull Toolbar toolbar,
      @NonNull TextView tvPasswordRules) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etCurrentPassword = etCurrentPassword;
    this.etPassword = etPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.tvPasswordRules = tvPasswordRules;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a complete binding or throws. A root from a different layout fails at the first id it
   * lacks.
   */
  @NonNull
  public static PasswordChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A null lookup breaks out with id still holding the failing constant. For example, if
    // et_repeat_password is missing, the first three lookups succeed, the fourth breaks out, and
    // the last three are skipped.
    missingId: {
      id = ViewIds.btn_confirm;
      APStickyBottomButton btnConfirm = (APStickyBottomButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.et_current_password;
      NewAppEditText etCurrentPassword = (NewAppEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = ViewIds.et_password;
      NewAppEditText etPassword = (NewAppEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = ViewIds.et_repeat_password;
      NewAppEditText etRepeatPassword = (NewAppEditText) ViewBindings.findChildViewById(rootView, id);
      if (etRepeatPassword == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tv_password_rules;
      TextView tvPasswordRules = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordRules == null) {
        break missingId;
      }

      // Reached only after all seven checks pass. A root that is not a ConstraintLayout still
      // throws ClassCastException here.
      return new PasswordChangeBinding((ConstraintLayout) rootView, btnConfirm, etCurrentPassword,
          etPassword, etRepeatPassword, loadingView, toolbar, tvPasswordRules);
    }
    // The label and this local are both named missingId without clashing, because labels live in
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
