/*
 * Shows the user's previously paid bills as a list and lets them start a new payment by picking a
 * bill category. Views are bound in bindViews and setupToolbar, and clicks in setupListeners call
 * into a lazily created AddNewViewModel. subscribeObservers routes that view model's LiveData back
 * into the progress overlay, the empty or error view, the bill list and two kinds of child
 * dialogs. Child dialogs live in the child fragment manager and get this fragment as their
 * listener in onAttachFragment, so category picks, dialog buttons and bill taps all return here. A
 * picked bill or category leads away through navigation, with its data carried in a Bundle.
 */
package tr.com.telriro.android.bill.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlerio.aspardproject.app.R;
import feature.bill.app.main.module.ScreenLauncher;
import feature.bill.app.main.module.adapter.CategoryItems;
import feature.bill.app.main.module.adapter.PaidBillAdapter;
import feature.bill.app.main.module.data.event.CategoryListEvent;
import feature.bill.app.main.module.data.event.DialogMessage;
import feature.bill.app.main.module.dialog.CategoryDialogFragment;

import ir.welvotra.android.core.ui.dialog.AppDialog;
import ir.welvotra.android.core.ui.widgets.ExtendedHitAreaImageButton;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.base.TypefaceManager;
import app.lifecycle3.EventObserver;
import core.android.library.base.ui.FragmentOwner;
import ir.welvotra.android.core.otp.NavigationUtils;
import extensions.ViewUtils;

import tr.com.telriro.android.bill.BillActivity;
import tr.com.telriro.android.bill.data.entity.CategoryData;
import tr.com.telriro.android.bill.data.entity.ErrorMessage;
import tr.com.telriro.android.bill.data.entity.PaidBillEntity;

/**
 * Hosted by BillActivity, and serves as the callback target for the category dialog, AppDialog
 * buttons and bill-row taps.
 */
public final class AddNewFragment
        extends FragmentOwner<BillActivity>
        implements CategoryItems.CategoryListener, AppDialog.ClickHandler, PaidBillAdapter.Listener {

    /**
     * Holds the view model built on the first getViewModel call; the initializer casts
     * getOwnerActivity() to BillActivity to get the factory, so it must not run before the
     * fragment has that owner.
     */
    public final Lazy viewModel$delegate;

    /**
     * View references stay null until bindViews or setupToolbar fill them, which is why every
     * later use checks for null.
     */
    public RecyclerView recyclerView;

    public View progressLayout;

    public ViewGroup emptyContainer;

    public TextView listTitle;

    public TextView emptyViewText;

    public View addBillButton;

    /**
     * Toolbar button used for retry; a tap from setupListeners disables it, and the error and
     * paid-bill observers enable it again.
     */
    public ExtendedHitAreaImageButton infoButton;

    /**
     * Receives bill taps from the adapter; it is set to this fragment in onCreate, and showBills
     * skips the call while it is null.
     */
    public PaidBillAdapter.Listener listener;

    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    public HashMap viewCache;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public AddNewFragment() {
        // Passes the layout id and a flag to FragmentOwner; the view model is not built here, only
        // its lazy initializer is stored.
        super(R.layout.sp_bill_add_new_fragment, false);
        this.viewModel$delegate = LazyKt.lazy(new Function0<AddNewViewModel>() {
            @Override
            public AddNewViewModel invoke() {
                AddNewFragment fragment = AddNewFragment.this;
                // Scoped to this fragment, so the same model is returned across view re-creation;
                // the factory from BillActivity supplies its construction.
                ViewModel viewModel = new ViewModelProvider(fragment,
                        ((BillActivity) fragment.getOwnerActivity()).getViewModelFactory())
                        .get(AddNewViewModel.class);
                Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(this, \u2026NewViewModel::class.java]");
                return (AddNewViewModel) viewModel;
            }
        });
    }

    public final AddNewViewModel getViewModel() {
        Lazy lazy = this.viewModel$delegate;
        return (AddNewViewModel) lazy.getValue();
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        // Only asks the view model for the category dialog; the dialog itself is built in the
        // getCategories observer below.
        ViewUtils.setClickListener(this.addBillButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkParameterIsNotNull(view, "it");
                AddNewFragment.viewModelOf(AddNewFragment.this).showBillCategoryDialog();
                return Unit.INSTANCE;
            }
        });
        ViewUtils.setOnClick(this.infoButton, new Function1<ExtendedHitAreaImageButton, Unit>() {
            @Override
            public Unit invoke(ExtendedHitAreaImageButton extendedHitAreaImageButton) {
                Intrinsics.checkParameterIsNotNull(extendedHitAreaImageButton, "it");
                // The button stays disabled until an error or a paid-bill list arrives and one of
                // those observers enables it again.
                ImageButton button = AddNewFragment.infoButtonOf(AddNewFragment.this);
                if (button != null) {
                    button.setEnabled(false);
                }
                AddNewFragment.viewModelOf(AddNewFragment.this).fetchMyPaidBills(true);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void subscribeObservers() {
        super.subscribeObservers();
        // Both loading streams drive the same overlay, so the last emission wins; for example,
        // loading true followed by loading2 false hides it.
        getViewModel().getLoading().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean visible) {
                AddNewFragment.this.setProgressVisible(visible.booleanValue());
                return Unit.INSTANCE;
            }
        }));
        getViewModel().getLoading2().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean visible) {
                AddNewFragment.this.setProgressVisible(visible.booleanValue());
                return Unit.INSTANCE;
            }
        }));
        // Any error enables the retry button again, then showMessage uses the error's value to
        // decide whether the empty view appears.
        getViewModel().getError().observe(getViewLifecycleOwner(), new Observer<ErrorMessage>() {
            @Override
            public final void onChanged(ErrorMessage errorMessage) {
                ImageButton button = AddNewFragment.infoButtonOf(AddNewFragment.this);
                if (button != null) {
                    button.setEnabled(true);
                }
                AddNewFragment.showMessageOf(AddNewFragment.this, errorMessage);
            }
        });
        getViewModel().getCategories().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<CategoryListEvent, Unit>() {
            @Override
            public Unit invoke(CategoryListEvent categoryListEvent) {
                Intrinsics.checkParameterIsNotNull(categoryListEvent, "it");
                // The list travels in the arguments under arg_category_list; no tag is given, and
                // the listener is set in onAttachFragment rather than here.
                CategoryDialogFragment categoryDialogFragment = new CategoryDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("arg_category_list", categoryListEvent.getCategories());
                Unit unit = Unit.INSTANCE;
                categoryDialogFragment.setArguments(bundle);
                FragmentManager childFragmentManager = AddNewFragment.this.getChildFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                categoryDialogFragment.show(childFragmentManager, null);
                return Unit.INSTANCE;
            }
        }));
        getViewModel().getDialog().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<DialogMessage, Unit>() {
            @Override
            public Unit invoke(DialogMessage dialogMessage) {
                Intrinsics.checkParameterIsNotNull(dialogMessage, "it");
                AppDialog.Companion companion = AppDialog.Companion;
                String title = dialogMessage.getTitle();
                // Null title, message and action texts become empty strings before the dialog is
                // built; the trailing arguments are passed as null.
                if (title == null) {
                    title = "";
                }
                String message = dialogMessage.getMessage();
                if (message == null) {
                    message = "";
                }
                String action1 = dialogMessage.getAction1();
                if (action1 == null) {
                    action1 = "";
                }
                String action2 = dialogMessage.getAction2();
                if (action2 == null) {
                    action2 = "";
                }
                AppDialog dialog = companion.newInstance(title, message, action1, action2,
                        null, null, null, null, null);
                FragmentManager childFragmentManager = AddNewFragment.this.getChildFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                // The message's tag becomes the dialog tag, which is how onButtonClick tells the
                // sync retry dialog apart from others.
                dialog.show(childFragmentManager, dialogMessage.getTag());
                return Unit.INSTANCE;
            }
        }));
        // A new list enables the retry button again and rebuilds the adapter through showBills.
        getViewModel().getPaidBills().observe(getViewLifecycleOwner(), new Observer<ArrayList<PaidBillEntity>>() {
            @Override
            public final void onChanged(ArrayList<PaidBillEntity> arrayList) {
                ImageButton button = AddNewFragment.infoButtonOf(AddNewFragment.this);
                if (button != null) {
                    button.setEnabled(true);
                }
                AddNewFragment.showBillsOf(AddNewFragment.this, arrayList);
            }
        });
    }

    @Override
    public void closeScreen() {
        // Finishes the whole hosting activity, not just this fragment; does nothing when the
        // fragment is detached.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void bindViews(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.addBillButton = view.findViewById(R.id.btn_add_bill);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_my_bill);
        this.progressLayout = view.findViewById(R.id.lyt_progress);
        this.emptyContainer = (ViewGroup) view.findViewById(R.id.emptyView);
        this.listTitle = (TextView) view.findViewById(R.id.bill_list_title);
        this.emptyViewText = (TextView) view.findViewById(R.id.bill_empty_view_txt);
        // Adds the item decoration once per bound view; the layout manager and adapter are set
        // later in showBills.
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.addItemDecoration(new PaidBillAdapter.ItemDecoration());
        }
    }

    @Override
    public void setupToolbar(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.setupToolbar(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.sp_bill_home_bill_payment);
        // The toolbar's info button is shown with a retry icon and used as a retry control.
        this.infoButton = (ExtendedHitAreaImageButton) view.findViewById(R.id.ib_info);
        ExtendedHitAreaImageButton imageButton = this.infoButton;
        if (imageButton != null) {
            ViewUtils.show(imageButton);
            imageButton.setImageResource(R.drawable.sp_bill_ic_retry);
            // Refetches paid bills with true, the same call the setupListeners handler makes, but
            // without disabling the button.
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AddNewFragment.viewModelOf(AddNewFragment.this).fetchMyPaidBills(true);
                }
            });
        }
        // Back goes through the activity's onBackPressed, so the activity's own back handling
        // applies.
        ViewUtils.setClickListener(view.findViewById(R.id.ib_back), new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                ComponentActivity activity = AddNewFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public boolean onButtonClick(AppDialog appDialog, int buttonId) {
        Intrinsics.checkParameterIsNotNull(appDialog, "appDialog");
        // Returns false when there is no tag, true for any tag other than action_retry_Sync, and
        // false after handling that retry dialog.
        String tag = appDialog.getTag();
        if (tag == null) {
            return false;
        }
        // only the sync retry dialog is handled here
        if (tag.hashCode() != -582187109 || !tag.equals("action_retry_Sync")) {
            return true;
        }
        // The first action button retries the category sync; any other button closes the whole
        // activity.
        if (buttonId == R.id.btn_dialog_action_1) {
            getViewModel().fetchBillCategoriesFromSync();
        } else {
            closeScreen();
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "childFragment");
        super.onAttachFragment(fragment);
        // Runs for every attached child, including dialogs re-created by the child fragment
        // manager after a configuration change, so they get their callback back.
        if (fragment instanceof CategoryDialogFragment) {
            ((CategoryDialogFragment) fragment).setListener(this);
        } else if (fragment instanceof AppDialog) {
            ((AppDialog) fragment).setClickHandler(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set before any view exists, so every adapter built in showBills can reach
        // onBillSelected.
        this.listener = this;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // The view model is a lifecycle observer tied to the fragment's lifecycle, not to
        // getViewLifecycleOwner.
        getLifecycle().addObserver(getViewModel());
    }

    @Override
    public void onBillSelected(PaidBillEntity paidBillEntity) {
        Intrinsics.checkParameterIsNotNull(paidBillEntity, "paidBill");
        View view = getView();
        NavController controller;
        if (view != null) {
            // Without a view there is no NavController, and the tap is dropped without navigating.
            controller = Navigation.findNavController(view);
        } else {
            controller = null;
        }
        Bundle bundle = new Bundle();
        // Company, category and both subscriber numbers go to the inquiry result screen, and the
        // two placeholders are stored as the subscriber titles.
        bundle.putInt("arg_selected_company_no", paidBillEntity.getCompanyNo());
        bundle.putString("arg_selected_category_name", paidBillEntity.getCategoryName());
        bundle.putInt("arg_selected_category_no", paidBillEntity.getCategoryId());
        bundle.putString("arg_selected_company_name", paidBillEntity.getCompanyName());
        bundle.putString("arg_selected_company_url", paidBillEntity.getCompanyLogoUrl());
        bundle.putString("arg_selected_subscriber1", paidBillEntity.getSubscriberNo1());
        bundle.putString("arg_selected_subscriber2", paidBillEntity.getSubscriberNo2());
        bundle.putString("arg_selected_subscriber1_title", paidBillEntity.getPlaceHolder());
        bundle.putString("arg_selected_subscriber2_title", paidBillEntity.getPlaceHolder2());
        if (controller != null) {
            controller.navigate(R.id.action_onAddNewBillFragment_to_billInquiryResultFragment, bundle);
        }
    }

    @Override
    public void onCategorySelected(CategoryData categoryData) {
        Intrinsics.checkParameterIsNotNull(categoryData, "categoryData");
        Bundle bundle = new Bundle();
        bundle.putInt("arg_selected_category_no", categoryData.getCode());
        // Navigation to the pager happens first; the launcher call is skipped when there is no
        // context, but the navigation is not.
        NavigationUtils.navigate(this, R.id.action_onAddNewBillFragment_to_billPagerFragment, bundle);
        ScreenLauncher.Launcher launcher = ScreenLauncher.instance;
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context?:return");
            launcher.launch(context, categoryData.getName());
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * These static accessors are how the anonymous callbacks above reach this fragment's fields
     * and methods.
     */
    public static final PaidBillAdapter.Listener listenerOf(AddNewFragment addNewFragment) {
        return addNewFragment.listener;
    }

    public static final ExtendedHitAreaImageButton infoButtonOf(AddNewFragment addNewFragment) {
        return addNewFragment.infoButton;
    }

    public static final AddNewViewModel viewModelOf(AddNewFragment addNewFragment) {
        return addNewFragment.getViewModel();
    }

    public static final void showMessageOf(AddNewFragment addNewFragment, ErrorMessage errorMessage) {
        addNewFragment.showMessage(errorMessage);
    }

    public static final void showBillsOf(AddNewFragment addNewFragment, ArrayList arrayList) {
        addNewFragment.showBills(arrayList);
    }

    public void setProgressVisible(boolean z) {
        // translationZ exists from API 21; raising it to 100 draws the overlay above elevated
        // siblings such as the list, while older versions only toggle visibility.
        if (Build.VERSION.SDK_INT >= 21) {
            View view = this.progressLayout;
            if (view != null) {
                view.setTranslationZ(100.0f);
            }
        }
        ViewUtils.setVisible(this.progressLayout, Boolean.valueOf(z));
    }

    public final void showMessage(ErrorMessage errorMessage) {
        // Null or a false value means no error: only the empty container is hidden, and the list
        // is left as it is.
        if (errorMessage == null || !errorMessage.getValue()) {
            ViewUtils.gone(this.emptyContainer);
            return;
        }
        // An error hides the list with INVISIBLE, which keeps its layout space, while the title is
        // removed with GONE.
        ViewUtils.show(this.emptyContainer);
        ViewUtils.invisible(this.recyclerView);
        ViewUtils.gone(this.listTitle);
        // The error's own text wins; without it, the default no-bills string is shown.
        if (errorMessage.getMessage() != null) {
            TextView textView = this.emptyViewText;
            if (textView != null) {
                textView.setText(errorMessage.getMessage());
                return;
            }
            return;
        }
        TextView textView2 = this.emptyViewText;
        if (textView2 != null) {
            textView2.setText(getString(R.string.sp_bill_home_empty_no_bills));
        }
    }

    public final void showBills(ArrayList<PaidBillEntity> arrayList) {
        // A null or empty list reuses the error path: ErrorMessage(true, null) shows the empty
        // view with the default no-bills text.
        if (arrayList == null || arrayList.size() == 0) {
            showMessage(new ErrorMessage(true, null));
            return;
        }
        // For a non-empty list, ErrorMessage(false, null) hides the empty container before the
        // list and title are shown.
        showMessage(new ErrorMessage(false, null));
        ViewUtils.show(this.recyclerView);
        ViewUtils.show(this.listTitle);
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        TypefaceManager typefaceManager = ((BillActivity) getOwnerActivity()).getTypefaceManager();
        // A fresh adapter is built for every list, and a row tap goes through listener, which is
        // this fragment after onCreate, into onBillSelected.
        PaidBillAdapter paidBillAdapter = new PaidBillAdapter(requireActivity, arrayList,
                typefaceManager, new Function1<PaidBillEntity, Unit>() {
            @Override
            public Unit invoke(PaidBillEntity paidBillEntity) {
                Intrinsics.checkParameterIsNotNull(paidBillEntity, "invoice");
                PaidBillAdapter.Listener billListener = AddNewFragment.listenerOf(AddNewFragment.this);
                if (billListener != null) {
                    billListener.onBillSelected(paidBillEntity);
                }
                return Unit.INSTANCE;
            }
        });
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            FragmentActivity activity = getActivity();
            // The layout manager is replaced on each call, together with the adapter.
            recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        }
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(paidBillAdapter);
        }
    }
}
