/*
 * Runs the registration page where a mobile number is typed and submitted. Views are looked up in
 * bindViews, user input is pushed to MobileViewModel by the listeners in setupListeners, and the
 * view model's LiveData streams are drawn back onto the views in observeViewModel. The view model
 * is created lazily through the host activity's factory and also observes this fragment's
 * lifecycle. Child dialogs (country picker, app dialogs, full-screen errors) get this fragment as
 * their callback in onAttachFragment, and their tags pick the follow-up action. On view creation
 * the next button entrance is played by NextButtonLayoutListener unless the view model is already
 * loading, and three terms texts get bold, underlined clickable phrases.
 */
package tr.com.telriro.android.registration.fragments.mobile;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import ir.welvotra.android.core.ui.dialog.AppDialog;
import ir.welvotra.android.core.ui.extenstions.LifecycleTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.lifecycle3.EventObserver;
import app.resources14.SpannableBuilder;
import androidx.core.content.ContextCompat;
import app.ui.extensions.DimensionUtils;
import ir.welvotra.android.core.otp.NavigationUtils;
import extensions.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tr.com.telriro.android.registration.RegistrationActivity;
import ir.welvotra.android.registration.vo.CountryData;
import tr.com.telriro.android.registration.vo.Page;

import com.dorlerio.aspardproject.app.R;
import wallet.app.android.feature.registration.base.BaseFragment;
import ir.welvotra.android.registration.fragmengts.CountryCodesDialog;
import ir.welvotra.android.registration.fragmengts.error.FullScreenErrorFragment;

/**
 * Registration page where the user enters a mobile number.
 *
 * @see MobileViewModel
 */
public final class MobileFragment extends BaseFragment implements AppDialog.ClickHandler, FullScreenErrorFragment.DismissListener, CountryCodesDialog.Listener {

    /**
     * Every use of the view model in this fragment goes through here, so the first call builds it
     * through the lazy below, which needs the host activity to be attached at that moment.
     */
    public final MobileViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    /**
     * Created on first access and scoped to this fragment. The host activity must be an
     * RegistrationActivity, because its factory builds the view model; any other host fails the
     * cast.
     */
    public final Lazy<MobileViewModel> viewModelLazy = LazyKt.lazy(new Function0<MobileViewModel>() {
        @Override
        public MobileViewModel invoke() {
            // Scoping the provider to the fragment ties the view model to this fragment's lifetime
            // rather than the activity's. The same instance is returned across recreations of the
            // fragment's view, which is what lets onViewCreated read its loading flag.
            return new ViewModelProvider(MobileFragment.this, ((RegistrationActivity) MobileFragment.this.getHostActivity()).getViewModelFactory()).get(MobileViewModel.class);
        }
    });

    /**
     * These view fields are null until bindViews assigns them. Listeners, observers and
     * NextButtonLayoutListener read them without null checks, so they must only run after
     * bindViews.
     */
    public View countryCodeLyt;
    public Button nextButton;
    public TextView countryCodeTextView;
    public ImageView flagImageView;
    public EditText mobileEditText;
    public View lytProgress;
    public View root;
    public ImageView backImageView;

    public TextView personalDataDescriptionTextView;

    public CheckBox agreeTermCheckBox;
    public TextView acceptTermsTextView;
    public TextView agreeTermsTextView;

    /**
     * Only ever emptied, by clearFindViewByIdCache; the null check there covers the case where it
     * was never assigned.
     */
    public HashMap viewCache;

    public MobileFragment() {
        super(R.layout.sp_registration_fragment_mobile);
    }

    // accessors used by NextButtonLayoutListener
    public static final View getCountryCodeLyt(MobileFragment fragment) {
        return fragment.countryCodeLyt;
    }

    public static final EditText getMobileEditText(MobileFragment fragment) {
        return fragment.mobileEditText;
    }

    public static final Button getNextButton(MobileFragment fragment) {
        return fragment.nextButton;
    }

    /**
     * Gives NextButtonLayoutListener access to the view model so it can set the loading flag when
     * its animation ends.
     */
    public static final MobileViewModel viewModelOf(MobileFragment fragment) {
        return fragment.getViewModel();
    }

    /**
     * Shows or hides the progress overlay that covers the form while the view model is busy.
     */
    public void setProgressVisible(boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // translationZ exists only from API 21. Raising the overlay this high draws it above
            // siblings with lower elevation, so it sits on top of the form. On older versions only
            // the visibility changes.
            lytProgress.setTranslationZ(100);
        }
        ViewUtils.setVisible(lytProgress, show);
    }

    @Override
    public void setupListeners() {
        // On each edit the full current text is sent to the view model, which can then re-check
        // it. Only onTextChanged does any work.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                getViewModel().onMobileChanged(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        // the watcher is attached only while the view lifecycle is alive and is bound to it
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            mobileEditText.addTextChangedListener(textWatcher);
            viewLifecycleOwner.getLifecycle().addObserver(new LifecycleTextWatcher(viewLifecycleOwner, mobileEditText, textWatcher));
        }

        ViewUtils.setOnClickListener(countryCodeLyt, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                View view = getView();
                if (view != null) {
                    ViewUtils.hideKeyboard(view);
                }

                // A list with exactly one allowed option leaves nothing to choose, so the picker
                // is not opened. With zero or several options it opens. For example, a
                // single-entry list means a tap only hides the keyboard.
                List<String> allowOptions = getViewModel().getAllowedOptions();
                if (allowOptions.size() != 1) {
                    CountryCodesDialog countryPickerDialog = new CountryCodesDialog();
                    Bundle bundle = new Bundle();
                    // The dialog gets the current code and a copy of the allowed regions as
                    // arguments. The chosen country comes back through onCountryPicked.
                    bundle.putString("arg_country_code", getViewModel().getCountryCode());
                    bundle.putStringArrayList("arg_available_regions", new ArrayList<>(allowOptions));
                    countryPickerDialog.setArguments(bundle);
                    // Showing the dialog with the child fragment manager is what makes
                    // onAttachFragment see it and set this fragment as its listener.
                    countryPickerDialog.show(getChildFragmentManager(), null);
                }
                return Unit.INSTANCE;
            }
        });

        // clicking the btn next, submits the mobile
        ViewUtils.setOnClickListener(nextButton, new Function1<Button, Unit>() {
            @Override
            public Unit invoke(Button it) {
                View view = getView();
                if (view != null) {
                    ViewUtils.hideKeyboard(view);
                }
                // The raw field text is submitted as is. The keyboard is hidden first so the
                // result views are not hidden behind it.
                getViewModel().submitMobile(getMobileInput());
                return Unit.INSTANCE;
            }
        });

        // hide the background image while the soft keyboard takes up the screen.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                final View view = root;
                // The soft keyboard shrinks this fragment's root while the window's root view
                // keeps its full height. Example: root 1200 px, window 2000 px gives a difference
                // of -800. Its absolute value, 800, is larger than 200 dp if that comes to 600 px,
                // so the background image is hidden. Once the keyboard closes, the difference
                // drops back under the limit and the image shows again.
                int heightDiff = view.getHeight() - view.getRootView().getHeight();
                if (Math.abs(heightDiff) > DimensionUtils.dpToPx(200)) {
                    ViewUtils.hide(MobileFragment.this.backImageView);
                } else {
                    ViewUtils.show(MobileFragment.this.backImageView);
                }
            }
        });

        agreeTermCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle is pushed to the view model. The fragment never reads the checked
                // state back itself.
                MobileFragment.this.getViewModel().setAgreed(b);
            }
        });
    }

    @Override
    public void observeViewModel() {

        getViewModel().getLoading().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Boolean, Unit>() {
            public Unit invoke(Boolean loading) {
                // Shows or hides the progress overlay to follow the loading stream.
                setProgressVisible(loading);
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getCountryLiveData().observe(getViewLifecycleOwner(), new Observer<CountryData>() {
            @Override
            public void onChanged(CountryData countryData) {
                // A null country clears the code text but leaves the current flag. In both cases
                // the current number is sent again, so the view model re-checks it against the new
                // country.
                countryCodeTextView.setText(countryData != null ? countryData.getCode() : null);
                getViewModel().onMobileChanged(mobileEditText.getText().toString());
                if (countryData != null) {
                    flagImageView.setImageResource(countryData.getFlag());
                }
            }
        });

        getViewModel().getMessage().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<String, Unit>() {
            public Unit invoke(String s) {
                Intrinsics.checkNotNullParameter(s, "it");
                // setText fires the text watcher, so the view model also receives this new value
                // through onMobileChanged. The cursor is then moved to the end of the text.
                mobileEditText.setText(s);
                mobileEditText.setSelection(s.length());
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getSubmitEnabledLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean nextButtonEnabled) {
                // A null value leaves the button in whatever enabled state it already had.
                if (nextButtonEnabled != null) {
                    nextButton.setEnabled(nextButtonEnabled);
                }
            }
        });

        // Toast messages are handled by the base class's shared error observer, not by code in
        // this fragment.
        getViewModel().toastMessage.observe(getViewLifecycleOwner(), getErrorObserver());

        getViewModel().getMobileLength().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer mobileLength) {
                if (mobileLength != null) {
                    // This replaces all input filters on the field with a single length cap. The
                    // cap applies to later edits and does not shorten text already in the field.
                    mobileEditText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(mobileLength)});
                }
            }
        });

        getViewModel().getPageLiveData().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Page, Unit>() {
            @Override
            public Unit invoke(Page page) {
                Intrinsics.checkNotNullParameter(page, "it");
                // Only SmsVerification has a destination here. Any other Page throws a
                // RuntimeException from inside the observer.
                switch (page) {
                    case SmsVerification:
                        // This is the same destination as the "action_go_to_sms_page" dialog
                        // action in onButtonClick.
                        NavigationUtils.navigate(MobileFragment.this, R.id.action_sp_mobileFragment_to_codeFragment, null);
                        break;
                    default:
                        String msg = "go to invalid page from MobileFragment";
                        throw new RuntimeException(msg);
                }
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getProgress().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Boolean, Unit>() {
            public Unit invoke(Boolean progress) {
                // A true value empties the number field. Clearing it fires the text watcher, so
                // the view model receives an empty number. False does nothing.
                if (progress) {
                    final Editable text = mobileEditText.getText();
                    if (text != null) {
                        text.clear();
                    }
                }
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getProgressLiveData().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Boolean, Unit>() {
            public Unit invoke(Boolean progress) {
                // A true value clears errors and then fetches the config again. False does
                // nothing.
                if (progress) {
                    getViewModel().clearErrors();
                    getViewModel().getConfig();
                }
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getBusy().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Boolean, Unit>() {
            public Unit invoke(Boolean busy) {
                // A true value hides the keyboard. False leaves it as it is.
                if (busy) {
                    ViewUtils.hideKeyboard(getView());
                }
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * Refreshes the view model, then pops the back stack down to the language page. That page is
     * kept because inclusive is false. Without a view, only the refresh happens.
     */
    public void navigateToLanguage() {
        getViewModel().refresh();
        View view = getView();
        if (view != null) {
            NavController navController = Navigation.findNavController(view);
            if (navController != null) {
                navController.popBackStack(R.id.sp_selectLanguageFragment, false);
            }
        }
    }

    /**
     * get entered mobile phone number.
     */
    public final String getMobileInput() {
        // Returns the field text with no trimming and no country code added. The country code is
        // kept separately in the view model.
        return mobileEditText.getText().toString();
    }

    /**
     * Builds three texts. Each is formatted from a string resource with its clickable phrase or
     * phrases inserted, then each phrase gets a bold span with a click action and an underline
     * span without one. Each click action opens its document through the view model with the host
     * activity. A click is ignored when the fragment is no longer attached and getActivity returns
     * null.
     */
    public final void setupTermsText() {

        Function1<View, Unit> clarificationClickListener = new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    MobileViewModel model = getViewModel();
                    Intrinsics.checkNotNullExpressionValue(activity, "this");
                    model.openClarification(activity);
                }
                return Unit.INSTANCE;
            }
        };

        String textOfClarification = getString(R.string.sp_rules_text_of_clarification);
        Intrinsics.checkNotNullExpressionValue(textOfClarification, "getString(R.string.sp_rules_text_of_clarification)");
        String personalDataText = getString(R.string.sp_rules_personal_message, textOfClarification);
        Intrinsics.checkNotNullExpressionValue(personalDataText, "getString(R.string.sp_ru\u2026age, textOfClarification)");
        SpannableBuilder personalDataBuilder = new SpannableBuilder(personalDataText);
        // addLink is given the phrase text rather than offsets, so it must match the phrase
        // inserted into the formatted string; both come from the same getString result above.
        personalDataBuilder.addLink(new StyleSpan(Typeface.BOLD), textOfClarification, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, clarificationClickListener);
        personalDataBuilder.addLink(new UnderlineSpan(), textOfClarification, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, null);
        SpannableString personalDataSpan = personalDataBuilder.build();
        personalDataDescriptionTextView.setText(personalDataSpan);
        // LinkMovementMethod is what passes taps on clickable spans in a TextView to those spans.
        // Without it the phrase is styled but does not react to taps.
        personalDataDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight means a tapped link shows no colored selection background.
        personalDataDescriptionTextView.setHighlightColor(ContextCompat.getColor(requireContext(), android.R.color.transparent));


        String acceptTermClickable = getString(R.string.sp_rules_accept_message);
        Intrinsics.checkNotNullExpressionValue(acceptTermClickable, "getString(R.string.sp_rules_accept_message)");
        Function1<View, Unit> acceptTermClickListener = new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    MobileViewModel model = getViewModel();
                    Intrinsics.checkNotNullExpressionValue(activity, "this");
                    model.openExpressConsent(activity);
                }
                return Unit.INSTANCE;
            }
        };
        // The second text works the same way, with one phrase that opens the express consent
        // document.
        String acceptTermsText = getString(R.string.sp_rules_i_accept, acceptTermClickable);
        Intrinsics.checkNotNullExpressionValue(acceptTermsText, "getString(R.string.sp_ru\u2026ept, acceptTermClickable)");
        SpannableBuilder acceptTermsBuilder = new SpannableBuilder(acceptTermsText);
        acceptTermsBuilder.addLink(new StyleSpan(Typeface.BOLD), acceptTermClickable, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, acceptTermClickListener);
        acceptTermsBuilder.addLink(new UnderlineSpan(), acceptTermClickable, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, null);
        SpannableString acceptTermsSpan = acceptTermsBuilder.build();
        acceptTermsTextView.setText(acceptTermsSpan);
        acceptTermsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        acceptTermsTextView.setHighlightColor(ContextCompat.getColor(requireContext(), android.R.color.transparent));


        String termsOfUse = getString(R.string.sp_rules_terms_of_use);
        Intrinsics.checkNotNullExpressionValue(termsOfUse, "getString(R.string.sp_rules_terms_of_use)");
        String frameworkAgreement = getString(R.string.sp_rules_framework_agreement);
        Intrinsics.checkNotNullExpressionValue(frameworkAgreement, "getString(R.string.sp_rules_framework_agreement)");
        Function1<View, Unit> termsOfUseClickable = new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    MobileViewModel model = getViewModel();
                    Intrinsics.checkNotNullExpressionValue(activity, "this");
                    model.openTermsOfUse(activity);
                }
                return Unit.INSTANCE;
            }
        };
        Function1<View, Unit> frameworkAgreementClickable = new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    MobileViewModel model = getViewModel();
                    Intrinsics.checkNotNullExpressionValue(activity, "this");
                    model.openFrameworkAgreement(activity);
                }
                return Unit.INSTANCE;
            }
        };
        // The third text has two placeholders, terms of use and framework agreement, and each
        // phrase gets its own click action.
        String agreeTermsText = getString(R.string.sp_rules_agreement_message, termsOfUse, frameworkAgreement);
        Intrinsics.checkNotNullExpressionValue(agreeTermsText, "getString(\n             \u2026eTermClickable2\n        )");
        SpannableBuilder agreeTermsBuilder = new SpannableBuilder(agreeTermsText);
        agreeTermsBuilder.addLink(new StyleSpan(Typeface.BOLD), termsOfUse, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, termsOfUseClickable);
        agreeTermsBuilder.addLink(new UnderlineSpan(), termsOfUse, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, null);
        agreeTermsBuilder.addLink(new StyleSpan(Typeface.BOLD), frameworkAgreement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, frameworkAgreementClickable);
        agreeTermsBuilder.addLink(new UnderlineSpan(), frameworkAgreement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, null);
        SpannableString agreeTermsSpan = agreeTermsBuilder.build();
        agreeTermsTextView.setText(agreeTermsSpan);
        agreeTermsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreeTermsTextView.setHighlightColor(ContextCompat.getColor(requireContext(), android.R.color.transparent));
    }

    public final void setupNextButtonAnimation() {
        final View view = nextButton;
        // The listener gets the button to watch and the fragment to reach the other views. It
        // removes itself after it has run once.
        ViewTreeObserver.OnGlobalLayoutListener listener = new NextButtonLayoutListener(view, this);
        nextButton.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        Intrinsics.checkNotNullParameter(childFragment, "childFragment");
        super.onAttachFragment(childFragment);
        // The callback is set again each time a child attaches. This includes when the system
        // re-creates a dialog after a configuration change, so the link to this fragment is
        // restored then as well.
        if (childFragment instanceof CountryCodesDialog) {
            ((CountryCodesDialog) childFragment).setListener(this);
        } else if (childFragment instanceof AppDialog) {
            ((AppDialog) childFragment).setClickHandler(this);
        } else if (childFragment instanceof FullScreenErrorFragment) {
            ((FullScreenErrorFragment) childFragment).setDismissListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The entrance animation's end sets loading to true. Because the view model outlives the
        // view, a rebuilt view, for example after coming back from the code page, skips the
        // animation instead of playing it again.
        if (!getViewModel().isLoading()) {
            setupNextButtonAnimation();
        }

        // The view model observes the fragment's lifecycle, not the view's, so it receives events
        // for the fragment's whole life.
        getLifecycle().addObserver(getViewModel());

        setupTermsText();
    }

    @Override
    public boolean onButtonClick(AppDialog appDialog, int requestCode) {
        Intrinsics.checkNotNullParameter(appDialog, "appDialog");
        final String tag = appDialog.getTag();
        if (tag != null) {
            switch (tag) {
                case "action_dismiss":
                    break;
                case "action_go_to_sms_page":
                    NavigationUtils.navigate(MobileFragment.this, R.id.action_sp_mobileFragment_to_codeFragment, null);
                    break;
                case "action_retry_on_get_config":
                    getViewModel().getConfig();
                    break;
                case "action_restart_registration_flow":
                    getViewModel().startProgress();
                    break;
                case "action_retry_on_verify_mobile":
                    // performClick runs the next-button handler again, so a retry hides the
                    // keyboard and submits whatever number is in the field now.
                    nextButton.performClick();
                    break;
                case "action_go_home":
                    getViewModel().navigateToStart();
                    break;
                default:
                    return true;
            }
        }
        return false;
    }

    @Override
    public void bindViews(View view) {
        // Each lookup below is checked with Intrinsics. A missing view id fails right away with
        // the lookup text in the message instead of failing later at first use.
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.lyt_country_code);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.lyt_country_code)");
        countryCodeLyt = findViewById;

        View findViewById2 = view.findViewById(R.id.btn_next);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.btn_next)");
        nextButton = (Button) findViewById2;

        View findViewById3 = view.findViewById(R.id.tv_country_code);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tv_country_code)");
        countryCodeTextView = (TextView) findViewById3;

        View findViewById4 = view.findViewById(R.id.iv_flag);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.iv_flag)");
        flagImageView = (ImageView) findViewById4;

        View findViewById5 = view.findViewById(R.id.et_mobile);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.et_mobile)");
        mobileEditText = (EditText) findViewById5;

        View findViewById6 = view.findViewById(R.id.lyt_progress);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.lyt_progress)");
        lytProgress = findViewById6;

        View findViewById7 = view.findViewById(R.id.root);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.root)");
        root = findViewById7;

        View findViewById8 = view.findViewById(R.id.iv_background);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.iv_background)");
        backImageView = (ImageView) findViewById8;

        View findViewById9 = view.findViewById(R.id.tv_term_1);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.tv_term_1)");
        personalDataDescriptionTextView = (TextView) findViewById9;


        View findViewById10 = view.findViewById(R.id.cb_accept_term);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.cb_accept_term)");
        CheckBox acceptTermCheckBox = (CheckBox) findViewById10;

        View findViewById11 = view.findViewById(R.id.cb_agree_term);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.cb_agree_term)");
        agreeTermCheckBox = (CheckBox) findViewById11;

        View findViewById12 = view.findViewById(R.id.tv_accept_terms);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "view.findViewById(R.id.tv_accept_terms)");
        acceptTermsTextView = (TextView) findViewById12;

        View findViewById13 = view.findViewById(R.id.tv_agree_terms);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "view.findViewById(R.id.tv_agree_terms)");
        agreeTermsTextView = (TextView) findViewById13;
    }

    @Override
    public void onCloseRequested(FullScreenErrorFragment fullScreenErrorFragment) {
        Intrinsics.checkNotNullParameter(fullScreenErrorFragment, "fullScreenErrorFragment");

        final String tag = fullScreenErrorFragment.getTag();
        if (tag != null) {
            switch (tag) {
                case "action_retry_on_get_config":
                    getViewModel().getConfig();
                    break;
                case "action_retry_on_send_activation_code":
                case "action_retry_register":
                case "action_retry_on_verify_mobile":
                    nextButton.performClick();
                    break;
            }
        }

    }

    @Override
    public void onCountryPicked(CountryData countryData) {
        Intrinsics.checkNotNullParameter(countryData, "countryData");
        // Picking the country that is already set returns at once and keeps the typed number.
        if (Intrinsics.areEqual(getViewModel().getCountryCode(), countryData.getCode())) {
            return;
        }
        // For a different country the field is cleared first, which sends an empty number through
        // the text watcher. setCountry comes after that, and the country observer then sends the
        // empty text once more.
        final Editable text = mobileEditText.getText();
        if (text != null) {
            text.clear();
        }
        getViewModel().setCountry(countryData);
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The view cache is cleared after super.onDestroyView, once the view is gone.
        super.onDestroyView();
        clearFindViewByIdCache();
    }

}
