/*
 * Supplies the three pages of an onboarding wizard to a ViewPager2, each a WizardPageFragment
 * built from a title, a description, two option labels and two images. Page 0 offers a design
 * choice, page 1 a column count and page 2 a theme. Only the first page's title and description
 * depend on whether the wizard was opened in forced mode.
 */
package app.dashboard.onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.resources5.DrawableRes2
import app.resources5.StringResources

class WizardPagerAdapter(
    fragment: Fragment,
    private val isForced: Boolean
) : FragmentStateAdapter(fragment) {

    /**
     * Fixed at three, so the pager only asks for positions 0 to 2.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Position 2 falls to the else branch, as would any position other than 0 and 1.
        return when (position) {
            0 -> WizardPageFragment.newInstance(
                titleArg = if (isForced)
                    StringResources.ap_new_design_boarding_design_forced_title else
                    StringResources.ap_new_design_boarding_design_title,
                descArg = if (isForced)
                    StringResources.ap_new_design_boarding_design_forced_desc else
                    StringResources.ap_new_design_boarding_design_desc,
                option1Arg = StringResources.ap_new_design_boarding_design_new,
                option2Arg = StringResources.ap_new_design_boarding_design_old,
                image1Arg = DrawableRes2.wizard_p1_l,
                image2Arg = DrawableRes2.wizard_p1_r
            )

            1 -> WizardPageFragment.newInstance(
                titleArg = StringResources.ap_new_design_boarding_columns_title,
                descArg = StringResources.ap_new_design_boarding_columns_desc,
                option1Arg = StringResources.ap_new_design_boarding_columns_4,
                option2Arg = StringResources.ap_new_design_boarding_columns_3,
                image1Arg = DrawableRes2.wizard_p1_l,
                image2Arg = DrawableRes2.wizard_p2_r
            )

            else -> WizardPageFragment.newInstance(
                titleArg = StringResources.ap_new_design_boarding_theme_title,
                descArg = StringResources.ap_new_design_boarding_theme_desc,
                option1Arg = StringResources.ap_new_design_boarding_theme_dark,
                option2Arg = StringResources.ap_new_design_boarding_theme_light,
                image1Arg = DrawableRes2.wizard_p3_l,
                image2Arg = DrawableRes2.wizard_p3_r
            )
        }
    }
}
