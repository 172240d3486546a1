/*
 * Shows one page, or one item's sub-items, of a dashboard menu parsed from JSON passed in the
 * arguments, as a list or a three-column grid. A tapped item becomes an ActionRequest for
 * RequestManager, and a warning dialog appears when the action is reported unsupported. Between
 * onCreate and onDestroy, the fragment listens on the EventBus for event 1000 and hands each event
 * to an EventRunnable on the main looper, which reaches the fields through the static accessors.
 * Items whose images are requested are kept in pendingImageItems by URL and their loads are
 * retried on each resume; nothing in this class removes entries.
 */
package com.cyvirel.app.fragments;

import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvirel.app.App;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.models.common.MenuItem;
import com.cyvirel.app.models.common.MenuPage;
import com.cyvirel.app.models.profile.base.IRequest;
import com.dorlerio.aspardproject.app.R;

import core.app.base.adapter.MenuAdapter;
import core.app.base.adapter.decoration.GridSpacingItemDecoration;
import core.app.base.common.ItemImageLoader;
import core.app.base.fragment.EventRunnable;
import core.app.base.inject.component.AppComponent;
import core.app.base.tutorial.dashboard.TutorialHelper;
import core.app.base.util.DashboardModel;
import core.app.base.util.FontManager;
import core.app.base.util.event.EventBus;
import core.app.base.util.event.EventListener;

import lib.action.main.request.handler.RequestManager;

import java.util.HashMap;
import java.util.List;

public class DashboardFragment extends Fragment implements MenuAdapter.MenuItemClickListener, EventListener {

    public DashboardModel dashboardModel;
    public RequestManager requestManager;

    public RecyclerView recyclerView;
    public MenuAdapter menuAdapter;
    public int displayType;
    public List<MenuItem> menuItems;
    public int itemHeight;
    public Handler handler;
    /**
     * Keyed by image URL; the event runnable reads it through getPendingImageItems.
     */
    public HashMap<String, MenuItem> pendingImageItems = new HashMap<>();

    // Static accessors used by the event runnable
    public static List getMenuItems(DashboardFragment fragment) {
        return fragment.menuItems;
    }

    public static RecyclerView getRecyclerView(DashboardFragment fragment) {
        return fragment.recyclerView;
    }

    public static MenuAdapter getMenuAdapter(DashboardFragment fragment) {
        return fragment.menuAdapter;
    }

    public static HashMap getPendingImageItems(DashboardFragment fragment) {
        return fragment.pendingImageItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent component = (AppComponent) App.getComponent();
        dashboardModel = component.dashboardModelProvider.get();
        requestManager = component.getRequestManager();
        handler = new Handler(Looper.getMainLooper());
        // Paired with unregister in onDestroy, so events can still arrive while the view is
        // destroyed and recreated.
        EventBus.getInstance().register(1000, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycllerview, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);

        // The arguments must be present; any missing key reads as 0 or null, the Bundle defaults.
        int pageIndex = getArguments().getInt("pageindex");

        final int id = getArguments().getInt("id");

        displayType = getArguments().getInt("type");
        itemHeight = getArguments().getInt("height");
        // The JSON is parsed again every time the view is created.
        dashboardModel.parse(getArguments().getString("menu_json"));

        // An id above -1 selects that item's sub-items; otherwise pageindex picks the page, so id
        // -1 and pageindex 2 show the third page. A missing id reads as 0 and selects item 0, not
        // a page.
        if (id > -1) {
            menuItems = dashboardModel.getItem(id).getSubItems();
        } else {
            menuItems = ((MenuPage) dashboardModel.getPages().get(pageIndex)).getItems();
        }
        if (id == 120) {
            TutorialHelper.show(getActivity());
        }
        setupRecycler();

        FontManager.apply(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(1000, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each pending item is loaded again. loadItemImage puts it back under the same URL, so
        // this loop does not grow the map.
        if(pendingImageItems.size() > 0) {
            for(MenuItem item : pendingImageItems.values()) {
                loadItemImage(item);
            }
        }
    }

    public void setupRecycler() {
        // The screen width in pixels is passed to the adapter along with the item height and
        // display type.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        menuAdapter = new MenuAdapter(getActivity(), menuItems, size.x, itemHeight, displayType, this);
        // Type 0 gives a vertical list; any other value gives a three-column grid with a spacing
        // decoration.
        if (displayType == 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 8, true));
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        }
        recyclerView.setAdapter(menuAdapter);
    }

    @Override
    public void onMenuItemClick(View v, MenuItem data) {
        RequestManager.ActionRequest actionRequest = new RequestManager.ActionRequest(data.getOperation(),
                data.getId(),
                null,
                null,
                data.getTitleByCurrentLanguage(),
                data.getExtraData(),
                IRequest.SourceType.USER);

        // handle returns false when RequestManager cannot run the operation, and only that case
        // shows the warning.
        boolean supportable = requestManager.handle(getActivity(), actionRequest);

        if (!supportable) {
            AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
            builder.type = AnnounceDialog.Type.GLOBAL_WARNING;
            builder.message = getString(R.string.error_main_page_operation_not_support);
            builder.show(getFragmentManager(), "");
        }

    }

    @Override
    public void loadItemImage(MenuItem item) {
        // The item is registered before the load starts. A second item with the same URL replaces
        // the first in the map.
        pendingImageItems.put(item.getUrl(), item);
        ItemImageLoader itemImageLoader = new ItemImageLoader(getActivity(), item, 2);
        // AsyncTask's serial executor is shared across the process, so these loads run one after
        // another, not in parallel.
        itemImageLoader.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new ImageView[]{});
    }

    @Override
    public void onEvent(int eventId, Object... params) {
        if (eventId == 1000) {
            // Posting to the main-looper handler runs the runnable on the main thread, whichever
            // thread raised the event.
            handler.post(new EventRunnable(this, params));
        }
    }
}
