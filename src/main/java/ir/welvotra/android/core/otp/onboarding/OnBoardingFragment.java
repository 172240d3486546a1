/*
 * Shows a three-page onboarding carousel, then sends the user on. The constructor builds the page
 * list once, and onViewCreated wires the back button, binds the views, sets up the ViewPager with
 * adapter, indicator and transformer, then reads the mandatory ArgumentWrapper from the fragment
 * arguments. The next button advances one page at a time; on the last page the wrapper's skip-auth
 * flag picks either navigation to the banks screen with the wrapper in a bundle or the view
 * model's auth choice, and handleBack branches on the same flag. The page index 2 used in
 * onPageSelected and onClick is the last of the three pages from createPages, so changing the page
 * count means changing those checks too.
 */
package ir.welvotra.android.core.otp.onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.navigation.NavController;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ir.welvotra.android.core.otp.activity.MainViewModel;
import ir.welvotra.android.core.otp.widgets.PageIndicator;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.base.TypefaceManager;
import com.dorlerio.aspardproject.app.R;
import extensions.ViewUtils;
import ir.welvotra.android.core.otp.BaseFragment;
import ir.welvotra.android.core.otp.PageTransformer;
import ir.welvotra.android.core.otp.common.ArgumentBundles;
import ir.welvotra.android.core.otp.common.ArgumentWrapper;

public final class OnBoardingFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Set in onViewCreated from the fragment arguments; onClick and handleBack read this field
     * directly.
     */
    public ArgumentWrapper argumentWrapper;
    /**
     * These three views are set by bindViews; their getters throw an uninitialized-property
     * exception if read before that.
     */
    public Button btnNext;
    public PageIndicator indicator;
    public ViewPager pager;

    /**
     * Built once in the constructor; the same list is handed to the adapter and also sets the
     * offscreen limit and the indicator's circle count.
     */
    public final List<PagerData> pages;

    /**
     * Inflates one view per page, and that view is itself the key object ViewPager tracks, which
     * is why isViewFromObject compares the view with the object.
     */
    public static final class OnBoardingPagerAdapter extends PagerAdapter {

        public final Context context;

        public final List<PagerData> pages;

        public OnBoardingPagerAdapter(Context context, List<PagerData> data, TypefaceManager typefaceManager) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(typefaceManager, "typefaceManager");
            this.context = context;
            this.pages = data;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Intrinsics.checkNotNullParameter(container, "container");
            Intrinsics.checkNotNullParameter(object, "object");
            // Removes the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return this.pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Intrinsics.checkNotNullParameter(container, "container");
            // Inflated with attachToRoot false so the item view, not the container, is returned;
            // instantiateItem then adds it to the container itself.
            View view = LayoutInflater.from(this.context).inflate(R.layout.otp_item_onboarding, container, false);
            PagerData pagerData = this.pages.get(position);
            ((ImageView) view.findViewById(R.id.image)).setImageResource(pagerData.getImage());
            ((TextView) view.findViewById(R.id.tv_title)).setText(pagerData.getTitle());
            ((TextView) view.findViewById(R.id.tv_message)).setText(pagerData.getMessage());
            container.addView(view);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(object, "object");
            // True only when the key is this same view instance, which holds because
            // instantiateItem returns the inflated view.
            return Intrinsics.areEqual(view, object);
        }
    }

    /**
     * Three resource ids for one page: image, title and message. equals and hashCode cover all
     * three, e.g. ids 1, 2 and 3 hash to ((1*31)+2)*31+3 = 1026.
     */
    public static final class PagerData {
        public final int image;
        public final int message;
        public final int title;

        public PagerData(int image, int title, int message) {
            this.image = image;
            this.title = title;
            this.message = message;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PagerData)) {
                return false;
            }
            PagerData pagerData = (PagerData) obj;
            if (this.image != pagerData.image) {
                return false;
            }
            if (this.title != pagerData.title) {
                return false;
            }
            return this.message == pagerData.message;
        }

        public final int getImage() {
            return this.image;
        }

        public final int getMessage() {
            return this.message;
        }

        public final int getTitle() {
            return this.title;
        }

        public int hashCode() {
            return (((this.image * 31) + this.title) * 31) + this.message;
        }

        public String toString() {
            return "PagerData(image=" + this.image + ", title=" + this.title + ", message=" + this.message + ')';
        }
    }

    /**
     * The layout id goes to the BaseFragment constructor, and the page list is built here, before
     * any view exists.
     */
    public OnBoardingFragment() {
        super(R.layout.otp_fragment_onboarding);
        this.pages = createPages();
    }

    /**
     * List order is the order the pages appear in the pager.
     */
    public final List<PagerData> createPages() {
        ArrayList<PagerData> arrayList = new ArrayList<>();
        arrayList.add(new PagerData(R.drawable.onboarding1, R.string.onboarding_title_page1, R.string.onboarding_message_page1));
        arrayList.add(new PagerData(R.drawable.onboarding2, R.string.onboarding_title_page2, R.string.onboarding_message_page2));
        arrayList.add(new PagerData(R.drawable.onboarding3, R.string.onboarding_title_page3, R.string.onboarding_message_page3));
        return arrayList;
    }

    public final Button getBtnNext() {
        Button button = this.btnNext;
        if (button != null) {
            return button;
        }
        // Throws before reaching the return, so callers never receive null; the same holds in the
        // other two getters.
        Intrinsics.throwUninitializedPropertyAccessException("btnNext");
        return null;
    }

    public final PageIndicator getIndicator() {
        PageIndicator pageIndicator = this.indicator;
        if (pageIndicator != null) {
            return pageIndicator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("indicator");
        return null;
    }

    public final ViewPager getPager() {
        ViewPager viewPager = this.pager;
        if (viewPager != null) {
            return viewPager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pager");
        return null;
    }

    public final void initBackButton(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.activate_otp);
        ViewUtils.setOnClick((ImageButton) view.findViewById(R.id.ib_back), new Function1<ImageButton, Unit>() {

            @Override
            public Unit invoke(ImageButton imageButton) {
                handleClick(imageButton);
                return Unit.INSTANCE;
            }

            // getActivity is null once the fragment is detached, so a tap at that point does
            // nothing.
            public final void handleClick(ImageButton it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ComponentActivity lifecycleActivity = OnBoardingFragment.this.getActivity();
                if (lifecycleActivity != null) {
                    lifecycleActivity.onBackPressed();
                }
            }
        });
    }

    public final void setupPager() {
        // A limit equal to the page count, 3 here, keeps every page alive, so no page is destroyed
        // and re-inflated while swiping.
        getPager().setOffscreenPageLimit(this.pages.size());
        getPager().setAdapter(new OnBoardingPagerAdapter(getContext(), this.pages, getTypefaceManager()));
        getIndicator().setCircleCount(this.pages.size());
        // The indicator is registered before this fragment, so both hear each page change and the
        // indicator is told first.
        getPager().addOnPageChangeListener(getIndicator());
        getPager().addOnPageChangeListener(this);
        getPager().setPageTransformer(false, new PageTransformer());
    }

    @Override
    public void handleBack() {
        // Without skip-auth, the wrapper goes back to the view model; with it, the host activity
        // is finished instead.
        if (!this.argumentWrapper.isSkipAuth()) {
            MainViewModel viewModel = getViewModel();
            ArgumentWrapper argumentWrapper = this.argumentWrapper;
            if (argumentWrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("argumentWrapper");
                throw null;
            }
            viewModel.setArgumentData(argumentWrapper);
            return;
        }
        Activity lifecycleActivity = getActivity();
        if (lifecycleActivity != null) {
            lifecycleActivity.finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // bindViews must run before setupPager, because setupPager reads the pager and indicator
        // through getters that throw until they are bound.
        initBackButton(view);
        bindViews(view);
        setupPager();
        Bundle arguments = getArguments();
        ArgumentWrapper wrapper = arguments == null ? null : ArgumentBundles.getArgumentWrapper(arguments);
        // Missing arguments or a bundle without a wrapper both end here and throw.
        if (wrapper == null) {
            throw new IllegalArgumentException("ArgumentWrapper is mandatory");
        }
        this.argumentWrapper = wrapper;
        // The listener is attached only once the wrapper is set, so onClick always finds it.
        getBtnNext().setOnClickListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 and 1 show the next label; position 2, the last page, shows the start label.
        if (position < 2) {
            getBtnNext().setText(R.string.next);
        } else {
            getBtnNext().setText(R.string.start);
        }
    }

    @Override
    public void onClick(View view) {
        // Moves from item 0 to 1 or from 1 to 2; an index above 2 would fall through both branches
        // and do nothing.
        if (getPager().getCurrentItem() < 2) {
            ViewPager pager = getPager();
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else if (getPager().getCurrentItem() == 2) {
            // The wrapper is carried into the banks screen in a fresh bundle, and the navigation
            // happens only while the fragment still has a view.
            if (this.argumentWrapper.isSkipAuth()) {
                Bundle bundle = new Bundle();
                ArgumentBundles.putArgumentWrapper(bundle, this.argumentWrapper);
                View fragmentView = getView();
                if (fragmentView != null) {
                    NavController navController = androidx.navigation.Navigation.findNavController(fragmentView);
                    if (navController != null) {
                        navController.navigate(R.id.action_onBoardingFragment_to_banksFragment, bundle);
                    }
                }
            } else {
                getViewModel().showChooseAuth();
            }
        }
    }

    public final void setBtnNext(Button button) {
        // Rejects null, matching the getters that treat null as not yet bound.
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.btnNext = button;
    }

    public final void setIndicator(PageIndicator pageIndicator) {
        Intrinsics.checkNotNullParameter(pageIndicator, "<set-?>");
        this.indicator = pageIndicator;
    }

    public final void setPager(ViewPager viewPager) {
        Intrinsics.checkNotNullParameter(viewPager, "<set-?>");
        this.pager = viewPager;
    }

    /**
     * Looks up the pager, indicator and next button by id; a layout missing any of them fails the
     * null check before the cast.
     */
    public final void bindViews(View view) {
        View viewFindViewById = view.findViewById(R.id.pager);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "view.findViewById(R.id.pager)");
        setPager((ViewPager) viewFindViewById);
        View viewFindViewById2 = view.findViewById(R.id.indicator);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "view.findViewById(R.id.indicator)");
        setIndicator((PageIndicator) viewFindViewById2);
        View viewFindViewById3 = view.findViewById(R.id.btn_next);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "view.findViewById(R.id.btn_next)");
        setBtnNext((Button) viewFindViewById3);
    }
}
