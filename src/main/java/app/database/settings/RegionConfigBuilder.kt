/*
 * Mutable DSL builder. language and country are plain properties, while each nested block replaces
 * the whole currency or area-code value. build combines whatever is set at that moment.
 */
package app.database.settings

class RegionConfigBuilder {
    var language: String = ""
    var country: String = ""
    private var currency = CurrencyConfig()
    private var areaCode = AreaCodeConfig()

    /**
     * Each call starts from a new SearchCriteriaBuilder, so an earlier currency block is replaced
     * rather than merged.
     */
    fun currency(block: SearchCriteriaBuilder.() -> Unit) {
        currency = SearchCriteriaBuilder().apply(block).build()
    }

    fun areaCode(block: ListQueryBuilder.() -> Unit) {
        areaCode = ListQueryBuilder().apply(block).build()
    }

    fun build(): RegionConfig {
        return RegionConfig(language, country, currency, areaCode)
    }
}
