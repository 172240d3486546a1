/*
 * Binds the views of the service-intro bottom-sheet layout to final fields. inflate always
 * inflates without attaching, adds the root to the parent itself when asked, then calls bind. bind
 * looks up each required child by ID in a fixed order, and at the first one that is missing it
 * throws a NullPointerException naming that ID's resource. The root is cast to ConstraintLayout
 * and stored twice, as rootView and as contentLayout.
 */
package ui.velvatro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import app.ids2.ServiceLayouts;
import app.ids2.ViewIds;

public final class BottomSheetVelvaTroBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes the root for both.
   */
  public final ConstraintLayout contentLayout;

  public final View separatorLine;

  public final AppCompatImageButton closeButton;

  public final Button deeplinkButton;

  public final MaterialCardView deeplinkCard;

  public final TextView deeplinkDesc;

  public final ImageView deeplinkImage;

  public final TextView deeplinkTitle;

  public final Button doneButton;

  public final View horizontalPipeline;

  public final MaterialButton moreInfoButton;

  public final TabLayout tabIndicator;

  public final TextView title;

  public final ViewPager2 viewPager;

  /**
   * Stores the views as given with no checks, so bind is the only place missing views are
   * rejected.
   */
  public BottomSheetVelvaTroBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, View separatorLine,
      AppCompatImageButton closeButton, Button deeplinkButton,
      MaterialCardView deeplinkCard, TextView deeplinkDesc,
      ImageView deeplinkImage, TextView deeplinkTitle,
      Button doneButton, View horizontalPipeline,
      MaterialButton moreInfoButton, TabLayout tabIndicator,
      TextView title, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.separatorLine = separatorLine;
    this.closeButton = closeButton;
    this.deeplinkButton = deeplinkButton;
    this.deeplinkCard = deeplinkCard;
    this.deeplinkDesc = deeplinkDesc;
    this.deeplinkImage = deeplinkImage;
    this.deeplinkTitle = deeplinkTitle;
    this.doneButton = doneButton;
    this.horizontalPipeline = horizontalPipeline;
    this.moreInfoButton = moreInfoButton;
    this.tabIndicator = tabIndicator;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BottomSheetVelvaTroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false still takes layout params from parent but returns the inflated root rather
    // than the parent, which bind needs for its lookups.
    View root = inflater.inflate(ServiceLayouts.bottom_sheet_service_intro, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetVelvaTroBinding bind(View rootView) {
    // Fails with ClassCastException before any lookup if the layout root is not a
    // ConstraintLayout.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks to the shared error path below; only a run that finds every view
    // reaches the return.
    missingId: {
      id = ViewIds.separator_Line;
      // The result is cast to the declared type on assignment, so a view of the wrong class throws
      // ClassCastException instead of breaking out.
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = ViewIds.service_intro_close_button;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.service_intro_deeplink_button;
      Button deeplinkButton = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkButton == null) {
        break missingId;
      }

      id = ViewIds.service_intro_deeplink_card;
      MaterialCardView deeplinkCard = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkCard == null) {
        break missingId;
      }

      id = ViewIds.service_intro_deeplink_desc;
      TextView deeplinkDesc = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkDesc == null) {
        break missingId;
      }

      id = ViewIds.service_intro_deeplink_imageview;
      ImageView deeplinkImage = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkImage == null) {
        break missingId;
      }

      id = ViewIds.service_intro_deeplink_title;
      TextView deeplinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkTitle == null) {
        break missingId;
      }

      id = ViewIds.service_intro_done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = ViewIds.service_intro_horizontal_pipeline;
      View horizontalPipeline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPipeline == null) {
        break missingId;
      }

      id = ViewIds.service_intro_more_info_button;
      MaterialButton moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = ViewIds.service_intro_tab_indicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = ViewIds.service_intro_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.service_intro_viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same root object.
      return new BottomSheetVelvaTroBinding((ConstraintLayout) rootView, contentLayout,
          separatorLine, closeButton, deeplinkButton, deeplinkCard, deeplinkDesc, deeplinkImage,
          deeplinkTitle, doneButton, horizontalPipeline, moreInfoButton, tabIndicator, title,
          viewPager);
    }
    // Example: if every view up to the more-info button is found but the tab indicator is missing,
    // id still holds service_intro_tab_indicator, and getResourceName turns that integer into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
