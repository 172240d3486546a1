/*
 * Keeps one ScoreEntity per language, keyed by the language manager's current language at the
 * moment of each save or read. A save replaces any earlier entity for that language and always
 * returns true. read gives null until something is saved under the current language. All three
 * methods synchronize on the instance.
 */
package app.score2

import app.base.LanguageManager
import ir.welvotra.android.core.score.entity.ScoreEntity
import java.util.concurrent.ConcurrentHashMap

class ScoreStore(
    private val languageManager: LanguageManager
) : ScoreStore2 {

    private val scores = ConcurrentHashMap<String, ScoreEntity>()

    @Synchronized
    override fun save(scoreEntity: ScoreEntity): Boolean {
        val language = languageManager.currentLanguage
        scores[language] = scoreEntity
        return true
    }

    @Synchronized
    override fun clear() {
        scores.clear()
    }

    @Synchronized
    override fun read(): ScoreEntity? {
        val language = languageManager.currentLanguage
        return scores[language]
    }
}
