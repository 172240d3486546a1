/*
 * Splits a ServiceCategory's services into pages of three, each page showing a left, a center and
 * a right CircleIconButton. Page n uses services at indices 3n to 3n+2. In right-to-left languages
 * the left and right slots are swapped, and each filled button gets a name, an icon and a
 * ServiceClickListener.
 */
package ir.welvotra.android.home

import android.content.Context
import androidx.viewpager.widget.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyvirel.app.App
import com.dorlerio.aspardproject.app.R

import modules.app.core.util.FontManager

import app.util2.loadImageSimple
import feature.home.common.listener.ServiceClickListener

import ir.welvotra.android.core.view.CircleIconButton

internal class FeaturedPagerAdapter(
    private val ctx: Context,
    private val serviceCategory: ServiceCategory,
    val onItemClick: ((Service) -> Unit)?

) : PagerAdapter(){

    /**
     * The page key returned by instantiateItem is the page view itself, so identity is all that
     * needs checking.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj as View

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val inflater = LayoutInflater.from(ctx)
        // Inflated with attachToRoot false; the page is added to the container further down.
        val layout = inflater.inflate(R.layout.item_featured_service_list, container, false) as View
        val btnLeft = layout.findViewById(R.id.btnLeftService) as CircleIconButton?
        val btnCenter = layout.findViewById(R.id.btnCenterService) as CircleIconButton?
        val btnRight = layout.findViewById(R.id.btnRightService) as CircleIconButton?

        btnLeft?.setIcon(R.drawable.ic_new_dashboard_placeholder)
        // Every button starts with the placeholder. A slot with no service is not bound, so it
        // keeps the layout's own visibility.
        btnCenter?.setIcon(R.drawable.ic_new_dashboard_placeholder)
        btnRight?.setIcon(R.drawable.ic_new_dashboard_placeholder)

        val isFa = App.lang().isRtl

        // Each page shows up to three services.
        for (istarter in 0 until 3) {
            // Yields null for an empty list or an index past the end. For example, with 7 services
            // page 2 asks for indices 6, 7 and 8, so only the first slot is filled.
            val service = if (serviceCategory.services.isNullOrEmpty() ||
                serviceCategory.services!!.size <= position * 3 + istarter ||
                position * 3 + istarter < 0)
                null
            else
                serviceCategory.services!![position * 3 + istarter]


            when (istarter) {
                // Slot 0 goes to the right button in RTL, so the first service sits where reading
                // starts; slot 2 is mirrored the same way.
                0 -> service?.apply {
                    bindServiceButton(
                        this,
                        (if (isFa) btnRight else btnLeft)!!
                    )
                }
                1 -> service?.apply {
                    bindServiceButton(
                        this,
                        btnCenter!!
                    )
                }
                2 -> service?.apply {
                    bindServiceButton(
                        this,
                        (if (isFa) btnLeft else btnRight)!!
                    )
                }
            }
        }

        // Required because the layout was inflated without attaching; destroyItem removes the same
        // view.
        container.addView(layout)

        FontManager.applyFont(layout)
        return layout
    }

    private fun bindServiceButton(service: Service, button: CircleIconButton) {

        // The language direction picks the Persian or English name, the same way isFa does.
        button.setName(if (App.lang().isRtl) service.namePersian else service.nameEnglish)
        val url = service.iconURL
        // Only URLs starting with "http" are loaded; any other URL leaves the placeholder in
        // place.
        if (url.startsWith("http")) {
            button.ivIcon.loadImageSimple(url, R.drawable.ic_new_dashboard_placeholder, true, true)
        }
        button.visibility = View.VISIBLE
        button.setOnClickListener(ServiceClickListener(this, service))
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        var viewcount = 1;
        if (serviceCategory.services.isNullOrEmpty()) {
            viewcount = 0;
        } else {
            // Returns 0 for no services. Otherwise the size is divided by 3 and rounded up only
            // when the result is above 1: 2 or 3 services give 1 page, 4 give 2, and 7 give 3.
            val f = serviceCategory.services!!.size / 3.0F
            if (f > 1) {
                viewcount = Math.ceil(f.toDouble()).toInt()
            }
        }
        return viewcount
    }

}
