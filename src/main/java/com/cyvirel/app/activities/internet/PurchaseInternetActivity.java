/*
 * Hosts the internet purchase pages in a ViewPager2. onCreate sets the toolbar and title, then
 * gives PackagePagerAdapter the launching intent's extras and reads an optional source type from
 * them. onStart reports the screen and service name to analytics each time the activity becomes
 * visible. onDestroy unregisters the page callback added in onCreate.
 */
package com.cyvirel.app.activities.internet;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.Keep;

import app.ui.extensions.ActivityExtensionsKt;

import analytics3.AnalyticsEvents;

import ir.welvotra.android.core.message.domain.model.SourceType;

import app.logging.AppLogger;

import app.galrador.adapter.PackagePagerAdapter;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;

import ui.theme.ThemeController;

import analytics.tracking.AnalyticsDispatcher;

@Keep
public class PurchaseInternetActivity extends BaseInternetActivity
        implements RadioGroup.OnCheckedChangeListener {

    public ViewPager2 pager;
    public PackagePagerAdapter pagerAdapter;
    public ThemeController helper;


    /**
     * Stays USER unless restoreSourceType finds a source_type extra.
     */
    public SourceType sourceType = SourceType.USER;

    public final void bindPager() {
        pager = (ViewPager2) findViewById(ResourceIds.view_pager);
    }

    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_purchase_internet);
        setUpSupportToolbar();
        setTitle(StringResourceIds.purchase_internet_activtiy_page_title);
        // A non-empty key_page_title extra overrides the default resource title. An empty one
        // leaves the default in place.
        if (getIntent().hasExtra("key_page_title")
                && !getIntent().getStringExtra("key_page_title").isEmpty()) {
            setTitle(getIntent().getStringExtra("key_page_title"));
        }
        bindPager();
        Bundle args = getIntent().getExtras();
        // The adapter receives the full extras bundle, which may be null when the intent has no
        // extras.
        pagerAdapter = new PackagePagerAdapter(this, args);
        pager.setAdapter(pagerAdapter);
        pager.registerOnPageChangeCallback(pageChangeCallback);
        restoreSourceType(args);
    }

    public final void restoreSourceType(Bundle args) {
        // Both the bundle and the intent are checked for the extra. Any failure, such as a value
        // that is not a SourceType, is logged and the current value is kept.
        try {
            if (args != null && getIntent().hasExtra("source_type")) {
                sourceType = (SourceType) args.getSerializable("source_type");
            }

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onStart() {
        super.onStart();

        AnalyticsDispatcher.INSTANCE.trackScreen("SN_SMI");
        AnalyticsEvents.logServiceName("servicelastseenname", getString(StringResourceIds.purchase_internet_activtiy_page_title));
        AnalyticsEvents.logSmi();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any radio change hides the keyboard. Errors from hiding it are logged rather than
        // propagated.
        try {
            ActivityExtensionsKt.hideKeyboard(this);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
