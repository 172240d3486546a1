/*
 * Grid layout manager in which items of the adapter's view type 1 fill a whole row and every other
 * item takes one cell. Right-to-left layout is taken from the app's display settings.
 */
package ir.welvotra.android.ui.home;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import core.app.main.App;

import shared.app.common.home.service.ServiceCategoryAdapter;

public final class ServiceCategoryLayoutManager extends GridLayoutManager {
    public final ServiceCategoryAdapter categoryProvider;

    public ServiceCategoryLayoutManager(Context context, ServiceCategoryAdapter categoryProvider, int spanCount) {
        super(context, spanCount);
        this.categoryProvider = categoryProvider;
        setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With four spans, a type-1 item gets 4 and any other item gets 1; without a
                // provider, every item gets 1.
                ServiceCategoryAdapter provider = ServiceCategoryLayoutManager.this.getCategoryProvider();
                // items of view type 1 take the whole row
                return (provider == null || provider.getItemViewType(position) != 1) ? 1 : spanCount;
            }
        });
    }

    @Override
    public boolean Q() {
        return App.getInstance().getDisplaySettings().isRtl();
    }

    public final ServiceCategoryAdapter getCategoryProvider() {
        return categoryProvider;
    }
}
