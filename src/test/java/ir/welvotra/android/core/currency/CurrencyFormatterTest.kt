package ir.welvotra.android.core.currency

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.DatabaseSpec
import app.context.AppContextHolder
import app.database.settings.AreaCodeConfig
import app.database.settings.CurrencyConfig
import app.database.settings.RegionConfig
import app.inject.ValueProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Amounts are minor units: the configured fraction digits are split off, the configured grouping
 * separator is used, and text parses back to the same minor units.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CurrencyFormatterTest.ComponentApp::class)
class CurrencyFormatterTest {

    object Component : CurrencyFormatter.CurrencySettingsProvider {
        var currency = CurrencyConfig(groupingSeparator = ',', decimalSeparator = '.', fractionCount = 2)

        override fun getSettings(): DatabaseSpec = object : DatabaseSpec {
            override fun getSettings() = RegionConfig("en", "US", currency, AreaCodeConfig())
            override fun isEncrypted() = false
            override fun getPath() = ""
            override fun getEntities() = emptyArray<String>()
            override fun getOpenFlags() = 0
            override fun getMinVersion() = 0
            override fun getKey() = ""
            override fun getPageSize() = 0
            override fun getDatabaseName() = ""
            override fun getVersion() = ""
            override fun getCipher() = ""
            override fun getTableName() = ""
            override fun getTimeout() = 0
        }
    }

    class ComponentApp : Application(), ValueProvider {
        override fun provideValue(): Any = Component
    }

    @Before
    fun attachContext() {
        AppContextHolder().onCreate(ApplicationProvider.getApplicationContext<Application>())
    }

    @Test
    fun formatsMinorUnitsWithConfiguredSeparators() {
        Component.currency = CurrencyConfig(groupingSeparator = ',', decimalSeparator = '.', fractionCount = 2)
        val formatter = CurrencyFormat.getInstance()

        assertEquals("1,234.56", formatter.format(123456L))
        assertEquals(123456L, formatter.parse("1,234.56"))
        assertEquals(null, formatter.format(null))
    }

    @Test
    fun rialAmountsHaveNoFraction() {
        Component.currency = CurrencyConfig(groupingSeparator = ',', fractionCount = 0)

        assertEquals("1,500,000", CurrencyFormat.instance().formatAmount(1_500_000L))
        assertEquals("12,000", CurrencyFormat.formatter.formatAmountText("12000"))
    }
}
