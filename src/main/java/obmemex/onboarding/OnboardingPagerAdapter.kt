/*
 * Supplies the onboarding pages for a ViewPager2. When isStandard is true there are four standard
 * pages. Otherwise there are three QR pages: the second reuses the standard second animation, and
 * the last reuses the fourth standard page's texts and animation. Pages are held as factory
 * lambdas, so each createFragment call builds a new fragment, as FragmentStateAdapter expects.
 */
package obmemex.onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.resources.StringResources

class OnboardingPagerAdapter(fragment: Fragment, isStandard: Boolean) : FragmentStateAdapter(fragment) {
    /**
     * The list order is the page order, so index 0 is the first page shown.
     */
    private val fragments = if (isStandard)
        listOf(
            { OnboardingPageFragment.Factory.newInstance(StringResources.ap_obmemex_onboarding_title_1, StringResources.ap_obmemex_onboarding_text_1, "obmemex_onboard_lottie_1.json") },
            { OnboardingPageFragment.Factory.newInstance(StringResources.ap_obmemex_onboarding_title_2, StringResources.ap_obmemex_onboarding_text_2, "obmemex_onboard_lottie_2.json") },
            { OnboardingPageFragment.Factory.newInstance(StringResources.ap_obmemex_onboarding_title_3, StringResources.ap_obmemex_onboarding_text_3, "obmemex_onboard_lottie_3.json") },
            { OnboardingPageFragment.Factory.newInstance(StringResources.ap_obmemex_onboarding_title_4, StringResources.ap_obmemex_onboarding_text_4, "obmemex_onboard_lottie_4.json") }
        )
    else
        listOf(
            { OnboardingPageFragment.Factory.newInstance(StringResources.ap_obmemex_onboarding_title_1_QR, StringResources.ap_obmemex_onboarding_text_1_QR, "obmemex_onboard_lottie_1_QR.json") },
            { OnboardingPageFragment.Factory.newInstance(StringResources.ap_obmemex_onboarding_title_2_QR, StringResources.ap_obmemex_onboarding_text_2_QR, "obmemex_onboard_lottie_2.json") },
            { OnboardingPageFragment.Factory.newInstance(StringResources.ap_obmemex_onboarding_title_4, StringResources.ap_obmemex_onboarding_text_4, "obmemex_onboard_lottie_4.json") }
        )

    /**
     * Returns a new instance; position must be below fragments.size.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]()
    /**
     * Returns 4 for the standard set and 3 for the QR set; createFragment relies on positions
     * staying below this.
     */
    override fun getItemCount(): Int = fragments.size
}
