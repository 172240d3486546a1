/*
 * Binds the views of an input layout with two EditText fields, a separator, two icons, title and
 * error texts to final fields. inflate creates the tree from its layout resource and passes the
 * root to bind. bind looks up each child id in turn and throws a NullPointerException naming the
 * first one absent. The root must be a ConstraintLayout, and a returned binding holds every lookup
 * result, so no field is null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources14.LayoutIds;
import app.resources14.ResourceIds;

public final class ExpireDateEditTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText apEdtMonth;

  @NonNull
  public final EditText apEdtYear;

  @NonNull
  public final TextView apTxtSeparator;

  /**
   * A nested ConstraintLayout found by the cl_root id beneath the root. It is a different object
   * from rootView, which is the view bind was given.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSelect;

  @NonNull
  public final View viewFocusLine;

  /**
   * bind passes arguments in exactly this order. apEdtMonth and apEdtYear are both EditText, and
   * the two ImageViews and the title and error TextViews also share types, so swapped arguments
   * would compile and bind the wrong views.
   */
  public ExpireDateEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText apEdtMonth, @NonNull EditText apEdtYear, @NonNull TextView apTxtSeparator,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivClear, @NonNull ImageView ivStart,
      @NonNull TextView tvError, @NonNull TextView tvTitle, @NonNull View vSelect,
      @NonNull View viewFocusLine) {
    this.rootView = rootView;
    this.apEdtMonth = apEdtMonth;
    this.apEdtYear = apEdtYear;
    this.apTxtSeparator = apTxtSeparator;
    this.clRoot = clRoot;
    this.ivClear = ivClear;
    this.ivStart = ivStart;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
    this.vSelect = vSelect;
    this.viewFocusLine = viewFocusLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpireDateEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.lyt_ap_material_expire_date_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpireDateEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ap_edt_month;
      EditText apEdtMonth = ViewBindings.findChildViewById(rootView, id);
      if (apEdtMonth == null) {
        break missingId;
      }

      id = ResourceIds.ap_edt_year;
      EditText apEdtYear = ViewBindings.findChildViewById(rootView, id);
      if (apEdtYear == null) {
        break missingId;
      }

      id = ResourceIds.ap_txt_separator;
      TextView apTxtSeparator = ViewBindings.findChildViewById(rootView, id);
      if (apTxtSeparator == null) {
        break missingId;
      }

      id = ResourceIds.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = ResourceIds.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ResourceIds.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = ResourceIds.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.v_select;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      id = ResourceIds.view_focus_line;
      View viewFocusLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFocusLine == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ExpireDateEditTextBinding((ConstraintLayout) rootView, apEdtMonth, apEdtYear,
          apTxtSeparator, clRoot, ivClear, ivStart, tvError, tvTitle, vSelect, viewFocusLine);
    }
    // Example: a tree with both EditTexts but no ap_txt_separator breaks at the third check. The
    // message names ap_txt_separator, and the remaining ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
