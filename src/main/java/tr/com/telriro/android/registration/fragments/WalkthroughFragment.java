/*
 * Shows a four-page intro pager before registration and sends the user on to the mobile-number
 * screen. The constructor builds the page list. bindViews fills the view fields, onViewCreated
 * then calls setupPager, which attaches the adapter, the page indicator, this fragment as a scroll
 * listener and a parallax transformer. onPageScrolled keeps the showsNext flag, the button label
 * and the fading of the skip text and top image in step with the pager position. SignUpClickAction
 * reads that flag to either move forward one page or navigate on. Methods that touch the view
 * fields throw an uninitialized-property exception if bindViews has not set those fields yet.
 */
package tr.com.telriro.android.registration.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.viewpager.widget.ViewPager;

import ir.welvotra.android.core.otp.NavigationUtils;
import extensions.ViewUtils;
import androidx.navigation.Navigation;

import com.dorlerio.aspardproject.app.R;
import core.android.library.base.ui.FragmentOwner;
import tr.com.telriro.android.registration.RegistrationActivity;

import androidx.viewpager.widget.PagerAdapter;

import ir.welvotra.android.core.ui.widgets.PageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalkthroughFragment extends FragmentOwner<RegistrationActivity> implements ViewPager.OnPageChangeListener {

    public ViewPager pager;
    public PageIndicator indicator;
    public Button signUpButton;
    public TextView skipTextView;
    public ImageView topImageView;
    /**
     * Set by onPageScrolled and read by SignUpClickAction. It is true while the button means next
     * page, and false on the last page, where the button leads to sign-up.
     */
    public boolean showsNext = true;
    /**
     * Fixed at four entries by createPages. Its size drives the adapter count, the offscreen limit
     * and the indicator's circle count.
     */
    public final List<PagerData> pages;

    public HashMap viewCache;

    public WalkthroughFragment() {
        super(R.layout.sp_registration_fragment_walkthrough);
        // The page list is built before any view exists, so setupPager can use it without a null
        // check.
        this.pages = createPages();
    }

    /**
     * Each field except image is a nullable resource id. The adapter resolves only the non-null
     * ones, and a null id leaves that TextView with empty text.
     */
    public static final class PagerData {
        public final Integer mainTitle;
        public final int image;
        public final Integer title;
        public final Integer body;

        public PagerData(Integer mainTitle, int image, Integer title, Integer body) {
            this.mainTitle = mainTitle;
            this.image = image;
            this.title = title;
            this.body = body;
        }

        public final Integer getBody() {
            return this.body;
        }

        public final int getImage() {
            return this.image;
        }

        public final Integer getMainTitle() {
            return this.mainTitle;
        }

        public final Integer getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof PagerData) {
                PagerData pagerData = (PagerData) obj;
                if (Intrinsics.areEqual(this.mainTitle, pagerData.mainTitle) && this.image == pagerData.image
                        && Intrinsics.areEqual(this.title, pagerData.title) && Intrinsics.areEqual(this.body, pagerData.body)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            Integer mainTitle = this.mainTitle;
            int i2 = 0;
            // Combines the fields with multiplier 31, counting a null id as 0, so it agrees with
            // equals.
            int hashCode = ((((mainTitle != null ? mainTitle.hashCode() : 0) * 31)
                    + Integer.hashCode(this.image)) * 31);
            Integer title = this.title;
            int hashCode2 = title != null ? title.hashCode() : 0;
            Integer body = this.body;
            if (body != null) {
                i2 = body.hashCode();
            }
            return (hashCode + hashCode2) * 31 + i2;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("PagerData(mainTitle=");
            stringBuilder.append(this.mainTitle);
            stringBuilder.append(", image=");
            stringBuilder.append(this.image);
            stringBuilder.append(", title=");
            stringBuilder.append(this.title);
            stringBuilder.append(", body=");
            stringBuilder.append(this.body);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
    }

    /**
     * Declared as an inner class so instantiateItem can reach the enclosing fragment's host
     * activity to apply the typeface.
     */
    public final class WalkthroughPagerAdapter extends PagerAdapter {
        public final Context context;

        public final List<PagerData> items;

        public WalkthroughPagerAdapter(Context context, List<PagerData> list) {
            Intrinsics.checkNotNullParameter(list, "data");
            this.context = context;
            this.items = list;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(obj, "obj");
            // instantiateItem returns the page view itself as the key, so a page matches its key
            // only when they are the same view.
            return Intrinsics.areEqual(view, obj);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            Intrinsics.checkNotNullParameter(viewGroup, "container");
            LayoutInflater from = LayoutInflater.from(this.context);
            View inflate;
            // Indexes 0 to 2 use the text-and-image layout filled from PagerData. Index 3 and
            // above inflate the last-page layout as is, and no PagerData fields are read for them.
            if (i < 3) {
                inflate = from.inflate(R.layout.sp_registration_item_intro, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026_intro, container, false)");
                PagerData pagerData = this.items.get(i);
                String str = null;
                // Each text resolves only when both its resource id and the context are non-null.
                // Otherwise the string stays null and setText shows empty text.
                Integer mainTitle = pagerData.getMainTitle();
                if (mainTitle != null) {
                    int intValue = mainTitle.intValue();
                    Context context1 = this.context;
                    str = context1 != null ? context1.getString(intValue) : null;
                }
                String str2 = null;
                Integer title = pagerData.getTitle();
                if (title != null) {
                    int intValue2 = title.intValue();
                    Context context2 = this.context;
                    str2 = context2 != null ? context2.getString(intValue2) : null;
                }
                String str3 = null;
                Integer body = pagerData.getBody();
                if (body != null) {
                    int intValue3 = body.intValue();
                    Context context3 = this.context;
                    str3 = context3 != null ? context3.getString(intValue3) : null;
                }
                View findViewById = inflate.findViewById(R.id.tv_main_title);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<TextView>(R.id.tv_main_title)");
                ((TextView) findViewById).setText(str);
                ((ImageView) inflate.findViewById(R.id.image)).setImageResource(pagerData.getImage());
                View findViewById2 = inflate.findViewById(R.id.tv_title);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById<TextView>(R.id.tv_title)");
                ((TextView) findViewById2).setText(str2);
                View findViewById3 = inflate.findViewById(R.id.tv_body);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById<TextView>(R.id.tv_body)");
                ((TextView) findViewById3).setText(str3);
            } else {
                inflate = from.inflate(R.layout.sp_registration_item_intro_last, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026o_last, container, false)");
            }
            // The view is added to the container before styling and is also returned as the page
            // key used by isViewFromObject and destroyItem.
            viewGroup.addView(inflate);
            // Applies the host activity's current typeface to the whole inflated page tree, so
            // page texts match the rest of the registration screens.
            WalkthroughFragment.this.getHostActivity().getTypefaceManager().applyTypeface(inflate,
                    WalkthroughFragment.this.getHostActivity().getTypefaceManager().getCurrentTypeface());
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            Intrinsics.checkNotNullParameter(viewGroup, "container");
            Intrinsics.checkNotNullParameter(obj, "object");
            // obj is the view that instantiateItem returned, so casting it to View and removing it
            // undoes exactly that add.
            viewGroup.removeView((View) obj);
        }
    }

    /**
     * Position f is 0 for the centred page and -1 or 1 one page to either side. Texts move by
     * 0.9·scale·width·f, and the image moves by 0.2·scale·width·easeCurve(f), so the image lags
     * behind the text. With width 1000 and f 0.5, scaled width is 750, texts shift 337.5 px,
     * easeCurve gives 0.5 and the image shifts 75 px.
     */
    public static final class ParallaxPageTransformer implements ViewPager.PageTransformer {
        public float scale = 0.75f;

        @Override
        public void transformPage(View view, float f) {
            Intrinsics.checkNotNullParameter(view, "view");
            float width = ((float) view.getWidth()) * this.scale;
            float easeCurve = width * 0.2f * easeCurve(f);
            width = width * 0.9f * f;
            View findViewById = view.findViewById(R.id.tv_main_title);
            // Each lookup is null-checked, so the transformer can run on pages whose layout lacks
            // a view with that id.
            if (findViewById != null) {
                findViewById.setTranslationX(width);
            }
            findViewById = view.findViewById(R.id.image);
            if (findViewById != null) {
                findViewById.setTranslationX(easeCurve);
            }
            findViewById = view.findViewById(R.id.tv_title);
            if (findViewById != null) {
                findViewById.setTranslationX(width);
            }
            findViewById = view.findViewById(R.id.tv_body);
            if (findViewById != null) {
                findViewById.setTranslationX(width);
            }
        }

        // Cosine curve: 0 at offset 0, rising to 1 at offsets -1 and 1.
        public final float easeCurve(float f) {
            double d = (double) (f + 1.0f);
            Double.isNaN(d);
            d = Math.cos(d * 3.141592653589793d);
            double d2 = (double) 2.0f;
            Double.isNaN(d2);
            return ((float) (d / d2)) + 0.5f;
        }
    }

    public final ViewPager getPager() {
        ViewPager viewPager = this.pager;
        if (viewPager != null) {
            return viewPager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pager");
        throw null;
    }

    public final void navigateToMobile() {
        NavigationUtils.navigate(this, R.id.action_walkthroughFragment_to_sp_mobileFragment, null);
    }

    public final void setupPager() {
        ViewPager viewPager = this.pager;
        if (viewPager != null) {
            // A limit equal to the page count keeps all four pages attached on either side of the
            // current one, so they are not torn down and rebuilt while swiping.
            viewPager.setOffscreenPageLimit(this.pages.size());
            viewPager = this.pager;
            if (viewPager != null) {
                viewPager.setAdapter(new WalkthroughPagerAdapter(getContext(), this.pages));
                PageIndicator pageIndicator = this.indicator;
                if (pageIndicator != null) {
                    // One indicator circle per page. The indicator then follows swipes through the
                    // listener registration below.
                    pageIndicator.setCircleCount(this.pages.size());
                    viewPager = this.pager;
                    if (viewPager != null) {
                        pageIndicator = this.indicator;
                        if (pageIndicator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("indicator");
                            throw null;
                        }
                        // The cast requires the indicator to implement OnPageChangeListener;
                        // otherwise it fails with ClassCastException.
                        viewPager.addOnPageChangeListener((ViewPager.OnPageChangeListener) pageIndicator);
                        viewPager = this.pager;
                        if (viewPager != null) {
                            viewPager.addOnPageChangeListener(this);
                            viewPager = this.pager;
                            if (viewPager != null) {
                                // Passing false keeps the normal drawing order of pages while the
                                // parallax transformer moves their children.
                                viewPager.setPageTransformer(false, new WalkthroughFragment.ParallaxPageTransformer());
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("pager");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("pager");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("pager");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("indicator");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("pager");
            throw null;
        }
        // Each nested branch rechecks pager or indicator and throws the uninitialized-property
        // exception naming the first field found unset.
        Intrinsics.throwUninitializedPropertyAccessException("pager");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated. It needs pager and indicator already set by bindViews,
        // or it throws.
        setupPager();
    }

    @Override
    public void bindViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.pager);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.pager)");
        this.pager = (ViewPager) findViewById;
        findViewById = view.findViewById(R.id.indicator);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.indicator)");
        this.indicator = (PageIndicator) findViewById;
        findViewById = view.findViewById(R.id.btn_signup);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.btn_signup)");
        this.signUpButton = (Button) findViewById;
        findViewById = view.findViewById(R.id.tv_skip);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_skip)");
        this.skipTextView = (TextView) findViewById;
        findViewById = view.findViewById(R.id.iv_top);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_top)");
        this.topImageView = (ImageView) findViewById;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Static helpers that let the click action classes trigger navigation and read showsNext on
     * the enclosing fragment.
     */
    public static final void onSignUpClick(WalkthroughFragment fragment) {
        fragment.navigateToMobile();
    }

    public static final boolean isNextEnabled(WalkthroughFragment fragment) {
        return fragment.showsNext;
    }

    @Override
    public void setupClickListeners() {
        // The sign-up listener is attached first and then the skip listener. Both fields must have
        // been bound, or the method throws for whichever one is missing.
        Button button = this.signUpButton;
        if (button != null) {
            ViewUtils.setOnClick(button, new WalkthroughFragment.SignUpClickAction());
            TextView textView = this.skipTextView;
            if (textView != null) {
                // Skip navigates straight to the mobile screen, the same target the sign-up button
                // reaches on the last page.
                ViewUtils.setOnClick(textView, new WalkthroughFragment.SkipClickAction());
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("skipTextView");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("signUpButton");
        throw null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the index of the left-hand page and positionOffset runs from 0 to 1 toward
        // the next page. Before index 2, everything is fully visible and the button reads next.
        // Index 3 and above are not handled, which covers every page of the four-page list.
        if (position < 2) {
            TextView textView = this.skipTextView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("skipTextView");
                throw null;
            }
            textView.setAlpha(1.0f);
            ImageView imageView = this.topImageView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("topImageView");
                throw null;
            }
            imageView.setAlpha(1.0f);
            Button button = this.signUpButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("signUpButton");
                throw null;
            }
            button.setText(R.string.sp_general_next);
            this.showsNext = true;
        } else if (position == 2) {
            // Fade out the skip text and top image while moving towards the last page.
            TextView textView = this.skipTextView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("skipTextView");
                throw null;
            }
            // Alpha falls linearly as the user drags toward the last page. An offset of 0.25 gives
            // 0.75, and at offset 1 the views are fully hidden.
            float alpha = 1 - positionOffset;
            textView.setAlpha(alpha);
            ImageView imageView = this.topImageView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("topImageView");
                throw null;
            }
            imageView.setAlpha(alpha);
            Button button = this.signUpButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("signUpButton");
                throw null;
            }
            button.setText(R.string.sp_general_next);
            this.showsNext = true;
        } else if (position == 3) {
            ImageView imageView = this.topImageView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("topImageView");
                throw null;
            }
            imageView.setAlpha(0.0f);
            TextView textView = this.skipTextView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("skipTextView");
                throw null;
            }
            textView.setAlpha(0.0f);
            Button button = this.signUpButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("signUpButton");
                throw null;
            }
            // On the last page the button switches to the sign-up label, and clearing showsNext
            // makes the next click navigate instead of paging.
            button.setText(R.string.sp_register_intro_signup);
            this.showsNext = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * A Kotlin-style one-argument lambda. The Object bridge casts its argument to TextView and
     * returns Unit, so passing anything other than a TextView throws ClassCastException.
     */
    final class SkipClickAction extends Lambda implements Function1 {

        @Override
        public Object invoke(Object o) {
            invoke((TextView) o);
            return Unit.INSTANCE;
        }

        SkipClickAction() {
            super(1);

        }

        public final void invoke(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "it");
            WalkthroughFragment.onSignUpClick(WalkthroughFragment.this);
        }
    }

    /**
     * Like SkipClickAction, but its bridge casts the argument to Button before running the click
     * logic.
     */
    final class SignUpClickAction extends Lambda implements Function1 {

        @Override
        public Object invoke(Object o) {
            invoke((Button) o);
            return Unit.INSTANCE;
        }

        SignUpClickAction() {
            super(1);

        }

        public final void invoke(Button button) {
            Intrinsics.checkNotNullParameter(button, "it");
            // While showsNext is set, the click advances one page; for example, from page 1 it
            // calls setCurrentItem(2). The resulting scroll callbacks then update showsNext and
            // the label. On the last page the flag is false, so the click navigates to the mobile
            // screen.
            if (WalkthroughFragment.isNextEnabled(WalkthroughFragment.this)) {
                WalkthroughFragment walkthroughFragment = WalkthroughFragment.this;
                walkthroughFragment.getPager().setCurrentItem(walkthroughFragment.getPager().getCurrentItem() + 1);
                return;
            }
            WalkthroughFragment.onSignUpClick(WalkthroughFragment.this);
        }
    }

    @Override
    public void navigateUp() {
        // Does nothing when the fragment has no view, such as after onDestroyView. Otherwise it
        // asks the NavController that owns the view to pop back.
        View view = getView();
        if (view != null) {
            NavController c = Navigation.findNavController(view);
            if (c != null) {
                c.navigateUp();
            }
        }
    }

    /**
     * The first three pages pair an image with a title and body string and have no main title. The
     * fourth has only a main title and the logo, which matches the adapter's switch to the
     * last-page layout at index 3.
     */
    public final List<PagerData> createPages() {
        List arrayList = new ArrayList();
        arrayList.add(new PagerData(
                null, R.drawable.sp_registration_wallet,
                Integer.valueOf(R.string.sp_register_intro_title_1),
                Integer.valueOf(R.string.sp_register_intro_description_1)));
        arrayList.add(new PagerData(null, R.drawable.sp_registration_security,
                Integer.valueOf(R.string.sp_register_intro_title_2),
                Integer.valueOf(R.string.sp_register_intro_description_2)));
        arrayList.add(new PagerData(null, R.drawable.sp_registration_qr,
                Integer.valueOf(R.string.sp_register_intro_title_3),
                Integer.valueOf(R.string.sp_register_intro_description_3)));
        arrayList.add(new PagerData(Integer.valueOf(R.string.sp_register_intro_all_in),
                R.drawable.ui_sp_logo_text_under_big,
                null, null));
        return arrayList;
    }
}
