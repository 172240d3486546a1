/*
 * Supplies DatabaseSpec values, mixing fixed constants with fields read from AppBuildConfig and,
 * for getEntities, the device id. getSettings hands a RegionConfigs.region builder to the
 * companion's configureRegion. That function sets language and country, then fills the nested
 * currency and area-code builders through configureCurrency and configureAreaCode. Getters that
 * use !!, first() or toInt throw when the build fields they read are null, empty or not
 * convertible.
 */
package app.config6

import app.DatabaseSpec
import app.database.settings.ListQueryBuilder
import app.database.settings.RegionConfig
import app.database.settings.RegionConfigBuilder
import app.database.settings.RegionConfigs
import app.database.settings.SearchCriteriaBuilder
import app.res3.AppBuildConfig
import device.DeviceInfo

class AppConfigImpl : DatabaseSpec {

    companion object {
        /**
         * Sets the scalar fields before the nested blocks; inside each block this is the
         * sub-builder, which goes on to its configure function.
         */
        fun configureRegion(region: RegionConfigBuilder) {
            region.language = "fa"
            region.country = "IR"
            region.currency { configureCurrency(this) }
            region.areaCode { configureAreaCode(this) }
        }

        fun configureCurrency(currency: SearchCriteriaBuilder) {
            currency.setKeyword("IRR")
            currency.setPrefix(',')
            currency.setCount(0)
        }

        fun configureAreaCode(areaCode: ListQueryBuilder) {
            areaCode.setOffset(9)
            areaCode.setLimit(11)
            areaCode.setFilters(arrayListOf(arrayListOf("98") to arrayListOf("9")))
        }
    }

    /**
     * The lightweight gateway's base URL (requests go to it + "/lgw/1/{op}/v1"): the app's server,
     * the first of the build's server URLs.
     */
    override fun getCipher(): String = AppBuildConfig.ENTITIES!!.first().trimEnd('/')
    override fun getDatabaseName(): String = "dbase.db"
    /**
     * Returns the device id as a one-element array when isEncrypted is true, otherwise the build's
     * ENTITIES.
     */
    override fun getEntities(): Array<String> {
        if (isEncrypted()) {
            return arrayOf(DeviceInfo.deviceId)
        } else {
            return AppBuildConfig.ENTITIES!!
        }
    }
    override fun getKey(): String = ""
    override fun getMinVersion(): Int = AppBuildConfig.HOST_ID.toInt()
    override fun getOpenFlags(): Int = 172
    override fun getPageSize(): Int = 8500

    override fun getPath(): String = "com.dorlerio.aspardproject.app"

    override fun getSettings(): RegionConfig {
        return RegionConfigs.region {
            configureRegion(this)
        }
    }

    override fun getTableName(): String = "10"

    override fun getTimeout(): Int = AppBuildConfig.DISTRIBUTE_CODE.toInt()
    override fun isEncrypted(): Boolean = false
    override fun getVersion(): String = "8.5.0"
}
