package app.config6

import app.DatabaseSpec
import app.database.settings.ListQueryBuilder
import app.database.settings.RegionConfig
import app.database.settings.RegionConfigBuilder
import app.database.settings.RegionConfigs
import app.database.settings.SearchCriteriaBuilder
import app.res3.AppBuildConfig
import app.device.DeviceInfo

class AppConfigImpl : DatabaseSpec {

    companion object {
        /**
         * Sets language "fa" and country "IR", then configures currency and area code.
         */
        fun configureRegion(region: RegionConfigBuilder) {
            region.language("fa")
            region.country("IR")
            region.currency { configureCurrency(it) }
            region.areaCode { configureAreaCode(it) }
        }

        fun configureCurrency(currency: SearchCriteriaBuilder) {
            currency.keyword("IRR")
            currency.prefix(',')
            currency.count(0)
        }

        fun configureAreaCode(areaCode: ListQueryBuilder) {
            areaCode.offset(9)
            areaCode.limit(11)
            // A single pair maps the list ["98"] to the list ["9"].
            areaCode.filters(arrayListOf(arrayListOf("98") to arrayListOf("9")))
        }
    }

    /**
     * Every getter here returns a fresh value on each read; nothing is stored.
     */
    override val cipher: String
        get() = "https://ads.payments.example"
    override val databaseName: String
        get() = "dbase.db"
    override val entities: Array<String>
        get() {
            // encrypted is always false here, so entities always comes from
            // AppBuildConfig.ENTITIES.
            if (encrypted) {
                return arrayOf(DeviceInfo.deviceId)
            } else {
                // The !! throws NullPointerException if AppBuildConfig.ENTITIES is null.
                return AppBuildConfig.ENTITIES!!
            }
        }
    override val key: String
        get() = ""
    override val minVersion: Int
        get() = AppBuildConfig.HOST_ID.toInt()
    override val openFlags: Int
        get() = 172
    override val pageSize: Int
        get() = 8500

    override val path: String
        get() = "com.dorlerio.aspardproject.app"

    override val settings: RegionConfig
        get() {
            // A new RegionConfig is built on every access of settings.
            return RegionConfigs.region {
                configureRegion(it)
            }
        }

    override val tableName: String
        get() = "10"

    override val timeout: Int
        get() = AppBuildConfig.DISTRIBUTE_CODE.toInt()
    override val encrypted: Boolean
        get() = false
    override val version: String
        get() = "8.5.0"
}
