package app.obmemex.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ir.welvotra.android.obmemex.presentation.model.ObmemexSyncDataModel

class SyncPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    syncDataModel: ObmemexSyncDataModel?,
    syncResponse: String?
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Both fragments are described here. Page 0 is the response and page 1 is the data, and
     * createFragment builds a new instance each time it is called.
     */
    private val fragments = listOf<() -> Fragment>(
        { ObmemexQrScannerFragment.newInstance(syncResponse) },
        { QrGeneratorFragment.newInstance(syncDataModel) }
    )

    override fun createFragment(position: Int): Fragment = fragments[position]()

    override fun getItemCount(): Int = fragments.size
}
