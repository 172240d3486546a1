/*
 * View binding for the service state bottom sheet layout. It holds start and end guidelines, a
 * close button, title and description text, an image, red and gray buttons, a nested scroll view,
 * a horizontal pipeline view and a separator line under a ConstraintLayout root. inflate creates
 * the layout detached, optionally adds it to the parent, then calls bind. bind resolves eleven
 * children by id in a fixed order, throws on the first one missing, and passes the root twice:
 * once as rootView and once as contentLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources5.LayoutRes;
import app.resources5.ViewIds;

public final class ServiceStateBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Guideline endGuideline;

    /**
     * bind sets this to the root itself rather than to a separately looked-up child.
     */
    @Nullable
    public final ConstraintLayout contentLayout;

    /**
     * Although this field is marked Nullable, bind only builds a binding after finding the view,
     * so bindings created by bind always carry a non-null value here. The same holds for every
     * other Nullable field.
     */
    @Nullable
    public final AppCompatImageButton closeButton;

    @Nullable
    public final TextView descriptionText;

    @Nullable
    public final Button grayButton;

    @NonNull
    public final View horizontalPipeline;

    @Nullable
    public final ImageView imageView;

    @Nullable
    public final Button redButton;

    @Nullable
    public final NestedScrollView scrollView;

    @NonNull
    public final View separatorLine;

    @Nullable
    public final TextView titleText;

    @Nullable
    public final Guideline startGuideline;

    /**
     * The constructor stores its arguments without any checks; only bind ensures that the views
     * exist.
     */
    public ServiceStateBottomSheetBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull Guideline endGuideline,
                                          @Nullable ConstraintLayout contentLayout,
                                          @Nullable AppCompatImageButton closeButton,
                                          @Nullable TextView descriptionText,
                                          @Nullable Button grayButton,
                                          @NonNull View horizontalPipeline,
                                          @Nullable ImageView imageView,
                                          @Nullable Button redButton,
                                          @Nullable NestedScrollView scrollView,
                                          @NonNull View separatorLine,
                                          @Nullable TextView titleText,
                                          @Nullable Guideline startGuideline) {
        this.rootView = rootView;
        this.endGuideline = endGuideline;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.descriptionText = descriptionText;
        this.grayButton = grayButton;
        this.horizontalPipeline = horizontalPipeline;
        this.imageView = imageView;
        this.redButton = redButton;
        this.scrollView = scrollView;
        this.separatorLine = separatorLine;
        this.titleText = titleText;
        this.startGuideline = startGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceStateBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent supplies layout params while attach stays false. The later addView needs a
        // non-null parent when attachToParent is true.
        View view = inflater.inflate(LayoutRes.bottom_sheet_service_state, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ServiceStateBottomSheetBinding bind(@NonNull View rootView) {
        // Lookups run in the order end guideline, close button, description, gray button,
        // horizontal pipeline, image, red button, scroll view, separator line, title, start
        // guideline. id tracks the current one so that the error names it.
        int id = ViewIds.endGuideline;
        Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
        if (endGuideline != null) {
            // The root is cast right after the end guideline is found. A root that is not a
            // ConstraintLayout therefore throws ClassCastException even if every other child
            // exists, while a missing end guideline is reported before this cast runs.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = ViewIds.serviceStateBottomSheetCloseButton;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = ViewIds.serviceStateBottomSheetDescription;
                TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                if (descriptionText != null) {
                    id = ViewIds.serviceStateBottomSheetGrayButton;
                    Button grayButton = ViewBindings.findChildViewById(rootView, id);
                    if (grayButton != null) {
                        id = ViewIds.serviceStateBottomSheetHorizontalPipeline;
                        View horizontalPipeline = ViewBindings.findChildViewById(rootView, id);
                        if (horizontalPipeline != null) {
                            id = ViewIds.serviceStateBottomSheetImageview;
                            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                            if (imageView != null) {
                                id = ViewIds.serviceStateBottomSheetRedButton;
                                Button redButton = ViewBindings.findChildViewById(rootView, id);
                                if (redButton != null) {
                                    id = ViewIds.serviceStateBottomSheetScrollview;
                                    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                    if (scrollView != null) {
                                        id = ViewIds.serviceStateBottomSheetSeparatorLine;
                                        View separatorLine = ViewBindings.findChildViewById(rootView, id);
                                        if (separatorLine != null) {
                                            id = ViewIds.serviceStateBottomSheetTitle;
                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                id = ViewIds.startGuideline;
                                                Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
                                                if (startGuideline != null) {
                                                    // The single cast root fills both the rootView slot
                                                    // and the contentLayout slot.
                                                    return new ServiceStateBottomSheetBinding(contentLayout, endGuideline, contentLayout, closeButton, descriptionText, grayButton, horizontalPipeline, imageView, redButton, scrollView, separatorLine, titleText, startGuideline);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the red button is absent, id is serviceStateBottomSheetRedButton and the
        // NullPointerException names that resource. Later views such as the start guideline are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
