/*
 * Shows a menu fragment built from a JSON string, taken from the intent under KEY_MENU_JSON when
 * non-blank, else loaded from menuRepository with a dashboard request in FORCE_CACHE mode.
 * onCreate first applies the colour scheme and theme, sets the layout and toolbar, and sets the
 * title if one was passed. While loading, loadingView is visible; a result with data opens the
 * fragment, while null data or an error calls refreshScreen. menuRepository and screenHelper are
 * read in onCreate without null checks, so they must be set before it runs.
 */
package com.cyvirel.app.activities.main;

import android.os.Bundle;

import androidx.annotation.Keep;

import app.core.binding.Binder;

import app.data.items.ItemRepository;

import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.sync.domain.model.RequestMode;
import ir.welvotra.android.core.ui.loading.LoadingView;

import app.menu.MenuFragmentFactory;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import app.service.SyncDataError;
import app.service.SyncDataRequest;
import app.service.SyncDataResult;
import app.service.Service2;

import ui.theme.ThemeController;

@Keep
public class SubMenuActivity extends InjectableSubMenuActivity {
    /**
     * Static and not final, so any code can reassign these intent keys.
     */
    public static String KEY_ID = "key_id";
    public static String KEY_TITLE = "key_title";
    public static String KEY_MENU_JSON = "key_menu_json";

    public LoadingView loadingView;

    public ItemRepository menuRepository;

    public ThemeController screenHelper;

    public static void openMenuFragment(SubMenuActivity menuActivity, String menuJson) {
        menuActivity.showMenuFragment(menuJson);
    }

    public final void showMenuFragment(String menuJson) {
        // -1 when the caller passes no id.
        int menuId = getIntent().getIntExtra(KEY_ID, -1);
        SourceType sourceType = (SourceType) getIntent().getSerializableExtra("source_type");
        // A caller that sends no "source_type" extra gets SourceType.USER.
        if (sourceType == null) {
            sourceType = SourceType.USER;
        }
        // replace leaves one menu fragment in layout_root even if this runs again.
        getSupportFragmentManager().beginTransaction().replace(ResourceIds.layout_root, MenuFragmentFactory.newInstance(menuJson, 0, menuId, 0, 0, sourceType)).commit();
        // 8 is View.GONE, hiding the loader whichever path supplied the JSON.
        this.loadingView.setVisibility(8);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.screenHelper.setColorScheme(1);
        this.screenHelper.setTheme(this, -1);
        setContentView(LayoutIds.activity_submenu);
        this.loadingView = (LoadingView) findViewById(ResourceIds.loading_view);
        setUpSupportToolbar();
        if (getIntent().hasExtra(KEY_TITLE)) {
            setTitle(getIntent().getStringExtra(KEY_TITLE));
        }
        String json = getIntent().getStringExtra(KEY_MENU_JSON);
        // Whitespace-only JSON counts as absent and goes to the repository.
        if (json != null && !json.trim().isEmpty()) {
            showMenuFragment(json);
            return;
        }
        // 0 is View.VISIBLE; the loader stays until showMenuFragment hides it.
        this.loadingView.setVisibility(0);
        SyncDataRequest request = new SyncDataRequest(Service2.DashboardOld.INSTANCE, RequestMode.FORCE_CACHE);
        this.menuRepository.bind(request, new Binder() {
            @Override
            public void bind(SyncDataResult item) {
                // Null data is handled the same way as a failed load.
                if (item.getData() != null) {
                    SubMenuActivity.openMenuFragment(SubMenuActivity.this, item.getData());
                } else {
                    SubMenuActivity.this.refreshScreen();
                }
            }

            @Override
            public void unbind(SyncDataError reason) {
                SubMenuActivity.this.refreshScreen();
            }
        });
    }
}
