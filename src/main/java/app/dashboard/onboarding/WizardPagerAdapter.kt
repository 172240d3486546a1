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
     * Three fixed pages, one for each WizardViewModel step 0..2.
     */
    override fun getItemCount(): Int = 3

    /**
     * Any position other than 0 or 1 shows the theme page.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Forced mode changes only the title and description. The buttons and images stay the
            // same.
            0 -> WizardPageFragment.newInstance(
                title = if (isForced)
                    StringResources.ap_new_design_boarding_design_forced_title else
                    StringResources.ap_new_design_boarding_design_title,
                description = if (isForced)
                    StringResources.ap_new_design_boarding_design_forced_desc else
                    StringResources.ap_new_design_boarding_design_desc,
                btn1 = StringResources.ap_new_design_boarding_design_new,
                btn2 = StringResources.ap_new_design_boarding_design_old,
                tablet1 = DrawableRes2.wizard_p1_l,
                tablet2 = DrawableRes2.wizard_p1_r
            )

            // The left image is the same one page 0 uses.
            1 -> WizardPageFragment.newInstance(
                title = StringResources.ap_new_design_boarding_columns_title,
                description = StringResources.ap_new_design_boarding_columns_desc,
                btn1 = StringResources.ap_new_design_boarding_columns_4,
                btn2 = StringResources.ap_new_design_boarding_columns_3,
                tablet1 = DrawableRes2.wizard_p1_l,
                tablet2 = DrawableRes2.wizard_p2_r
            )

            else -> WizardPageFragment.newInstance(
                title = StringResources.ap_new_design_boarding_theme_title,
                description = StringResources.ap_new_design_boarding_theme_desc,
                btn1 = StringResources.ap_new_design_boarding_theme_dark,
                btn2 = StringResources.ap_new_design_boarding_theme_light,
                tablet1 = DrawableRes2.wizard_p3_l,
                tablet2 = DrawableRes2.wizard_p3_r
            )
        }
    }
}
