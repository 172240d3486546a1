/*
 * Binds the ten named children of a layout with card-number, CVV2 and expiry-date inputs to final
 * fields. bind searches beneath the given root for each id in turn and casts each result to its
 * field type. It constructs the binding only after all ten are found. The first absent id ends the
 * search and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import ir.welvotra.android.core.ui.loading.LoadingView;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.ApMaterialExpireDateEditText;
import ir.welvotra.android.core.ui.widgets.NewAppCardEditText;
import ir.welvotra.android.core.ui.widgets.NewAppEditText;

public final class CardInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Shares the id constant ViewIds.btn_confirm with ConfirmCodeBinding and PasswordChangeBinding.
   * Each binding resolves it only within its own root.
   */
  @NonNull
  public final APStickyBottomButton btnConfirm;

  @NonNull
  public final ConstraintLayout clSupportedBanksLink;

  /**
   * Three of the input fields use project widget classes, so the layout must declare exactly these
   * classes or subclasses, or the casts in bind throw.
   */
  @NonNull
  public final NewAppCardEditText etCard;

  @NonNull
  public final NewAppEditText etCvv2;

  @NonNull
  public final ApMaterialExpireDateEditText etExpireDate;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivSupportBanks;

  @NonNull
  public final LoadingView loadingView;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar, which it does
   * not extend. A layout using the platform class fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSupportedBanksLink;

  /**
   * Builds a binding from views already found. bind calls it only once every lookup has returned
   * non-null, and in this parameter order.
   */
  public CardInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull APStickyBottomButton btnConfirm,
      @NonNull ConstraintLayout clSupportedBanksLink, @NonNull NewAppCardEditText etCard,
      @NonNull NewAppEditText etCvv2, @NonNull ApMaterialExpireDateEditText etExpireDate,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivSupportBanks,
      @NonNull LoadingView loadingView, @NonNull Toolbar toolbar,
      @NonNull TextView tvSupportedBanksLink) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clSupportedBanksLink = clSupportedBanksLink;
    this.etCard = etCard;
    this.etCvv2 = etCvv2;
    this.etExpireDate = etExpireDate;
    this.ivArrow = ivArrow;
    this.ivSupportBanks = ivSupportBanks;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.tvSupportedBanksLink = tvSupportedBanksLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires the inflated root of the matching layout. It returns a complete binding or throws; it
   * never returns null.
   */
  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A failed lookup leaves this block early. For example, with et_cvv2 missing, the first three
    // lookups succeed, the fourth breaks out, and the message names the resource behind
    // ViewIds.et_cvv2.
    missingId: {
      id = ViewIds.btn_confirm;
      APStickyBottomButton btnConfirm = (APStickyBottomButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.cl_supported_banks_link;
      ConstraintLayout clSupportedBanksLink = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSupportedBanksLink == null) {
        break missingId;
      }

      id = ViewIds.et_card;
      NewAppCardEditText etCard = (NewAppCardEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = ViewIds.et_cvv2;
      NewAppEditText etCvv2 = (NewAppEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCvv2 == null) {
        break missingId;
      }

      id = ViewIds.et_expire_date;
      // This is the one field typed ApMaterialExpireDateEditText, so a plain text field under this
      // id fails the cast here rather than reaching the null check.
      ApMaterialExpireDateEditText etExpireDate = (ApMaterialExpireDateEditText) ViewBindings.findChildViewById(rootView, id);
      if (etExpireDate == null) {
        break missingId;
      }

      id = ViewIds.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ViewIds.iv_support_banks;
      AppCompatImageView ivSupportBanks = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSupportBanks == null) {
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

      id = ViewIds.tv_supported_banks_link;
      TextView tvSupportedBanksLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSupportedBanksLink == null) {
        break missingId;
      }

      // The root cast is the final step that can fail: a root that is not a ConstraintLayout
      // throws ClassCastException after all ten children were found.
      return new CardInfoBinding((ConstraintLayout) rootView, btnConfirm, clSupportedBanksLink,
          etCard, etCvv2, etExpireDate, ivArrow, ivSupportBanks, loadingView, toolbar,
          tvSupportedBanksLink);
    }
    // The id reaching here is always the constant of the first lookup that returned null, since
    // each success reassigns id before the next search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
