/*
 * Drives a bill-inquiry form where the user enters one or two subscriber numbers for a company
 * chosen on an earlier screen. onViewCreated reads the category and company numbers from the
 * arguments and passes them to InquiryViewModel. The view model's live data then feeds back the
 * company, category, indices, saved numbers and per-field errors, and bindCompany turns the
 * company into hints, length limits, an input pattern and a logo. Text and touch listeners keep
 * typing within those rules and switch the shared description line between the two fields. The
 * next button submits to the view model, and a true submit result packs the form into a bundle and
 * navigates to the result screen.
 */
package tr.com.telriro.android.bill.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import app.lifecycle3.EventObserver;
import core.android.library.base.ui.FragmentOwner;
import ir.welvotra.android.core.ui.dialog.AppDialog;
import ir.welvotra.android.core.ui.extenstions.LifecycleTextWatcher;
import ir.welvotra.android.core.otp.NavigationUtils;
import extensions.ViewUtils;
import ir.welvotra.android.core.util.text.StringExtensions;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import tr.com.telriro.android.bill.BillActivity;
import com.dorlerio.aspardproject.app.R;
import tr.com.telriro.android.bill.data.entity.CategoryEntity;
import tr.com.telriro.android.bill.data.entity.CompanyEntity;
import tr.com.telriro.android.bill.data.entity.ErrorMessage;
import tr.com.telriro.android.bill.data.entity.SubscriberNoEntity;
import tr.com.telriro.android.bill.data.entity.SubscriberNoExtensions;

public final class InquiryFragment extends FragmentOwner<BillActivity> {
    public AppCompatEditText subscriber1EditText;
    public AppCompatEditText subscriber2EditText;
    public TextView descriptionTextView;
    public ImageView companyLogoImageView;
    public TextView companyNameTextView;
    public TextView titleTextView;
    /**
     * Company last passed to bindCompany; null until the company live data delivers one. The
     * touch, length and description code read subscriber entries from this field at event time, so
     * they see the most recently bound company.
     */
    public CompanyEntity company;
    public String categoryName;
    public String companyName;
    public Button nextButton;
    public ScrollView scrollView;
    /**
     * Pattern built from the company's input regex; null makes the first field's pattern watcher
     * accept any edit.
     */
    public Regex inputRegex;
    /**
     * Emptied by clearFindViewByIdCache in onDestroyView; a null map is tolerated there.
     */
    public HashMap _$_findViewCache;
    /**
     * Stays -1 until onViewCreated reads the arguments, and is later overwritten by the company
     * index live data; submit and the navigation bundle use the current value.
     */
    public int companyNo = -1;
    public int categoryNo = -1;
    /**
     * Records which field's description the shared line shows; the touch listeners compare against
     * it so touching the field already described does not rebuild the text.
     */
    public ActiveDescription activeDescription = ActiveDescription.SUBSCRIBER1;
    /**
     * Built on the first getViewModel call, so that call needs the typed activity available for
     * its factory.
     */
    public final Lazy<InquiryViewModel> viewModel$delegate;

    public InquiryFragment() {
        super(R.layout.sp_bill_inquiry_fragment, false);
        viewModel$delegate = LazyKt.lazy(new Function0<InquiryViewModel>() {
            @Override
            public InquiryViewModel invoke() {
                // Scoped to this fragment, so the same view model outlives view recreation and
                // keeps its enabled flag and live data.
                return new ViewModelProvider(InquiryFragment.this, getTypedActivity().getViewModelFactory())
                        .get(InquiryViewModel.class);
            }
        });
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setupListeners() {
        // Kept outside the click listener so the last visible values survive between clicks
        Ref.ObjectRef<String> subscriber1 = new Ref.ObjectRef<>();
        subscriber1.element = null;
        Ref.ObjectRef<String> subscriber2 = new Ref.ObjectRef<>();
        subscriber2.element = null;
        Button button = this.nextButton;
        ViewUtils.setOnClickListener(button, new Function1<Button, Unit>() {
            @Override
            public Unit invoke(Button it) {
                // A hidden field keeps whatever value it gave on an earlier click. Example: the
                // first field holds 123 on one click and is hidden after a new company is bound;
                // the next click still submits 123.
                if (ViewUtils.isVisible(subscriber1EditText)) {
                    subscriber1.element = String.valueOf(subscriber1EditText.getText());
                }
                if (ViewUtils.isVisible(subscriber2EditText)) {
                    AppCompatEditText text = subscriber2EditText;
                    // If the second field is absent the value becomes the text "null", because
                    // String.valueOf on a null Editable uses the Object overload.
                    subscriber2.element = String.valueOf(text != null ? text.getText() : null);
                }
                // The outcome comes back through getSubmitLiveData, observed in setupObservers.
                getViewModel().submit(categoryNo, companyNo, subscriber1.element, subscriber2.element);
                return Unit.INSTANCE;
            }
        });
        EditText subscriber1Input = subscriber1EditText;
        // Needs bindViews to have set subscriber1EditText; unlike the second field it is not
        // null-checked.
        subscriber1Input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Switches the description line to the first field's text only when the other
                // field's description is showing.
                if (activeDescription != ActiveDescription.SUBSCRIBER1) {
                    CompanyEntity entity = company;
                    SubscriberNoEntity subscriberNo;
                    String description;
                    if (entity != null && (subscriberNo = entity.getSubscriberNo1()) != null) {
                        description = subscriberNo.getDescription();
                    } else {
                        description = null;
                    }
                    showDescription(true, description);
                }
                // Returning false leaves the touch unconsumed, so the field still gets focus,
                // cursor placement and the keyboard.
                return false;
            }
        });
        EditText subscriber2Input = subscriber2EditText;
        // Every use of the second field is null-guarded.
        if (subscriber2Input != null) {
            subscriber2Input.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (activeDescription != ActiveDescription.SUBSCRIBER2) {
                        CompanyEntity entity = company;
                        SubscriberNoEntity subscriberNo;
                        String description;
                        if (entity != null && (subscriberNo = entity.getSubscriberNo2()) != null) {
                            description = subscriberNo.getDescription();
                        } else {
                            description = null;
                        }
                        // false selects the second subscriber's placeholder as the prefix of the
                        // description line.
                        showDescription(false, description);
                    }
                    return false;
                }
            });
        }
        TextView subscriber1View = subscriber1EditText;
        // Hides the keyboard once the full subscriber number has been typed
        TextWatcher subscriber1LengthWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                if (sequence != null) {
                    int length = sequence.length();
                    CompanyEntity entity = company;
                    int maxLength = 0;
                    SubscriberNoEntity subscriberNo;
                    int expectedLength;
                    if (entity != null && (subscriberNo = entity.getSubscriberNo1()) != null) {
                        expectedLength = SubscriberNoExtensions.maxLength(subscriberNo);
                    } else {
                        expectedLength = 0;
                    }
                    // The keyboard hides only when the length equals the limit and the limit is
                    // nonzero. Example: with limit 10, typing the tenth digit gives length 10 and
                    // hides it; with no first subscriber entry the limit is 0, so clearing the
                    // field to length 0 matches but the nonzero check ignores it.
                    if (length == expectedLength) {
                        CompanyEntity entity2 = company;
                        if (entity2 != null) {
                            SubscriberNoEntity subscriberNo2 = entity2.getSubscriberNo1();
                            if (subscriberNo2 != null) {
                                maxLength = SubscriberNoExtensions.maxLength(subscriberNo2);
                            }
                        }
                        if (maxLength != 0) {
                            View view = InquiryFragment.this.getView();
                            if (view != null) {
                                ViewUtils.hideKeyboard(view);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
        };
        Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
        // The watcher is attached only while the view's lifecycle is not destroyed.
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            subscriber1View.addTextChangedListener(subscriber1LengthWatcher);
            // The wrapper receives the view lifecycle owner, the field and the watcher, and is
            // registered on that lifecycle; the watcher itself was added to the field just above.
            LifecycleTextWatcher watcher = new LifecycleTextWatcher(getViewLifecycleOwner(), subscriber1View, subscriber1LengthWatcher);
            lifecycle.addObserver(watcher);
        }
        EditText subscriber1RegexInput = subscriber1EditText;
        // Reverts the input to its previous text when it does not fit the company's input pattern
        subscriber1RegexInput.addTextChangedListener(new TextWatcher() {
            // Text captured before each change, used to roll back an edit that breaks the pattern.
            public String previousText = "";

            @Override
            public void afterTextChanged(Editable editable) {
                Regex regex = inputRegex;
                // Kotlin Regex.matches requires the whole text to match, not a prefix, and blank
                // text is let through so the field can be cleared. Example: with pattern [0-9]*,
                // previous text 12 and the user typing a, the text 12a fails and is rolled back to
                // 12.
                if (regex != null && !regex.matches(editable) && !StringsKt.isBlank(editable)) {
                    // Removed first because setText below would fire this watcher again and
                    // recurse; it is re-added once the rollback is done.
                    subscriber1EditText.removeTextChangedListener(this);
                    // replace rewrites the live Editable to the previous text, which setText then
                    // applies to the field.
                    subscriber1EditText.setText(editable.replace(0, editable.length(), previousText));
                    EditText text = subscriber1EditText;
                    Editable currentText = subscriber1EditText.getText();
                    // Moves the cursor to the end of the restored text, or to 0 if the text is
                    // null.
                    text.setSelection(currentText != null ? currentText.length() : 0);
                    subscriber1EditText.addTextChangedListener(this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                // Runs before each edit, so the stored text is the value from just before the
                // current change.
                previousText = String.valueOf(sequence);
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        TextView subscriber2View = subscriber2EditText;
        if (subscriber2View != null) {
            // Same keyboard rule as the first field, using the second subscriber's limit; the
            // pattern rollback has no counterpart on this field.
            TextWatcher subscriber2LengthWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    if (sequence != null) {
                        int length = sequence.length();
                        CompanyEntity entity = company;
                        int maxLength = 0;
                        SubscriberNoEntity subscriberNo;
                        int expectedLength;
                        if (entity != null && (subscriberNo = entity.getSubscriberNo2()) != null) {
                            expectedLength = SubscriberNoExtensions.maxLength(subscriberNo);
                        } else {
                            expectedLength = 0;
                        }
                        if (length == expectedLength) {
                            CompanyEntity entity2 = company;
                            if (entity2 != null) {
                                SubscriberNoEntity subscriberNo2 = entity2.getSubscriberNo2();
                                if (subscriberNo2 != null) {
                                    maxLength = SubscriberNoExtensions.maxLength(subscriberNo2);
                                }
                            }
                            if (maxLength != 0) {
                                View view = InquiryFragment.this.getView();
                                if (view != null) {
                                    ViewUtils.hideKeyboard(view);
                                }
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {}

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
            };
            Lifecycle lifecycle1 = getViewLifecycleOwner().getLifecycle();
            if (lifecycle1.getCurrentState() != Lifecycle.State.DESTROYED) {
                subscriber2View.addTextChangedListener(subscriber2LengthWatcher);
                LifecycleTextWatcher watcher = new LifecycleTextWatcher(getViewLifecycleOwner(), subscriber2View, subscriber2LengthWatcher);
                lifecycle1.addObserver(watcher);
            }
        }
    }

    @Override
    public void setupObservers() {
        // Only a true result navigates; false leaves the form unchanged.
        getViewModel().getSubmitLiveData().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean navigate) {
                if (navigate) {
                    Bundle bundle = new Bundle();
                    // The category and company numbers go under the same keys onViewCreated reads,
                    // so the receiving screen gets them in the same form.
                    bundle.putString("arg_selected_company_name", companyName);
                    bundle.putString("arg_selected_category_name", categoryName);
                    bundle.putInt("arg_selected_category_no", categoryNo);
                    bundle.putInt("arg_selected_company_no", companyNo);
                    CompanyEntity entity = company;
                    bundle.putString("arg_selected_company_url", entity != null ? entity.getLogoUrl() : null);
                    AppCompatEditText text = subscriber1EditText;
                    // As in the click listener, an absent field yields the text "null" here rather
                    // than a null string.
                    bundle.putString("arg_selected_subscriber1", String.valueOf(text != null ? text.getText() : null));
                    AppCompatEditText text1 = subscriber2EditText;
                    bundle.putString("arg_selected_subscriber2", String.valueOf(text1 != null ? text1.getText() : null));
                    CompanyEntity entity1 = company;
                    SubscriberNoEntity subscriberNo1;
                    String title1;
                    if (entity1 != null && (subscriberNo1 = entity1.getSubscriberNo1()) != null) {
                        // Each placeholder is passed on as the title of its number; it is null
                        // when the company lacks that subscriber entry.
                        title1 = subscriberNo1.getPlaceHolder();
                    } else {
                        title1 = null;
                    }
                    bundle.putString("arg_selected_subscriber1_title", title1);
                    CompanyEntity entity2 = company;
                    SubscriberNoEntity subscriberNo2;
                    String title2;
                    if (entity2 != null && (subscriberNo2 = entity2.getSubscriberNo2()) != null) {
                        title2 = subscriberNo2.getPlaceHolder();
                    } else {
                        title2 = null;
                    }
                    bundle.putString("arg_selected_subscriber2_title", title2);
                    InquiryViewModel model = getViewModel();
                    AppCompatEditText text2 = subscriber1EditText;
                    // The texts sent in the bundle are also stored in the view model before
                    // navigating.
                    model.setSubscriberNo1(String.valueOf(text2 != null ? text2.getText() : null));
                    InquiryViewModel model1 = getViewModel();
                    AppCompatEditText text3 = subscriber2EditText;
                    model1.setSubscriberNo2(String.valueOf(text3 != null ? text3.getText() : null));
                    NavigationUtils.navigate(InquiryFragment.this,
                            R.id.action_onBillInquiryFragment_to_BillInquiryResultFragment, bundle);
                }
                return Unit.INSTANCE;
            }
        }));
        getViewModel().getFirstErrorLiveData().observe(getViewLifecycleOwner(), new Observer<ErrorMessage>() {
            @Override
            public void onChanged(ErrorMessage message) {
                // A false value marks the first field as invalid: if it is visible it takes focus
                // and shows the message. A hidden field, or a true value, clears any error on it.
                if (!message.getValue()) {
                    if (ViewUtils.isVisible(subscriber1EditText)) {
                        EditText text = subscriber1EditText;
                        if (text != null) {
                            text.requestFocus();
                        }
                        EditText text1 = subscriber1EditText;
                        if (text1 != null) {
                            text1.setError(message.getMessage());
                        }
                    } else {
                        EditText text = subscriber1EditText;
                        if (text != null) {
                            text.setError(null);
                        }
                    }
                } else {
                    EditText text = subscriber1EditText;
                    if (text != null) {
                        text.setError(null);
                    }
                }
            }
        });
        // Same rule for the second field; if both fields get errors, the one delivered last ends
        // up with focus.
        getViewModel().getSecondErrorLiveData().observe(getViewLifecycleOwner(), new Observer<ErrorMessage>() {
            @Override
            public void onChanged(ErrorMessage message) {
                if (!message.getValue()) {
                    if (ViewUtils.isVisible(subscriber2EditText)) {
                        EditText text = subscriber2EditText;
                        if (text != null) {
                            text.requestFocus();
                        }
                        EditText text1 = subscriber2EditText;
                        if (text1 != null) {
                            text1.setError(message.getMessage());
                        }
                    } else {
                        EditText text = subscriber2EditText;
                        if (text != null) {
                            text.setError(null);
                        }
                    }
                } else {
                    EditText text = subscriber2EditText;
                    if (text != null) {
                        text.setError(null);
                    }
                }
            }
        });
        getViewModel().getCompanyLiveData().observe(getViewLifecycleOwner(), new Observer<CompanyEntity>() {
            @Override
            public void onChanged(CompanyEntity entity) {
                // A null company leaves the form unbound and shows an error dialog instead.
                if (entity != null) {
                    bindCompany(entity);
                } else {
                    String string = getString(R.string.sp_bill_add_error_company_not_found);
                    showErrorDialog(string);
                }
            }
        });
        getViewModel().getCategoryLiveData().observe(getViewLifecycleOwner(), new Observer<CategoryEntity>() {
            @Override
            public void onChanged(CategoryEntity entity) {
                if (entity != null) {
                    TextView view = titleTextView;
                    if (view != null) {
                        view.setText(entity.getTitle());
                    }
                    // Kept so the navigation bundle can carry the category title.
                    categoryName = entity.getTitle();
                } else {
                    String string = getString(R.string.sp_bill_add_error_bill_not_found);
                    showErrorDialog(string);
                }
            }
        });
        getViewModel().getCompanyIndex().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Overrides the number read from the arguments; submit and the bundle use
                // whichever value arrived last.
                companyNo = integer.intValue();
            }
        });
        getViewModel().getCategoryIndex().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                categoryNo = integer.intValue();
            }
        });
        getViewModel().getSubscriberNo1LiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // setText fires the attached watchers as typing would, so a restored value also
                // goes through the pattern rollback and the full-length keyboard check.
                subscriber1EditText.setText(s.toString());
            }
        });
        getViewModel().getSubscriberNo2LiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                EditText text = subscriber2EditText;
                if (text != null) {
                    text.setText(s.toString());
                }
            }
        });
    }

    public final void playEnterAnimation() {
        View button = this.nextButton;
        // SlideInListener waits until the button is measured before animating, then removes
        // itself.
        button.getViewTreeObserver().addOnGlobalLayoutListener(new SlideInListener(button, this));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // Falls back to -1 only when there is no arguments bundle; Bundle.getInt returns 0 for a
        // missing key.
        categoryNo = arguments != null ? arguments.getInt("arg_selected_category_no") : -1;
        Bundle arguments1 = getArguments();
        companyNo = arguments1 != null ? arguments1.getInt("arg_selected_company_no") : -1;
        getViewModel().setCompanyIndex(companyNo);
        getViewModel().setCategoryIndex(categoryNo);
        getViewModel().selectCategoryAndCompany(categoryNo, companyNo);
        // Registered on the fragment lifecycle, not the view lifecycle, so the observation spans
        // view recreation.
        getLifecycle().addObserver(getViewModel());
        // SlideInListener enables the view model when the slide-in ends; because the view model
        // outlives the view, a recreated view skips the animation.
        if (!getViewModel().isEnabled()) {
            playEnterAnimation();
        }
    }

    @Override
    public void setupToolbar(View view) {
        titleTextView = (TextView) view.findViewById(R.id.tv_title);
        TextView title = titleTextView;
        if (title != null) {
            title.setText(R.string.sp_bill_home_bill_payment);
        }
        ViewUtils.setOnClickListener(view.findViewById(R.id.ib_back), new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                // The keyboard is hidden before going back so it does not stay open over the
                // previous screen.
                ViewUtils.hideKeyboard(view);
                ComponentActivity activity = InquiryFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
        });
        ViewUtils.resetClickListener(view.findViewById(R.id.ib_info));
    }

    @Override
    public void bindViews(View view) {
        // Each cast throws ClassCastException if the layout holds a different view type under that
        // id.
        View nextButtonView = view.findViewById(R.id.btn_next);
        nextButton = (Button) nextButtonView;
        companyNameTextView = (TextView) view.findViewById(R.id.bill_inquiry_company_name_txt);
        descriptionTextView = (TextView) view.findViewById(R.id.bill_inquiry_subscribe_desc_txt);
        view.findViewById(R.id.lyt_progress);
        View subscriber1View = view.findViewById(R.id.et_subscriber1);
        subscriber1EditText = (AppCompatEditText) subscriber1View;
        subscriber2EditText = (AppCompatEditText) view.findViewById(R.id.et_subscriber2);
        companyLogoImageView = (ImageView) view.findViewById(R.id.bill_company_logo);
        View scrollViewView = view.findViewById(R.id.scrollView);
        scrollView = (ScrollView) scrollViewView;
        View labelView = view.findViewById(R.id.bill_company_label_txt);
        TextView label = (TextView) labelView;
        String string = getString(R.string.sp_general_company);
        label.setText(StringExtensions.toLabel(string));
    }

    /**
     * Called for each company the observer delivers; fields are overwritten, so the last company
     * bound wins.
     */
    public final void bindCompany(CompanyEntity company) {
        this.company = company;
        String regex;
        Regex pattern;
        if (company != null && (regex = company.getInputRegex()) != null) {
            // Compiled once per bound company and read by the first field's pattern watcher on
            // every edit.
            pattern = new Regex(regex);
        } else {
            pattern = null;
        }
        this.inputRegex = pattern;
        companyName = company != null ? company.getName() : null;
        TextView nameView = companyNameTextView;
        if (nameView != null) {
            nameView.setText(company != null ? company.getName() : null);
        }
        if (company != null) {
            Boolean includeChar = company.getIncludeChar();
            // getIncludeChar is a nullable Boolean; only TRUE sets the first field's input type to
            // 1, while null or FALSE leave the type from the layout.
            if (includeChar != null && includeChar) {
                EditText input = subscriber1EditText;
                input.setInputType(1);
            }
        }
        SubscriberNoEntity subscriberNo1;
        int maxLength1;
        if (company != null && (subscriberNo1 = company.getSubscriberNo1()) != null) {
            maxLength1 = SubscriberNoExtensions.maxLength(subscriberNo1);
        } else {
            maxLength1 = 0;
        }
        // A limit of 0 adds no filter. The first field keeps its existing filters and gains one
        // more length filter on each call, while the second field's filters are replaced by a
        // single length filter.
        if (maxLength1 > 0) {
            EditText input = subscriber1EditText;
            InputFilter[] filters = input.getFilters();
            if (filters != null) {
                EditText input1 = subscriber1EditText;
                SubscriberNoEntity subscriberNo;
                int length;
                if (company != null && (subscriberNo = company.getSubscriberNo1()) != null) {
                    length = SubscriberNoExtensions.maxLength(subscriberNo);
                } else {
                    length = 0;
                }
                // Keeps the existing filters and appends the length limit
                InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
                newFilters[filters.length] = new InputFilter.LengthFilter(length);
                input1.setFilters(newFilters);
            }
        }
        SubscriberNoEntity subscriberNo2;
        int maxLength2;
        if (company != null && (subscriberNo2 = company.getSubscriberNo2()) != null) {
            maxLength2 = SubscriberNoExtensions.maxLength(subscriberNo2);
        } else {
            maxLength2 = 0;
        }
        if (maxLength2 > 0) {
            EditText input = subscriber2EditText;
            if (input != null) {
                InputFilter[] filters = new InputFilter[1];
                SubscriberNoEntity subscriberNo;
                int length;
                if (company != null && (subscriberNo = company.getSubscriberNo2()) != null) {
                    length = SubscriberNoExtensions.maxLength(subscriberNo);
                } else {
                    length = 0;
                }
                filters[0] = new InputFilter.LengthFilter(length);
                input.setFilters(filters);
            }
        }
        // The first field and the description line are shown only when the company has a first
        // subscriber entry; showDescription may then hide the line again if that entry's
        // description is blank.
        if ((company != null ? company.getSubscriberNo1() : null) != null) {
            ViewUtils.show(descriptionTextView);
            AppCompatEditText input = subscriber1EditText;
            ViewUtils.show(input);
            EditText input1 = subscriber1EditText;
            SubscriberNoEntity entity2 = company.getSubscriberNo1();
            input1.setHint(entity2 != null ? entity2.getPlaceHolder() : null);
            SubscriberNoEntity entity3 = company.getSubscriberNo1();
            showDescription(true, entity3 != null ? entity3.getDescription() : null);
        } else {
            AppCompatEditText input = subscriber1EditText;
            ViewUtils.hide(input);
            ViewUtils.hide(descriptionTextView);
        }
        if ((company != null ? company.getSubscriberNo2() : null) != null) {
            ViewUtils.show(subscriber2EditText);
            EditText input = subscriber2EditText;
            if (input != null) {
                SubscriberNoEntity entity2 = company.getSubscriberNo2();
                input.setHint(entity2 != null ? entity2.getPlaceHolder() : null);
            }
        } else {
            ViewUtils.hide(subscriber2EditText);
        }
        ImageView logo = companyLogoImageView;
        if (logo != null) {
            CompanyEntity current = this.company;
            String logoUrl;
            // A null company or URL falls back to an empty string as the request data.
            if (current == null || (logoUrl = current.getLogoUrl()) == null) {
                logoUrl = "";
            }
            Context context = logo.getContext();
            ImageLoader imageLoader = Coil.imageLoader(context);
            Context context1 = logo.getContext();
            ImageRequest.Builder builder = new ImageRequest.Builder(context1);
            builder.data(logoUrl);
            builder.target(logo);
            // enqueue loads the image asynchronously into the logo view through the context's Coil
            // image loader.
            imageLoader.enqueue(builder.build());
        }
    }

    public final void showErrorDialog(String message) {
        AppDialog.Companion companion = AppDialog.Companion;
        String string = getString(R.string.sp_general_error);
        AppDialog dialog = companion.newInstance(string, message,
                getString(R.string.sp_general_dismiss), null, null, null,
                AppDialog.IconType.Error, null, null);
        FragmentManager childFragmentManager = getChildFragmentManager();
        // Shown through the child fragment manager under the tag action_dismiss.
        dialog.show(childFragmentManager, "action_dismiss");
    }

    @SuppressLint("SetTextI18n")
    public final void showDescription(boolean first, String description) {
        // A null or blank description hides the line and returns without changing
        // activeDescription.
        if ((description != null && !StringsKt.isBlank((CharSequence) description) ? 0 : 1) != 0) {
            TextView descriptionView = this.descriptionTextView;
            if (descriptionView != null) {
                ViewUtils.hide(descriptionView);
            }
            return;
        }
        String title = null;
        if (first) {
            activeDescription = ActiveDescription.SUBSCRIBER1;
            TextView descriptionView = this.descriptionTextView;
            if (descriptionView != null) {
                StringBuilder builder = new StringBuilder();
                CompanyEntity company = this.company;
                if (company != null) {
                    SubscriberNoEntity entity = company.getSubscriberNo1();
                    if (entity != null) {
                        title = entity.getPlaceHolder();
                    }
                }
                // The text is the placeholder, a colon and two spaces, then the description.
                // Example: placeholder Subscriber no and description 10 digits give Subscriber no:
                // 10 digits; a null placeholder is appended as the text null.
                descriptionView.setText(builder.append(title).append(":  ").append(description).toString());
            }
        } else {
            activeDescription = ActiveDescription.SUBSCRIBER2;
            TextView descriptionView = this.descriptionTextView;
            if (descriptionView != null) {
                StringBuilder builder = new StringBuilder();
                CompanyEntity company = this.company;
                if (company != null) {
                    SubscriberNoEntity entity = company.getSubscriberNo2();
                    if (entity != null) {
                        title = entity.getPlaceHolder();
                    }
                }
                descriptionView.setText(builder.append(title).append(":  ").append(description).toString());
            }
        }
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public final InquiryViewModel getViewModel() {
        // The first call builds the view model; later calls return the same instance.
        return viewModel$delegate.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache after the superclass has torn down the view.
        clearFindViewByIdCache();
    }

    /**
     * Identifies which subscriber field the shared description line belongs to.
     */
    public enum ActiveDescription {
        SUBSCRIBER1,
        SUBSCRIBER2
    }
}
