package score

import ir.welvotra.android.core.score.entity.ScoreEntity

/**
 * Keeps the user's score entity (title, deep link and scores) across launches.
 */
interface ScoreRepository {

    /** Stores the entity; false when any of its parts could not be stored. */
    fun write(scoreEntity: ScoreEntity): Boolean

    /** The stored entity, or null when none has been written yet. */
    fun read(): ScoreEntity?
}
