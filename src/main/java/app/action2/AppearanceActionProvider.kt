/*
 * Resolves an ActionModel by numeric id or string key through one of two ActionBuilderExtension
 * instances. The choice between them is made from ConfigStore flags, which are read again on every
 * call. isReady reports a separate flag, isOptionC.
 */
package app.action2

import action.ActionBuilderExtension
import app.config5.ConfigStore
import app.data.source.RemoteDataSource
import message.ActionModel

class AppearanceActionProvider(
    private val appearanceService: ConfigStore,
    private val actionBuilderExtensionV1: ActionBuilderExtension,
    private val actionBuilderExtensionV2: ActionBuilderExtension,
) : RemoteDataSource {
    override fun isReady(): Boolean {
        return appearanceService.flags.isOptionC
    }

    override suspend fun fetchById(id: Int): ActionModel? {
        val request = ActionBuilderExtension.ActionRequest.ActionIdRequest(id)
        // With isOptionB off, V2 is never consulted, and a null from V1 is returned as is.
        if (!appearanceService.flags.isOptionB) return actionBuilderExtensionV1.build(request)

        // V2 first, falling back to V1 when it yields nothing
        return actionBuilderExtensionV2.build(request) ?: actionBuilderExtensionV1.build(request)
    }
    /**
     * Follows the same routing as fetchById, wrapping the key in ActionKeyRequest instead of
     * ActionIdRequest.
     */
    override suspend fun fetchByKey(key: String): ActionModel? {
        val request = ActionBuilderExtension.ActionRequest.ActionKeyRequest(key)
        if (!appearanceService.flags.isOptionB) return actionBuilderExtensionV1.build(request)

        return actionBuilderExtensionV2.build(request) ?: actionBuilderExtensionV1.build(request)
    }
}
