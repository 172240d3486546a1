/*
 * OrmLite open helper that forwards configure, create, upgrade and downgrade events to an optional
 * DatabaseCallbacks, with no cursor factory. When the callbacks are null, every one of these
 * events does nothing.
 */
package di.module

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.DatabaseCallbacks
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource

class AppDatabaseHelper(
    context: Context,
    databaseName: String?,
    version: Int,
    private val databaseLifecycle: DatabaseCallbacks?
) : OrmLiteSqliteOpenHelper(context, databaseName, null, version) {

    /**
     * With null callbacks the safe call skips its arguments, so writableDatabase is not opened
     * here.
     */
    fun initialize(enableCipher: Boolean) {
        databaseLifecycle?.onConfigure(writableDatabase, enableCipher)
    }

    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
        databaseLifecycle?.onCreate(database)
    }

    /**
     * Replaces SQLiteOpenHelper's default downgrade, which throws, with forwarding to the
     * callbacks.
     */
    override fun onDowngrade(
        database: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
        databaseLifecycle?.onDowngrade(database, oldVersion, newVersion)
    }

    override fun onUpgrade(
        database: SQLiteDatabase,
        connectionSource: ConnectionSource,
        oldVersion: Int,
        newVersion: Int
    ) {
        databaseLifecycle?.onUpgrade(database, oldVersion, newVersion)
    }
}
