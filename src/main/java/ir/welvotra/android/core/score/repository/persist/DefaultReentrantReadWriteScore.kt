/*
 * Persists one score entity in a key-value preference store under fixed keys, plus a boolean flag
 * recording that a write happened. write stores the title, the deeplink and the JSON-encoded score
 * list, then sets the flag. read returns null until that flag is true; otherwise it rebuilds the
 * entity from the same keys. Both methods synchronize on the instance, so a read cannot run in the
 * middle of a write.
 */
package ir.welvotra.android.core.score.repository.persist

import com.google.gson.reflect.TypeToken
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.score.entity.Score
import ir.welvotra.android.core.score.entity.ScoreEntity
import di.module.SettingsStore as PreferenceStore
import score.ScoreRepository

class DefaultReentrantReadWriteScore(
    private val preferences: PreferenceStore
) : ScoreRepository {

    @Synchronized
    override fun write(scoreEntity: ScoreEntity): Boolean {

        val resultTitle = save(scoreEntity.title, "score_title")
        val resultDeeplink = save(scoreEntity.deeplink, "score_deeplink")
        val resultScores = save(Json.toJson(scoreEntity.scores), "score_scores")
        preferences.putBoolean("score_exist", true)

        // The result is true only when all three string saves report success. The flag write's
        // outcome is not included.
        return resultTitle && resultDeeplink && resultScores
    }


    private fun save(value: String?, key: String): Boolean {
        return preferences.putString(key, value)
    }


    @Synchronized
    override fun read(): ScoreEntity? {
        val isExist = preferences.getBoolean("score_exist")
        if (isExist == null || isExist == false) {
            return null
        }

        // The anonymous TypeToken subclass keeps the List<Score> element type, which erasure would
        // otherwise drop, so the JSON decoder can build Score objects.
        val type = object : TypeToken<List<Score>>() {}.type
        return ScoreEntity(
            preferences.getString("score_title"),
            preferences.getString("score_deeplink"),
            Json.fromJson(preferences.getString("score_scores"), type) as List<Score>?
        )
    }


}
