/*
 * View binding for one wizard page layout, holding title and description text, left and right
 * images, a radio group with two radio buttons, and a plain indicator stub view under a
 * ConstraintLayout root. inflate creates the view detached and may add it to the parent before
 * delegating to bind. bind looks up the eight children in a fixed order and tracks the current id,
 * so a failure names the first missing view. The binding is built only once all eight children are
 * found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.resources5.LayoutRes;
import app.resources5.ViewIds;

public final class FragmentWizardPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final MaterialRadioButton firstRadio;

    @NonNull
    public final View indicatorStubView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final AppCompatRadioButton secondRadio;

    @NonNull
    public final TextView titleText;

    public FragmentWizardPageBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView descriptionText,
                                     @NonNull MaterialRadioButton firstRadio,
                                     @NonNull View indicatorStubView,
                                     @NonNull ImageView leftImage,
                                     @NonNull RadioGroup radioGroup,
                                     @NonNull ImageView rightImage,
                                     @NonNull AppCompatRadioButton secondRadio,
                                     @NonNull TextView titleText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.firstRadio = firstRadio;
        this.indicatorStubView = indicatorStubView;
        this.leftImage = leftImage;
        this.radioGroup = radioGroup;
        this.rightImage = rightImage;
        this.secondRadio = secondRadio;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWizardPageBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent supplies layout params while attach stays false. The manual addView needs a
        // non-null parent whenever attachToParent is true.
        View view = inflater.inflate(LayoutRes.fragment_wizard_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentWizardPageBinding bind(@NonNull View rootView) {
        // Lookups run in the order description, first radio, indicator stub, left image, radio
        // group, right image, second radio, title. Each one runs only if all earlier ones
        // succeeded.
        int id = ViewIds.wizardDescTxt;
        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText != null) {
            id = ViewIds.wizardFirstRadio;
            // firstRadio is typed MaterialRadioButton and secondRadio is typed
            // AppCompatRadioButton, so the layout must use matching widget classes. A mismatched
            // class fails with ClassCastException when the generic lookup result is assigned.
            MaterialRadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
            if (firstRadio != null) {
                id = ViewIds.wizardIndicatorStubView;
                // Looked up as a plain View, so a widget of any type with this id satisfies the
                // binding.
                View indicatorStubView = ViewBindings.findChildViewById(rootView, id);
                if (indicatorStubView != null) {
                    id = ViewIds.wizardLeftImg;
                    ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
                    if (leftImage != null) {
                        id = ViewIds.wizardRadioGroup;
                        RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
                        if (radioGroup != null) {
                            id = ViewIds.wizardRightImg;
                            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
                            if (rightImage != null) {
                                id = ViewIds.wizardSecondRadio;
                                AppCompatRadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
                                if (secondRadio != null) {
                                    id = ViewIds.wizardTitleTxt;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        // The root cast requires a ConstraintLayout at the top of
                                        // the layout.
                                        return new FragmentWizardPageBinding((ConstraintLayout) rootView, descriptionText, firstRadio, indicatorStubView, leftImage, radioGroup, rightImage, secondRadio, titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view except the title is present, id is still wizardTitleTxt here
        // and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
