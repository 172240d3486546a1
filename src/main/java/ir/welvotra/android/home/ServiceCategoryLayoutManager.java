/*
 * Arranges service categories in a three-column grid whose direction follows the app language
 * rather than the view's own layout direction. Items whose adapter view type is 1 take all three
 * columns, and every other item takes one.
 */
package ir.welvotra.android.home;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyvirel.app.App;

import app.base.LanguageManager;

import app.home.services.list.ServiceCategoryAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceCategoryLayoutManager extends GridLayoutManager {
    public final ServiceCategoryAdapter adapter;

    @Override
    public boolean isLayoutRTL() {
        LanguageManager language = App.lang();
        Intrinsics.checkExpressionValueIsNotNull(language, "App.lang()");
        return language.isRtl();
    }

    public final ServiceCategoryAdapter getAdapter() {
        return this.adapter;
    }

    public ServiceCategoryLayoutManager(Context context, ServiceCategoryAdapter serviceCategoryAdapter) {
        // The span count here must equal the 3 returned for full-width items in the span lookup.
        super(context, 3);
        Intrinsics.checkParameterIsNotNull(serviceCategoryAdapter, "adapter");
        this.adapter = serviceCategoryAdapter;
        // Items of view type 1 span the full row
        setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return ServiceCategoryLayoutManager.this.getAdapter().getViewType(position) == 1 ? 3 : 1;
            }
        });
    }
}
