/*
 * Holds direct references to the views of one amount-entry layout, so callers reach each widget
 * without searching by id again. The static bind method looks up every required child beneath a
 * given root and casts it to its field type. It then either returns a fully populated instance or
 * throws on the first child it cannot find. Fields are final, and getRoot returns the same root
 * the lookups started from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import ir.welvotra.android.core.currency.NewAppAmountEditText;

public final class AmountInputBinding implements ViewBinding {
  /**
   * The root is not looked up by id; bind casts the view it receives to LinearLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final NewAppAmountEditText etAmount;

  /**
   * Kept as a plain View, so bind needs no cast for it and the layout may use any view type under
   * this id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvAmountInLetters;

  @NonNull
  public final AppCompatTextView tvTitle;

  public AmountInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatButton btnSave,
      @NonNull NewAppAmountEditText etAmount, @NonNull View separator,
      @NonNull TextView tvAmountInLetters, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.etAmount = etAmount;
    this.separator = separator;
    this.tvAmountInLetters = tvAmountInLetters;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw while id still holds the failing constant. For example, if btn_save is absent, id
    // is ViewIds.btn_save and the remaining four lookups never run.
    missingId: {
      id = ViewIds.btn_close;
      AppCompatImageButton btnClose = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btn_save;
      AppCompatButton btnSave = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ViewIds.et_amount;
      NewAppAmountEditText etAmount = (NewAppAmountEditText) ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.tv_amount_in_letters;
      TextView tvAmountInLetters = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountInLetters == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null.
      return new AmountInputBinding((LinearLayout) rootView, btnClose, btnSave, etAmount, separator,
          tvAmountInLetters, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
