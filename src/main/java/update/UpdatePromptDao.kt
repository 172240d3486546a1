/*
 * Reads and writes update-prompt rows through BaseDao query helpers, looked up by id or by market
 * type plus app version code. Each method catches any exception, logs it through Logger2, and then
 * returns null or does nothing, so a caller cannot tell a failure from a missing row. savePrompt
 * depends on findById to choose between update and create.
 */
package update

import db.dao.BaseDao
import di.module.AppDatabaseHelper
import app.lifecycle.Logger2
import ir.welvotra.android.core.update.data.local.entity.UpdatePromptEntity
import ir.welvotra.android.core.update.domain.model.MarketType

class UpdatePromptDao(baseDatabaseHelper: AppDatabaseHelper) :
    BaseDao<UpdatePromptEntity>(baseDatabaseHelper, UpdatePromptEntity::class.java), UpdateDao {

    suspend fun findById(id: Long): UpdatePromptEntity? {
        return try {
            queryForFirst(newQueryBuilder().where().eq("_id", id).prepare())
        } catch (e: Exception) {
            Logger2.logException(e)
            null
        }
    }

    override suspend fun queryPrompt(
        marketType: MarketType,
        versionCode: Int
    ): UpdatePromptEntity? {
        return try {
            // The market type is matched by its enum name string, so renaming a MarketType
            // constant stops it matching rows already stored, and only the first matching row is
            // returned.
            queryForFirst(
                newQueryBuilder().where().eq("market_type", marketType.name).and()
                    .eq("app_version_code", versionCode).prepare()
            )
        } catch (e: Exception) {
            Logger2.logException(e)
            null
        }
    }

    override suspend fun savePrompt(prompt: UpdatePromptEntity) {

        try {

            // Updates the stored row when one with this id exists, otherwise inserts
            val record = findById(prompt.id)

            if (record != null) {

                prompt.id = record.id
                update(prompt)

            } else {
                create(prompt)
            }

        } catch (e: Exception) {
            Logger2.logException(e)
        }

    }

}
