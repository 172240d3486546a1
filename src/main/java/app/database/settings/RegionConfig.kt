/*
 * Groups language, country, currency and area-code settings, none of which has a default.
 */
package app.database.settings

data class RegionConfig(
    val language: String,
    val country: String,
    val currency: CurrencyConfig,
    val areaCode: AreaCodeConfig
)
