/*
 * Binds the three child views of the more-info bottom sheet layout, a button, a title text and a
 * WebView, to final fields. inflate builds the layout from
 * LayoutRes.fragment_more_info_bottom_sheet and passes its root to bind. bind looks each child up
 * by ID and returns a binding only if all three are present, otherwise it throws a
 * NullPointerException that names the missing ID.
 */
package app.dsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources21.LayoutRes;
import app.resources21.ResourceIds;

public final class MoreInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button moreInfoBtn;

  @NonNull
  public final TextView moreInfoTitleTxt;

  @NonNull
  public final WebView moreInfoWebView;

  public MoreInfoBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button moreInfoBtn, @NonNull TextView moreInfoTitleTxt,
      @NonNull WebView moreInfoWebView) {
    this.rootView = rootView;
    this.moreInfoBtn = moreInfoBtn;
    this.moreInfoTitleTxt = moreInfoTitleTxt;
    this.moreInfoWebView = moreInfoWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, shapes the root's layout params. Attaching happens only in the next step,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.fragment_more_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static MoreInfoBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the failed ID to the message below. Lookup
    // order decides which ID is named when several are missing, so moreInfoBtn is reported before
    // moreInfoWebView.
    missingId: {
      id = ResourceIds.moreInfoBtn;
      Button moreInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoBtn == null) {
        break missingId;
      }

      id = ResourceIds.moreInfoTitleTxt;
      TextView moreInfoTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoTitleTxt == null) {
        break missingId;
      }

      id = ResourceIds.moreInfoWebView;
      WebView moreInfoWebView = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoWebView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new MoreInfoBottomSheetBinding((ConstraintLayout) rootView, moreInfoBtn,
          moreInfoTitleTxt, moreInfoWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
