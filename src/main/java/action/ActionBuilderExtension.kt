package action

import message.ActionModel

/**
 * One source that builds the [ActionModel] of a menu action asked for by id or by key; null when
 * the source has none. AppearanceActionProvider holds two: V1 (the synced menu) and V2 (the
 * dashboard services).
 */
interface ActionBuilderExtension {
    suspend fun build(request: ActionRequest): ActionModel?

    sealed class ActionRequest {
        data class ActionIdRequest(val id: Int) : ActionRequest()
        data class ActionKeyRequest(val key: String) : ActionRequest()
    }
}
