/*
 * Binds the views of a text input layout built around an AppCompatEditText and a TextInputLayout,
 * with clear, eye and start icons, an error text and a barrier. inflate builds the tree and hands
 * its root to bind. bind looks up eleven child ids in a fixed order and throws a
 * NullPointerException naming the first one missing. Only a tree with all of them yields a
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.resources14.LayoutIds;
import app.resources14.ResourceIds;

public final class MaterialEditTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by cl_root beneath the root. It is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Filled from the verticalEndBarrier id.
   */
  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivStartIcon;

  @NonNull
  public final ImageView ivStartLogo;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final View vSelect;

  @NonNull
  public final View viewFocusLine;

  /**
   * Parameter order differs from field order: endBarrier is declared third but passed eleventh.
   * bind relies on this positional order, and four ImageView parameters sit side by side, so
   * swapping any of them compiles yet wires icons to the wrong fields.
   */
  public MaterialEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatEditText editText,
      @NonNull ImageView ivClear, @NonNull ImageView ivEye,
      @NonNull ImageView ivStartIcon, @NonNull ImageView ivStartLogo,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView tvError, @NonNull View vSelect,
      @NonNull Barrier endBarrier, @NonNull View viewFocusLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.editText = editText;
    this.ivClear = ivClear;
    this.ivEye = ivEye;
    this.ivStartIcon = ivStartIcon;
    this.ivStartLogo = ivStartLogo;
    this.textInputLayout = textInputLayout;
    this.tvError = tvError;
    this.vSelect = vSelect;
    this.endBarrier = endBarrier;
    this.viewFocusLine = viewFocusLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.lyt_ap_material_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = ResourceIds.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ResourceIds.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ResourceIds.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = ResourceIds.iv_start_icon;
      ImageView ivStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStartIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_start_logo;
      ImageView ivStartLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStartLogo == null) {
        break missingId;
      }

      id = ResourceIds.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = ResourceIds.v_select;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      id = ResourceIds.verticalEndBarrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = ResourceIds.view_focus_line;
      View viewFocusLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFocusLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException unless
      // rootView is a ConstraintLayout.
      return new MaterialEditTextBinding((ConstraintLayout) rootView, clRoot, editText, ivClear,
          ivEye, ivStartIcon, ivStartLogo, textInputLayout, tvError, vSelect, endBarrier,
          viewFocusLine);
    }
    // Example: a tree with every view but iv_eye passes cl_root, edit_text and iv_clear, then
    // breaks at the fourth check and reports iv_eye. verticalEndBarrier and the rest are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
