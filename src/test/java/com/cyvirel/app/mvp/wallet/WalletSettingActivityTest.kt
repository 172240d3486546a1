package com.cyvirel.app.mvp.wallet

import androidx.fragment.app.Fragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The wallet settings screen opens on its settings page, whose members the fragment component sets.
 */
@RunWith(RobolectricTestRunner::class)
class WalletSettingActivityTest {
    @Test
    fun opensOnTheSettingsPage() {
        val screen = Robolectric.buildActivity(WalletSettingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        assertTrue(all(screen.supportFragmentManager.fragments).any { it is WalletSettingFragment && it.view != null })
    }
}
