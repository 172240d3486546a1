package app.home;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvirel.app.managers.menu.MenuManager;

import app.resources11.BaseToolbarActivity;
import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsHelper;
import app.utils.MessageCoordinator;
import decoration.SpacingItemDecoration;
import app.dialog2.MessageDialog;
import app.dialogs.DialogRouter;
import app.ui.extensions.ActivityExtensionsKt;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;
import app.ui.menu.MenuAdapter;
import message.ActionModel;
import app.message4.MessageDispatcher;
import menumodel.MenuBanner;
import menumodel.MenuItem2;
import menumodel.MenuPage;
import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;
import app.ui.extensions.DimensionUtils;

import ir.welvotra.android.analytics.model.AnalyticMethodType;
import ir.welvotra.android.core.message.domain.model.SourceType;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * Fragment for menu recyclerview page.
 */
public class HomePageFragment extends BaseHiltFragment implements MenuAdapter.OnMenuItemClickListener {

    public RecyclerView recyclerView;
    public List pageItems;
    public int layoutType;
    /**
     * -1 means "not yet decided". onCreateView sets 0 when the banner is hidden, and setupRecycler
     * keeps that 0 instead of recomputing.
     */
    public int spanCount = -1;
    public int bannerHeight;
    public ImageView bannerView;

    /**
     * These fields are injected by Hilt.
     * Update the injector if the type or scope of those fields is changed.
     */
    public DialogRouter deepLinkHelper;
    public CoroutineScope coroutineScope;
    public MenuManager menuManager;
    public MessageDispatcher bannerSource;
    public MessageCoordinator bannerActionHandler;

    public HomePageFragment() {

    }

    /**
     * Needs pageItems, layoutType, bannerHeight and bannerView set first, so it only runs at the
     * end of onCreateView.
     */
    public void setupRecycler() {

        //calculating the display size in pixels
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);

        //spanCount is 0 when the banner is hidden; then it is not calculated
        if (spanCount != 0) {
            // Screen width minus 32dp, split in three. For example, 1080px at density 3 gives
            // (1080 - 96) / 3 = 328.
            spanCount = (screenSize.x - DimensionUtils.dpToPx(32)) / 3;
        }

        MenuAdapter adapter = new MenuAdapter(getActivity(), pageItems, screenSize.x, bannerHeight, spanCount, layoutType, this);

        // Layout type 0 is a plain vertical list and never shows the banner. Any other value gives
        // a fixed three-column grid.
        if (layoutType == 0) {
            bannerView.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {

            recyclerView.addItemDecoration(new SpacingItemDecoration(3, 8, true));
            // The grid reports no vertical scrolling, so the recycler does not scroll its own
            // rows.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null errorDrawableId means no placeholder, and a null listener means no callbacks. The
     * request is only queued, so the image arrives later.
     */
    public final void loadBannerImage(ImageView imgBanner, String path, Integer errorDrawableId, ImageRequest.Listener listener) {
        ImageRequest.Builder ibuilder = new ImageRequest.Builder(imgBanner.getContext())
                .data(path)
                .target(imgBanner);
        if (errorDrawableId != null)
            ibuilder.placeholder(errorDrawableId);
        if (listener != null)
            ibuilder.listener(listener);

        ImageRequest iRequest = ibuilder
                .crossfade(true)
                .build();
        coil.Coil.imageLoader(imgBanner.getContext()).enqueue(iRequest);
    }

    /**
     * True once any page, not just the current one, has a non-empty banner URL. Every page must
     * return a non-null banner.
     */
    public final boolean hasBannerLinks() {
        boolean hasBanner = false;
        for (MenuPage page : (List<MenuPage>) menuManager.pages()) {
            if (page.getBanner().getLogo() != null && !page.getBanner().getLogo().isEmpty()) {
                hasBanner = true;
                break;

            }
        }
        return hasBanner;
    }


    @Override
    public void onItemClick(View view, MenuItem2 menuItem) {
        AnalyticsHelper.INSTANCE.logMethod(AnalyticMethodType.HOME_WIDGET);
        ActionModel actionModel = new ActionModel(menuItem.getType(),menuItem.getId(),null,null,menuItem.getName(),menuItem.getExtraData(), SourceType.USER,null,null);
        // A false result means this menu action could not be opened. The user is then shown a
        // one-button message instead.
        boolean result = deepLinkHelper.showDialog(getActivity(), actionModel);
        if (!result) {
            MessageDialog dialog = MessageDialog.newOneAction(9,
                    getString(StringResourceIds.ap_general_attention),
                    getString(StringResourceIds.ap_dashboard_old_design_error_update_application),
                    getString(StringResourceIds.ap_general_confirm));
            dialog.show(getParentFragmentManager(), "");
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onAttach, before onCreate, so both injected fields are set here. This
        // handler has no injector method and is only built here.
        bannerActionHandler = new MessageCoordinator(bannerSource, coroutineScope);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.layout_recycllerview, container, false);

        recyclerView = (RecyclerView) view.findViewById(ResourceIds.recycler);

        // All five arguments are read unguarded, so the fragment must be created with an arguments
        // bundle. pageindex must be a valid index into the loaded pages.
        int pageIndex = getArguments().getInt("pageindex");
        int menuId = getArguments().getInt("id");

        layoutType = getArguments().getInt("type");
        bannerHeight = getArguments().getInt("height");

        String json = getArguments().getString("menu_json");

        menuManager.loadPages(json);
        bannerView = view.findViewById(ResourceIds.home_banner);
        // Screens of 3.0 inches or less never show the banner.
        boolean isSmallScreen = ((Double) ActivityExtensionsKt.getScreenSizeInches(requireActivity()).getSecond()) <= 3.0;

        // A non-negative id opens that item's children. Any negative id shows a root page.
        if (menuId > -1) {
            //for child menus
            MenuItem2 menuItem = menuManager.getItem(menuId);
            if (menuItem == null) {
                ((BaseToolbarActivity) requireActivity()).refreshScreen();
                // Returning no view after refreshScreen also skips setupRecycler.
                return null;
            }

            pageItems = menuItem.getChildren();
        } else {
            //for root menu items
            List<MenuPage> menuPages = menuManager.pages();
            if (menuPages == null || menuPages.isEmpty()) {
                ((BaseToolbarActivity) requireActivity()).refreshScreen();
                return null;
            }

            MenuPage menuPage = menuPages.get(pageIndex);
            pageItems = menuPage.getItems();

            // set banner
            if (!hasBannerLinks() || isSmallScreen) {
                bannerView.setVisibility(View.GONE);
                // This 0 tells setupRecycler not to compute a width.
                spanCount = 0;
            } else {
                MenuPage currentPage = (MenuPage) menuManager.pages().get(pageIndex);
                MenuBanner banner = currentPage.getBanner();
                // The loading drawable shows until the image arrives, and stays if the URL is
                // empty.
                bannerView.setImageResource(DrawableIds.banner_loading_dark);
                if (banner.getLogo() != null && !banner.getLogo().isEmpty()) {

                    ImageRequest.Listener requestListener = new ImageRequest.Listener() {
                        @Override
                        public void onError(ImageRequest request, ErrorResult result) {
                            // On failure the banner goes back to the loading drawable instead of
                            // staying empty.
                            HomePageFragment.getBannerView(HomePageFragment.this).setImageResource(DrawableIds.banner_loading_dark);
                        }

                        @Override
                        public void onSuccess(ImageRequest request, SuccessResult result) {
                            AnalyticsEvents.logBannerShow(banner);
                        }
                    };

                    loadBannerImage(bannerView, banner.getLogo(), DrawableIds.banner_loading_dark, requestListener);
                }

                // The click still works when the image failed or the URL was empty, because it
                // only uses the banner's deep link.
                bannerView.setOnClickListener(view1 -> {
                    AnalyticsHelper.INSTANCE.logMethod(AnalyticMethodType.BANNER);
                    AnalyticsEvents.logBannerClick(banner);
                    bannerActionHandler.checkMessageStatus(banner.getDeepLink(), requireActivity(), SourceType.DEEP_LINK, null);
                });
            }

        }

        // Of all child menus, only id 654 logs an extra analytics event.
        if (menuId != -1) {
            switch (menuId) {

                case 654: {
                    AnalyticsEvents.logTransferCheck();
                    break;
                }

            }
        }
        setupRecycler();

        return view;
    }

    public static ImageView getBannerView(HomePageFragment fragment) {
        return fragment.bannerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the work started by the handler. onCreate must have run, or this throws on null.
        bannerActionHandler.cancelScope();
    }
}
