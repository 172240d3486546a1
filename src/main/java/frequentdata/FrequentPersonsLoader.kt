package frequentdata

import android.os.Handler
import android.os.Looper
import di.module.AppDatabaseHelper
import ir.welvotra.android.frequently.entity.FrequentlyPerson
import java.util.concurrent.Executors

/**
 * The user's frequently entered persons (the FrequentlyPerson table: name, national code, birth
 * date), read off the main thread and handed over on it, the most used
 * first. A table that can't be read gives none.
 */
class FrequentPersonsLoader(private val databaseHelper: AppDatabaseHelper) {

    fun load(onLoaded: (List<FrequentlyPerson>) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val persons = try {
                databaseHelper.getDao<com.j256.ormlite.dao.Dao<FrequentlyPerson, Long>, FrequentlyPerson>(FrequentlyPerson::class.java)
                    .queryForAll().sortedByDescending { it.changeCount }
            } catch (e: Exception) {
                emptyList()
            }
            main.post { onLoaded(persons) }
        }
        executor.shutdown()
    }
}
