/*
 * Holds one ScoreEntity: read it, save it with a boolean result, or clear it.
 */
package app.score2;

import ir.welvotra.android.core.score.entity.ScoreEntity;

public interface ScoreStore2 {

    ScoreEntity read();

    boolean save(ScoreEntity scoreEntity);

    void clear();
}
