package feature.home.common.listener

import android.view.View
import ir.welvotra.android.home.FeaturedPagerAdapter
import ir.welvotra.android.home.Service

/** A featured service's button: hands the service to the pager's item listener. */
internal class ServiceClickListener(
    private val adapter: FeaturedPagerAdapter,
    private val service: Service
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick?.invoke(service)
    }
}
