/*
 * Entry point of the region DSL: it applies the block to a new RegionConfigBuilder and returns its
 * build result.
 */
package app.database.settings

object RegionConfigs {
    fun region(block: RegionConfigBuilder.() -> Unit): RegionConfig {
        return RegionConfigBuilder().apply(block).build()
    }
}
