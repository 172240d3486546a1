/*
 * Shows the result of a bill inquiry: it reads the chosen company, category and subscriber values
 * from its arguments, seeds the view model with them, fills the header views and starts the
 * inquiry. LiveData observers then drive the progress overlay, error dialogs, the invoice list or
 * empty state, activity launches, and local copies of the selection values. Invoice taps travel
 * from the adapter through the listener field back to onInvoiceClick, which hands the selection
 * and the invoice amounts to the view model. Dialogs are shown as child fragments, and
 * onAttachFragment makes this fragment their click handler, so dialog buttons end up in
 * onButtonClick.
 */
package tr.com.telriro.android.bill.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlerio.aspardproject.app.R;
import billing.module.android.feature.core.adapter.InvoiceAdapter;
import feature.bill.app.main.module.data.event.DialogMessage;

import app.lifecycle3.EventObserver;
import core.android.library.base.ui.FragmentOwner;
import extensions.ViewUtils;
import ir.welvotra.android.core.util.text.StringExtensions;
import coil.Coil;
import coil.request.ImageRequest;

import ir.welvotra.android.core.ui.dialog.AppDialog;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tr.com.telriro.android.bill.BillActivity;
import tr.com.telriro.android.bill.data.entity.BillInquiryResponseEntity;
import tr.com.telriro.android.bill.data.entity.InvoiceEntity;

public final class InquiryResultFragment extends FragmentOwner<BillActivity> implements InvoiceAdapter.OnInvoiceClickListener, AppDialog.ClickHandler {
    /**
     * Set to this in onViewCreated; invoiceClickListener forwards taps through it and drops them
     * while it is still null.
     */
    public InvoiceAdapter.OnInvoiceClickListener listener;
    /**
     * Only emptied here, in clearFindViewCache, and only when it is non-null.
     */
    public HashMap findViewCache;
    public RecyclerView invoiceList;
    public ImageView companyLogo;
    public TextView companyNameText;
    public TextView customerNameText;
    public TextView subscriber1Text;
    public TextView subscriber2Text;
    public ViewGroup emptyView;
    public TextView titleText;
    public View progressView;
    /**
     * Starts as "" but onViewCreated overwrites it with the argument, which is null when there is
     * no arguments bundle.
     */
    public String companyName = "";
    public String categoryName;
    public String companyUrl;
    public String subscriber1;
    public String subscriber2;
    public String subscriber1Title;
    public String subscriber2Title;
    public String inquiryId;
    /**
     * -1 marks "no arguments bundle"; once the companyNo observer fires it holds the view model's
     * value instead.
     */
    public int companyNo = -1;
    public int categoryNo = -1;
    public TextView subscriber1Label;
    public TextView subscriber2Label;
    /**
     * Kotlin lazy holder: the view model is resolved on the first getViewModel call, not in the
     * constructor, because the host activity and its factory are not reachable yet at
     * construction.
     */
    public final Lazy viewModel$delegate;

    @Override
    public void setupObservers() {
        super.setupObservers();

        // Loading events arrive through EventObserver; each Boolean shows or hides the progress
        // overlay via setProgressVisible.
        Function1 progressObserver = new visibilityObserver();
        getViewModel().getLoading().observe(getViewLifecycleOwner(), new EventObserver<>(progressObserver));

        Function1 dialogObserver = new dialogObserver();
        getViewModel().getDialog().observe(getViewLifecycleOwner(), new EventObserver<>(dialogObserver));

        // Applies each inquiry result: the customer name is shown with "" in place of null, and
        // the invoice list decides between the empty view and the recycler.
        getViewModel().getInquiryResult().observe(getViewLifecycleOwner(), new Observer<BillInquiryResponseEntity>() {
            @Override
            public void onChanged(BillInquiryResponseEntity entity) {
                InquiryResultFragment inquiryResultFragment = InquiryResultFragment.this;
                inquiryResultFragment.inquiryId = entity.getCustomerName();
                TextView customerNameTextView = InquiryResultFragment.this.customerNameText;
                if (customerNameTextView != null) {
                    String customerName = entity.getCustomerName();
                    if (customerName == null) {
                        customerName = "";
                    }
                    customerNameTextView.setText(customerName);
                }
                // Only a null list counts as empty; a non-null empty list takes the else branch
                // and renders an adapter with no rows.
                if (entity.getInvoices() == null) {
                    InquiryResultFragment.this.showContent(true);
                } else {
                    InquiryResultFragment.this.showContent(false);
                    InquiryResultFragment inquiryResultFragment2 = InquiryResultFragment.this;
                    ArrayList<InvoiceEntity> invoices = entity.getInvoices();
                    inquiryResultFragment2.renderInvoices(invoices);
                }
            }
        });

        Function1 intentObserver = new intentObserver();
        // Each navigation event carries an Intent that intentObserver starts as an activity.
        getViewModel().getNavigationEvents().observe(getViewLifecycleOwner(), new EventObserver<>(intentObserver));

        // This observer and the three after it copy the view model's values into fields, so
        // onInvoiceClick reads the latest ones; onViewCreated seeds those values before the
        // inquiry starts.
        getViewModel().getCompanyNo().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer value) {
                InquiryResultFragment.this.companyNo = value.intValue();
            }
        });

        getViewModel().getCategoryNo().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer value) {
                InquiryResultFragment.this.categoryNo = value.intValue();
            }
        });

        getViewModel().getSubscriber1().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String value) {
                InquiryResultFragment.this.subscriber1 = value;
            }
        });

        getViewModel().getSubscriber2().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String value) {
                InquiryResultFragment.this.subscriber2 = value;
            }
        });
    }

    @Override
    public void onInvoiceClick(InvoiceEntity invoice) {
        // Combines the state kept by this fragment (inquiryId from the result observer, names and
        // numbers from arguments or observers) with the amounts and due date of the tapped
        // invoice.
        getViewModel().onInvoiceSelected(
                inquiryId,
                categoryName,
                categoryNo,
                companyName,
                subscriber1,
                subscriber2,
                invoice.getBillAmount(),
                invoice.getWage(),
                invoice.getTotalAmount(),
                invoice.getDueDate(),
                companyNo,
                subscriber1Title
                );
    }

    @Override
    public boolean onButtonClick(AppDialog appDialog, int buttonId) {
        // Dialog tags come from DialogMessage.getTag in dialogObserver; a null tag returns false
        // and any tag except "action_dismiss" returns true without acting.
        String tag = appDialog.getTag();
        if (tag == null) {
            return false;
        }
        if (!tag.equals("action_dismiss")) {
            return true;
        }
        // The dismiss tag closes the screen by sending back-press to the host activity, then
        // returns false.
        ComponentActivity activity = this.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
        return false;
    }

    @Override
    public void clearFindViewCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }
    }

    public InquiryResultFragment() {
        // mask 4 leaves the third constructor argument at its default
        super(R.layout.sp_bill_inquiry_result_fragment, false);

        // The supplier builds the view model on demand; see viewModelProvider.
        Function0<InquiryResultViewModel> viewModelProvider = new viewModelProvider();
        this.viewModel$delegate = LazyKt.lazy(viewModelProvider);
    }

    public final InquiryResultViewModel getViewModel() {
        return (InquiryResultViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache along with the view, since cached entries would point into the
        // destroyed view tree.
        clearFindViewCache();
    }

    @Override
    public void setupToolbar(View view) {
        titleText = view.findViewById(R.id.tv_title);
        if (titleText != null) {
            // Falls back to the generic bill payment title when categoryName is null.
            titleText.setText(categoryName == null ? getString(R.string.sp_bill_home_bill_payment) : categoryName);
        }

        Function1 backClickListener = new backClickListener();
        ViewUtils.onClick(view.findViewById(R.id.ib_back), backClickListener);
        // Invisible rather than gone, so the info button still takes up its space in the toolbar.
        ViewUtils.invisible(view.findViewById(R.id.ib_info));
    }

    @SuppressLint("SetTextI18n")
    public final void bindHeaderViews() {
        if (titleText != null) {
            // No fallback here, unlike setupToolbar: a null categoryName leaves the title without
            // text.
            titleText.setText(categoryName);
        }

        if (companyNameText != null) {
            companyNameText.setText(companyName);
        }

        if (subscriber1Text != null) {
            subscriber1Text.setText(subscriber1);
        }

        // Null and "" both hide the second subscriber row; for example subscriber2 "" makes both
        // the value and its label gone, while "123" makes them visible and shows "123".
        if (subscriber2 != null && subscriber2.length() != 0) {
            if (subscriber2Text != null) {
                ViewUtils.visible(subscriber2Text);
            }

            if (subscriber2Label != null) {
                ViewUtils.visible(subscriber2Label);
            }

            if (subscriber2Text != null) {
                subscriber2Text.setText(subscriber2);
            }
        } else {
            if (subscriber2Text != null) {
                ViewUtils.gone(subscriber2Text);
            }
            if (subscriber2Label != null) {
                ViewUtils.gone(subscriber2Label);
            }
        }

        // Coil loads companyUrl asynchronously and puts the image into the logo view when the
        // request completes.
        if (companyLogo != null) {
            ImageView logoView = companyLogo;
            Context context = logoView.getContext();
            coil.ImageLoader imageLoader = Coil.imageLoader(context);
            Context builderContext = logoView.getContext();
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(builderContext);
            requestBuilder.data(companyUrl);
            requestBuilder.target(logoView);
            imageLoader.enqueue(requestBuilder.build());
        }

        if (subscriber1Label != null) {
            // Uses the title from arguments or a fixed default, followed by ": "; for example a
            // title "Account" gives "Account: ".
            subscriber1Label.setText((subscriber1Title == null ? "TC No 1" : subscriber1Title) + ": ");
        }

        if (subscriber2Label != null) {
            subscriber2Label.setText((subscriber2Title == null ? "TC No 2" : subscriber2Title) + ": ");
        }
    }


    public final void renderInvoices(ArrayList<InvoiceEntity> invoices) {
        // A new adapter and layout manager are set on each result, replacing any earlier list
        // instead of updating it.
        Function1 invoiceClickListener = new invoiceClickListener();
        InvoiceAdapter invoiceAdapter = new InvoiceAdapter(invoices, getHostActivity().getTypefaceManager(), invoiceClickListener);

        if (invoiceList != null) {
            invoiceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        if (invoiceList != null) {
            invoiceList.setAdapter(invoiceAdapter);
        }

    }

    public final void showContent(boolean isEmpty) {
        if (isEmpty) {
            // Empty state hides the recycler and shows emptyView; the else branch does the
            // reverse.
            if (invoiceList != null) ViewUtils.gone(invoiceList);
            ViewUtils.visible(emptyView);
        } else {
            if (invoiceList != null) ViewUtils.visible(invoiceList);
            if (emptyView != null) ViewUtils.gone(emptyView);
        }

    }

    public void setProgressVisible(boolean isVisible) {
        // On API 21 and above the overlay is raised by a translationZ of 100 so it draws above
        // elevated views in the layout.
        if (Build.VERSION.SDK_INT >= 21 && progressView != null) {
            progressView.setTranslationZ(100F);
        }

        ViewUtils.setVisible(progressView, isVisible);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Dialogs from dialogObserver go through the child fragment manager, so they attach here
        // and get this fragment as their click handler.
        if (childFragment instanceof AppDialog) {
            ((AppDialog) childFragment).setClickHandler(InquiryResultFragment.this);
        }
    }

    @Override
    public void bindViews(View view) {
        invoiceList = view.findViewById(R.id.bill_inquiry_rv);
        companyLogo = view.findViewById(R.id.bill_company_logo);
        companyNameText = view.findViewById(R.id.bill_inquiry_company_name_txt);
        customerNameText = view.findViewById(R.id.bill_customer_name_txt);
        subscriber1Text = view.findViewById(R.id.bill_invoice_subscriber1);
        subscriber2Text = view.findViewById(R.id.bill_invoice_subscriber2);
        emptyView = view.findViewById(R.id.emptyView);
        progressView = view.findViewById(R.id.lyt_progress);
        subscriber1Label = view.findViewById(R.id.bill_invoice_subscriber1_lbl);
        subscriber2Label = view.findViewById(R.id.bill_invoice_subscriber2_lbl);
        // The company caption comes from a string resource passed through
        // StringExtensions.toLabel, not from the layout text.
        TextView label = view.findViewById(R.id.bill_company_label_txt);
        String companyText = getString(R.string.sp_general_company);
        label.setText(StringExtensions.toLabel(companyText));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listener = this;
        // Every value is read again from getArguments; with no bundle the strings become null and
        // the numbers -1.
        Bundle arguments = getArguments();
        subscriber1Title = arguments != null ? arguments.getString("arg_selected_subscriber1_title") : null;
        arguments = getArguments();
        subscriber2Title = arguments != null ? arguments.getString("arg_selected_subscriber2_title") : null;
        arguments = getArguments();
        // Bundle.getInt returns 0 for a missing key, so a bundle without this key gives 0, not -1.
        companyNo = arguments != null ? arguments.getInt("arg_selected_company_no") : -1;
        arguments = getArguments();
        categoryNo = arguments != null ? arguments.getInt("arg_selected_category_no") : -1;
        arguments = getArguments();
        companyName = arguments != null ? arguments.getString("arg_selected_company_name") : null;
        arguments = getArguments();
        categoryName = arguments != null ? arguments.getString("arg_selected_category_name") : null;
        arguments = getArguments();
        subscriber1 = arguments != null ? arguments.getString("arg_selected_subscriber1") : null;
        arguments = getArguments();
        subscriber2 = arguments != null ? arguments.getString("arg_selected_subscriber2") : null;
        arguments = getArguments();
        companyUrl = arguments != null ? arguments.getString("arg_selected_company_url") : null;
        // The view model gets the selection before the inquiry starts; its LiveData then feeds the
        // matching observers above.
        getViewModel().setCompanyNo(companyNo);
        getViewModel().setCategoryNo(categoryNo);
        getViewModel().setSubscriber1(subscriber1);
        getViewModel().setSubscriber2(subscriber2);
        // Headers are filled from arguments right away, before any result comes in.
        bindHeaderViews();
        // Starts the inquiry with the company number and both subscriber values; results come back
        // through getInquiryResult, getLoading and getDialog.
        getViewModel().inquiry(companyNo, subscriber1, subscriber2);
        // addObserver accepts only a LifecycleObserver, so the view model also gets this
        // fragment's lifecycle events.
        getLifecycle().addObserver(getViewModel());
    }


    private final class viewModelProvider extends Lambda<InquiryResultViewModel> implements Function0<InquiryResultViewModel> {
        public viewModelProvider() {
            super(0);
        }

        @Override
        public final InquiryResultViewModel invoke() {
            // Scoped to this fragment using the host activity's factory, so the instance stays as
            // long as the fragment's ViewModelStore does.
            ViewModel viewModel = new ViewModelProvider(InquiryResultFragment.this, InquiryResultFragment.this.getHostActivity().getViewModelFactory())
                    .get(InquiryResultViewModel.class);
            return (InquiryResultViewModel) viewModel;
        }
    }

    private final class intentObserver extends Lambda implements Function1 {
        public intentObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            launchIntent((Intent) p1);
            return Unit.INSTANCE;
        }

        public final void launchIntent(Intent it) {
            // Starts whatever Intent the view model emitted, using this fragment's context.
            InquiryResultFragment.this.startActivity(it);
        }
    }

    private final class dialogObserver extends Lambda implements Function1 {
        public dialogObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            showDialog((DialogMessage) p1);
            return Unit.INSTANCE;
        }

        public final void showDialog(DialogMessage it) {
            // Null title, message or button text are replaced by "" before building the dialog.
            AppDialog.Companion companion = AppDialog.Companion;
            String title = it.getTitle();
            if (title == null) {
                title = "";
            }

            String message = it.getMessage();
            if (message == null) {
                message = "";
            }

            String buttonText = it.getButtonText();
            if (buttonText == null) {
                buttonText = "";
            }

            // mask 504 leaves the six trailing optional arguments at their defaults
            AppDialog dialog = companion.newInstance(title, message, buttonText, null, null, null, null, null, null);
            FragmentManager fragmentManager = InquiryResultFragment.this.getChildFragmentManager();
            // The message's tag becomes the fragment tag, which onButtonClick reads back to decide
            // what a button press does.
            dialog.show(fragmentManager, it.getTag());
        }
    }

    private final class visibilityObserver extends Lambda implements Function1 {
        public visibilityObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            // Unboxes the loading flag; the Boolean comes from the view model's loading event.
            applyVisibility(((Boolean) p1).booleanValue());
            return Unit.INSTANCE;
        }

        public final void applyVisibility(boolean visible) {
            InquiryResultFragment.this.setProgressVisible(visible);
        }
    }

    private final class backClickListener extends Lambda implements Function1 {
        public backClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            onBackClick((View) p1);
            return Unit.INSTANCE;
        }

        public final void onBackClick(View it) {
            // Back button in the toolbar; it does nothing once the fragment is detached and
            // getActivity is null.
            ComponentActivity activity = InquiryResultFragment.this.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }

        }
    }

    private final class invoiceClickListener extends Lambda implements Function1 {
        public invoiceClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            onInvoiceClick((InvoiceEntity) p1);
            return Unit.INSTANCE;
        }

        public final void onInvoiceClick(InvoiceEntity invoice) {
            // Forwards through the listener field rather than calling the fragment directly, so
            // taps before onViewCreated sets it are ignored.
            InvoiceAdapter.OnInvoiceClickListener clickListener = InquiryResultFragment.this.listener;
            if (clickListener != null) {
                clickListener.onInvoiceClick(invoice);
            }

        }
    }
}
