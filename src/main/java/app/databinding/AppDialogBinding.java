/*
 * Wraps the dialog layout's views in final typed fields, so callers reach them without repeated
 * lookups. inflate builds the view tree from the layout resource, optionally adds it to a parent,
 * and hands the root to bind. bind can also be called directly on a tree that is already inflated.
 * It looks up each required child id in a fixed order, and the first id it cannot find stops
 * construction with a NullPointerException naming that resource. A binding therefore holds every
 * child view or is never created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources14.LayoutIds;
import app.resources14.ResourceIds;

public final class AppDialogBinding implements ViewBinding {
  /**
   * The layout root. bind fills it by casting the view it receives, so that view must be a
   * ConstraintLayout or the cast throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button dialogAction1Btn;

  @NonNull
  public final Button dialogAction2Btn;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ScrollView descScrollView;

  @NonNull
  public final TextView descText;

  /**
   * Filled from the gl2 id.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView fullImage;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final CardView mainCard;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ScrollView radioScrollView;

  /**
   * Filled from the closeButtonShiftView id, which is also the first id bind checks.
   */
  @NonNull
  public final View shiftView;

  /**
   * Filled from the gl1 id.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final View titleBackground;

  @NonNull
  public final AppCompatImageView titleIcon;

  @NonNull
  public final TextView dialogTitleTxt;

  @NonNull
  public final View topSeparator;

  /**
   * Parameters follow neither the field order nor a type grouping: shiftView comes second and
   * radioScrollView comes last. bind passes arguments by position, and several parameters share a
   * type (View, Button, ScrollView, Guideline, AppCompatImageView, TextView). Swapping two of the
   * same type still compiles but wires fields to the wrong views.
   */
  public AppDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View shiftView,
      @NonNull Button dialogAction1Btn, @NonNull Button dialogAction2Btn,
      @NonNull View bottomSeparator, @NonNull Barrier buttonBarrier,
      @NonNull AppCompatImageView closeButton, @NonNull ScrollView descScrollView,
      @NonNull TextView descText, @NonNull ImageView fullImage,
      @NonNull FrameLayout layoutContainer, @NonNull CardView mainCard,
      @NonNull RadioGroup radioGroup, @NonNull View titleBackground,
      @NonNull AppCompatImageView titleIcon, @NonNull TextView dialogTitleTxt,
      @NonNull View topSeparator, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull ScrollView radioScrollView) {
    this.rootView = rootView;
    this.shiftView = shiftView;
    this.dialogAction1Btn = dialogAction1Btn;
    this.dialogAction2Btn = dialogAction2Btn;
    this.bottomSeparator = bottomSeparator;
    this.buttonBarrier = buttonBarrier;
    this.closeButton = closeButton;
    this.descScrollView = descScrollView;
    this.descText = descText;
    this.fullImage = fullImage;
    this.layoutContainer = layoutContainer;
    this.mainCard = mainCard;
    this.radioGroup = radioGroup;
    this.titleBackground = titleBackground;
    this.titleIcon = titleIcon;
    this.dialogTitleTxt = dialogTitleTxt;
    this.topSeparator = topSeparator;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.radioScrollView = radioScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. With a
   * null parent and the flag false, the root is inflated standalone.
   */
  @NonNull
  public static AppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply the root's layout parameters, while the
    // addView below decides attachment. bind runs on the root either way, so a missing id throws
    // even after the root was added to parent.
    View root = inflater.inflate(LayoutIds.fragment_new_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree with the right ids, not only one made by inflate. Each lookup goes
   * through ViewBindings.findChildViewById, which returns null when nothing beneath rootView
   * carries the id, and a null at any step ends the chain.
   */
  @NonNull
  public static AppDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id being looked up when a break
    // lands at the throw.
    int id;
    // Every break out of this block skips the return and falls through to the exception. Only a
    // run where all lookups succeed reaches the constructor call.
    missingId: {
      id = ResourceIds.closeButtonShiftView;
      View shiftView = ViewBindings.findChildViewById(rootView, id);
      if (shiftView == null) {
        break missingId;
      }

      id = ResourceIds.dialogAction1Btn;
      Button dialogAction1Btn = ViewBindings.findChildViewById(rootView, id);
      if (dialogAction1Btn == null) {
        break missingId;
      }

      id = ResourceIds.dialogAction2Btn;
      Button dialogAction2Btn = ViewBindings.findChildViewById(rootView, id);
      if (dialogAction2Btn == null) {
        break missingId;
      }

      id = ResourceIds.dialogBottomHorSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = ResourceIds.dialogButtonBarrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = ResourceIds.dialogCloseBtn;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.dialogDescScrollview;
      ScrollView descScrollView = ViewBindings.findChildViewById(rootView, id);
      if (descScrollView == null) {
        break missingId;
      }

      id = ResourceIds.dialogDescTxt;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ResourceIds.dialogFullImg;
      ImageView fullImage = ViewBindings.findChildViewById(rootView, id);
      if (fullImage == null) {
        break missingId;
      }

      id = ResourceIds.dialogLayoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = ResourceIds.dialogMainCard;
      CardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = ResourceIds.dialogRadioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ResourceIds.dialogTitleBg;
      View titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = ResourceIds.dialogTitleIcon;
      AppCompatImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = ResourceIds.dialogTitleTxt;
      TextView dialogTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTxt == null) {
        break missingId;
      }

      id = ResourceIds.dialogTopHorSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = ResourceIds.gl1;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ResourceIds.gl2;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ResourceIds.radioScrollView;
      ScrollView radioScrollView = ViewBindings.findChildViewById(rootView, id);
      if (radioScrollView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. The arguments must stay in the constructor's
      // positional order.
      return new AppDialogBinding((ConstraintLayout) rootView, shiftView, dialogAction1Btn,
          dialogAction2Btn, bottomSeparator, buttonBarrier, closeButton, descScrollView, descText,
          fullImage, layoutContainer, mainCard, radioGroup, titleBackground, titleIcon, dialogTitleTxt,
          topSeparator, startGuideline, endGuideline, radioScrollView);
    }
    // Example: the tree has closeButtonShiftView and dialogAction1Btn but lacks dialogAction2Btn.
    // The third check breaks out with id still set to dialogAction2Btn, so the message names that
    // resource. Later ids are never checked, so only the first missing one in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
