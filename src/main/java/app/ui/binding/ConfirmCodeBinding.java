/*
 * Gathers the seven child views of a confirm-code layout into final fields: a code input, a
 * confirm button, a loading view, a toolbar and three text views. bind looks each one up beneath
 * the given root in a fixed order and casts it to its field type. It builds the instance only when
 * all seven exist; otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import ir.welvotra.android.core.ui.loading.LoadingView;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.NewAppEditText;

public final class ConfirmCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Uses the same ViewIds.btn_confirm constant as the card-info and password bindings. The lookup
   * stays within this binding's root.
   */
  @NonNull
  public final APStickyBottomButton btnConfirm;

  @NonNull
  public final NewAppEditText etConfirmCode;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The three text views share the AppCompatTextView type, so their ids alone tell them apart
   * during lookup and construction.
   */
  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvInputTitle;

  @NonNull
  public final AppCompatTextView tvResendCode;

  /**
   * Parameter order must match the call in bind. tvCountDown, tvInputTitle and tvResendCode share
   * a type, so swapping them compiles without complaint.
   */
  public ConfirmCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull APStickyBottomButton btnConfirm, @NonNull NewAppEditText etConfirmCode,
      @NonNull LoadingView loadingView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvCountDown, @NonNull AppCompatTextView tvInputTitle,
      @NonNull AppCompatTextView tvResendCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etConfirmCode = etConfirmCode;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.tvCountDown = tvCountDown;
    this.tvInputTitle = tvInputTitle;
    this.tvResendCode = tvResendCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Any null lookup exits this block with id still set to that lookup's constant. For example,
    // if tv_count_down is absent, the fifth lookup breaks out, the last two are skipped, and the
    // message names ViewIds.tv_count_down's resource.
    missingId: {
      id = ViewIds.btn_confirm;
      APStickyBottomButton btnConfirm = (APStickyBottomButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.et_confirm_code;
      NewAppEditText etConfirmCode = (NewAppEditText) ViewBindings.findChildViewById(rootView, id);
      if (etConfirmCode == null) {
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

      id = ViewIds.tv_count_down;
      AppCompatTextView tvCountDown = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = ViewIds.tv_input_title;
      AppCompatTextView tvInputTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_resend_code;
      AppCompatTextView tvResendCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      // Runs only after all seven checks pass. Casting the root to ConstraintLayout is the last
      // step that can throw.
      return new ConfirmCodeBinding((ConstraintLayout) rootView, btnConfirm, etConfirmCode,
          loadingView, toolbar, tvCountDown, tvInputTitle, tvResendCode);
    }
    // Converts the numeric id into its full resource name so the NullPointerException below
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
