/*
 * Lets the user pick an internet package. The request parsed from the launching intent supplies
 * product, duration, type and SIM lists, which fill two spinners and the screen title. Every
 * spinner selection calls refreshProducts, which filters products by the chosen type, the chosen
 * duration and the request's SIM, builds a fresh Package3gAdapter and logs category or duration
 * analytics. Tapping a product writes its amount and product into the request and opens
 * PaymentActivity with that request in the intent. The request must be present before any spinner
 * or title method runs, so onCreate keeps a fixed order.
 */
package com.cyvirel.app.activities.internet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.menu.BaseListAdapter;

import app.resources11.BaseToolbarActivity;

import com.cyvirel.app.activities.legacy.PaymentActivity;
import com.cyvirel.app.models.profile.internet.Package3GRequest;

import analytics3.AnalyticsEvents;

import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.galrador.domain.model.Package3gProduct;
import ir.welvotra.android.galrador.domain.model.Package3gType;
import ir.welvotra.android.galrador.domain.model.PackageProductList;
import ir.welvotra.android.galrador.domain.model.SimType;

import java.util.ArrayList;
import java.util.List;

import app.ui.Package3gAdapter;
import app.ui.SimpleListAdapter;
import app.ui.TitledOption;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;

import app.transactions.RequestParser;

public class DradeTiaPackageActivity extends BaseToolbarActivity {

    /**
     * Set only by readRequest and changed by applyProduct. Every other method dereferences it
     * without a null check.
     */
    public Package3GRequest request;
    public AppCompatSpinner durationSpinner;
    public AppCompatSpinner typeSpinner;
    public RecyclerView productList;

    // the first selection callback of each spinner is not reported
    public boolean typeReported = false;
    public boolean durationReported = false;

    /**
     * Header value 1 tells refreshProducts to log a category selection.
     */
    public AdapterView.OnItemSelectedListener typeSelectionListener =
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView parent, View view, int position, long id) {
                    refreshProducts(1);
                }

                @Override
                public void onNothingSelected(AdapterView parent) {

                }
            };

    /**
     * Header value 2 selects the duration-selection analytics branch.
     */
    public AdapterView.OnItemSelectedListener durationSelectionListener =
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView parent, View view, int position, long id) {
                    refreshProducts(2);
                }

                @Override
                public void onNothingSelected(AdapterView parent) {

                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_purchase_3g_package);

        // Views must be bound and the request read before the title and spinners are filled,
        // because those steps read both.
        bindViews();
        setUpSupportToolbar();
        readRequest(getIntent());
        updateTitle();

        populateDurations();
        populateTypes();

        // Listeners are attached only after both spinners have an adapter and a selection, so
        // getTypeId and getDurationId find an adapter when a callback runs.
        typeSpinner.setOnItemSelectedListener(typeSelectionListener);
        durationSpinner.setOnItemSelectedListener(durationSelectionListener);

        // Header 0 matches no case in refreshProducts, so the initial list is built without an
        // analytics event.
        refreshProducts(0);
    }

    public final void bindViews() {
        productList = (RecyclerView) findViewById(ResourceIds.rv_package_products);
        durationSpinner = (AppCompatSpinner) findViewById(ResourceIds.spin_duration);
        typeSpinner = (AppCompatSpinner) findViewById(ResourceIds.spin_type);
    }

    public final void readRequest(Intent intent) {
        // Parsing happens only when the intent carries profile extras. With none, or with a null
        // parse, request stays null and the activity aborts with a RuntimeException.
        if (AbsRequest.hasProfileExtras(intent)) {
            request = (Package3GRequest) RequestParser.parseRequestFromIntent(intent);
        }

        if (request == null) {
            throw new RuntimeException("can not continue without request");
        }
    }

    /**
     * Maps the type spinner's selected row to its TitledOption id. The spinner must already have a
     * SimpleListAdapter.
     */
    public int getTypeId() {
        Object selectedType = ((SimpleListAdapter) typeSpinner.getAdapter())
                .getItem(typeSpinner.getSelectedItemPosition());
        return ((TitledOption) selectedType).getValue();
    }

    public int getDurationId() {
        Object selectedType = ((SimpleListAdapter) durationSpinner.getAdapter())
                .getItem(durationSpinner.getSelectedItemPosition());
        return ((TitledOption) selectedType).getValue();
    }

    public String getTypeTitle() {
        Object selectedType = ((SimpleListAdapter) typeSpinner.getAdapter())
                .getItem(typeSpinner.getSelectedItemPosition());
        return ((TitledOption) selectedType).getTitle();
    }

    public String getDurationTitle() {
        Object selectedType = ((SimpleListAdapter) durationSpinner.getAdapter())
                .getItem(durationSpinner.getSelectedItemPosition());
        return ((TitledOption) selectedType).getTitle();
    }

    /**
     * Scans every SIM type without breaking, so if several share the request's SIM id, the last
     * one's localized title is used. With no products, no SIM types or no match, the plain
     * purchase title is shown.
     */
    public final void updateTitle() {
        String simTitle = null;
        if (request.getProducts() != null && request.getProducts().getSimTypes() != null) {
            for (SimType simType : request.getProducts().getSimTypes()) {
                if (simType.getId() == request.getSimId()) {
                    simTitle = simType.getTitle(getLanguageManager());
                }
            }
        }
        if (simTitle == null) {
            setTitle(getString(StringResourceIds.title_purchase_package));
        } else {
            setTitle(getString(StringResourceIds.title_purchase_package_param, simTitle));
        }
    }

    /**
     * Builds one TitledOption per duration, holding the id and a localized label, and preselects
     * the row whose id equals getDdi() of the products' info. With duration ids 1, 7, 30 and
     * getDdi() 7, selectedIndex becomes 1. With no match it stays 0, and if an id appears twice
     * the later row wins.
     */
    public void populateDurations() {
        PackageProductList products = request.getProducts();
        // create list adapter and set as adapter
        List<TitledOption> items = new ArrayList<>();
        int selectedIndex = 0;
        for (int i = 0; i < products.getDurations().size(); i++) {
            items.add(new TitledOption(products.getDurations().get(i).getId(), products.getDurations().get(i).getDuration(getLanguageManager())));
            if (products.getDurations().get(i).getId() == request.getProducts().getInfo().getDdi()) {
                selectedIndex = i;
            }
        }
        SimpleListAdapter flatListAdapter = new SimpleListAdapter(this, items);
        durationSpinner.setAdapter(flatListAdapter);
        durationSpinner.setSelection(selectedIndex);
    }

    /**
     * Uses the same scheme as populateDurations for package types. The option value is getTypeId,
     * the label is the localized description, and the row matching getTdi() is selected,
     * defaulting to the first row.
     */
    public void populateTypes() {
        PackageProductList products = request.getProducts();
        // create list adapter and set as adapter
        List<TitledOption> items = new ArrayList<>();
        int selectedIndex = 0;
        for (int i = 0; i < products.getTypes().size(); i++) {
            items.add(new TitledOption(products.getTypes().get(i).getTypeId(), products.getTypes().get(i).getDescription(getLanguageManager())));
            if (products.getTypes().get(i).getTypeId() == request.getProducts().getInfo().getTdi()) {
                selectedIndex = i;
            }
        }
        SimpleListAdapter flatListAdapter = new SimpleListAdapter(this, items);
        typeSpinner.setAdapter(flatListAdapter);
        typeSpinner.setSelection(selectedIndex);
    }

    /**
     * Amount and product must be stored before startPayment, which copies the request into the
     * payment intent and logs the selected product's code.
     */
    public final void applyProduct(Package3gProduct product) {
        request.setAmount(product.getAmount());
        request.setSelectedProduct(product);
        startPayment();
    }

    public void startPayment() {
        Intent paymentIntent = new Intent(this, PaymentActivity.class);
        // The request is written into the intent before launch, so PaymentActivity receives the
        // chosen amount and product.
        request.putIntoIntent(paymentIntent);

        startActivity(paymentIntent);
        AnalyticsEvents.logProductSelected(request.getSelectedProduct().getCode(),
                request.getAmount(),
                request.getMobileNumber(),
                request.getMobileOperator().getCode(),
                request.getSimId());
    }

    /**
     * Rebuilds the whole product list from the current spinner selections. header only chooses
     * which analytics event, if any, is sent afterwards.
     */
    public void refreshProducts(Integer header) {
        int durationId = getDurationId();
        int typeId = getTypeId();

        ArrayList<Package3gProduct> filtered = new ArrayList<>();

        for (Package3gProduct product : request.getProducts().getProducts()) {
            // A product is kept only if it accepts the selected type, the selected duration and
            // the request's SIM id.
            if (product.supportsType(typeId)
                    && product.matchesDuration(durationId)
                    && product.supportsSim(request.getSimId())) {
                filtered.add(product);
            }
        }

        ArrayList<Package3gProduct> merged = new ArrayList<>();
        ArrayList<Package3gProduct> discountedProducts = new ArrayList<>();
        ArrayList<Package3gProduct> notDiscountedProducts = new ArrayList<>();
        // Products that support type id 99 are moved to the front, and each group keeps its
        // original order. For example, filtered A(99), B, C(99) becomes A, C, B, and the adapter
        // is told that the first 2 items form the discounted group.
        for (Package3gProduct p : filtered) {
            if (p.supportsType(99)) {
                discountedProducts.add(p);
            } else {
                notDiscountedProducts.add(p);
            }
        }

        merged.addAll(discountedProducts);
        merged.addAll(notDiscountedProducts);

        // the last type with id 99 is used
        Package3gType offerType = null;
        for (Package3gType type : request.getProducts().getTypes()) {
            if (type.getTypeId() == 99) {
                offerType = type;
            }
        }
        final Package3gAdapter adapter = new Package3gAdapter(this,
                merged,
                request.getProducts().getDurations(),
                discountedProducts.size(),
                offerType, getLanguageManager());
        // The click index is zero-based, so it is logged as a 1-based position. selectProduct runs
        // first, so the logged amount is the one applyProduct just stored.
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int index) {
                handleProductClick((Package3gProduct) item, index);
            }

            public void handleProductClick(Package3gProduct product, int index) {
                selectProduct(DradeTiaPackageActivity.this, product);
                AnalyticsEvents.logSelection(index + 1,
                        adapter.getItemCount(),
                        getRequest(DradeTiaPackageActivity.this).getAmount(),
                        product.getVolume(),
                        product.getVolumeUnit(),
                        DradeTiaPackageActivity.this.getTypeTitle(),
                        DradeTiaPackageActivity.this.getDurationTitle(),
                        product.getTitle(getLanguageManager()));
            }
        });

        // Offers are shown only when the selected duration id is 0.
        adapter.setShowOffers(durationId == 0);
        // A new layout manager and a new adapter replace the previous ones on each refresh.
        productList.setLayoutManager(new LinearLayoutManager(this));
        productList.setItemAnimator(new DefaultItemAnimator());
        productList.setAdapter(adapter);

        // For each spinner, the first callback only sets its reported flag, so the event is sent
        // from the second matching call onward. Header 0, or any other value, sends nothing.
        switch (header) {
            case 1:
                if (typeReported) {
                    AnalyticsEvents.logCategorySelected(request.getMobileNumber(),
                            request.getMobileOperator().getCode(), request.getSimId(),
                            getTypeTitle());
                }
                typeReported = true;
                break;
            case 2:
                if (durationReported) {
                    AnalyticsEvents.logDurationSelected(request.getMobileNumber(),
                            request.getMobileOperator().getCode(),
                            request.getSimId(),
                            getDurationTitle());
                }
                durationReported = true;
                break;
        }
    }

    /**
     * These static accessors let the anonymous click listener reach the request and applyProduct
     * through an explicit activity reference.
     */
    public static Package3GRequest getRequest(DradeTiaPackageActivity activity) {
        return activity.request;
    }

    public static void selectProduct(DradeTiaPackageActivity activity, Package3gProduct product) {
        activity.applyProduct(product);
    }

}
