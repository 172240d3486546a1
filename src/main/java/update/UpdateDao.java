/*
 * Suspending storage of update prompts: queryPrompt looks one up by market type and version,
 * resolving to an UpdatePromptEntity, and savePrompt stores one.
 */
package update;

import ir.welvotra.android.core.update.data.local.entity.UpdatePromptEntity;
import ir.welvotra.android.core.update.domain.model.MarketType;

import kotlin.coroutines.Continuation;

public interface UpdateDao {
    Object queryPrompt(MarketType marketType, int version, Continuation<? super UpdatePromptEntity> continuation);

    Object savePrompt(UpdatePromptEntity updatePromptEntity, Continuation continuation);
}
