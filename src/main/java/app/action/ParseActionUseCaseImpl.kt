package app.action

import app.maps.MapRepository
import message.ActionModel

/**
 * Parses a data map into an [ActionModel] and delegates
 * to [AggregateRepo] to complete it.
 */
class ParseActionUseCaseImpl(
    private val actionParser: MapRepository,
    private val buildActionFromAnotherActionUseCase: AggregateRepo
) : BuildActionFromDataUseCase {

    override suspend fun build(map: Map<*, *>, completeFlag: Boolean): ActionModel? {
        // Resolution is skipped and null returned when the map cannot be parsed.
        val parsedAction = actionParser.saveAll(map) ?: return null
        return buildActionFromAnotherActionUseCase.resolveAction(parsedAction, completeFlag)
    }
}
