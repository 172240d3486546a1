package com.cyvirel.app.mvp.wallet

import api.request.ApiError
import api.request.ApiResponse
import api.request.ApiResult
import api.request.RequestType
import app.api.ApiRequestConfigBuilder
import app.api.BaseRequestInterceptor
import app.api.JsonConverters
import app.api.ServiceFactory
import app.api.buildApiRequest as apiParams
import app.base.LanguageManager
import com.cyvirel.app.mvp.wallet.model.WalletGetPermissionListResponse
import com.cyvirel.app.mvp.wallet.model.WalletSetPermissionRequest
import ir.welvotra.android.api.AppApiService

/**
 * Presenter for the wallet permission list. Each view call is cast to WalletPermissionView, so an
 * attached view of another type gets no callbacks.
 */
class WalletPermissionPresenter(
    doctorNetwork: ServiceFactory,
    lang: LanguageManager
) : BaseWalletPresenter(lang) {
    
    /**
     * Lazy, so the service is created on the first request rather than at construction.
     */
    private val apiService: AppApiService by lazy { doctorNetwork.create(AppApiService::class.java) }

    override fun loadPermissionList() {
        (view as? WalletPermissionView)?.showProgress()
        val apiRequest = apiParams { buildGetPermissionListParams(this) }
        apiService.call(apiRequest)
            .enqueue(object : BaseRequestInterceptor() {
                override fun onErrorEvent(error: ApiError?) {
                    (view as? WalletPermissionView)?.hideProgress()
                    (view as? WalletPermissionView)?.showLoadError(error?.message)
                }

                override fun onResultEvent(response: ApiResponse) {
                    (view as? WalletPermissionView)?.hideProgress()
                    // The permission list and description arrive inside the response's extraJson,
                    // not as top-level fields.
                    val list = JsonConverters.fromJson(
                        response.extraJson,
                        WalletGetPermissionListResponse::class.java
                    )
                    // If extraJson does not parse, progress is hidden and nothing else is shown.
                    if (list != null) {
                        val description = list.description
                        // An empty description counts as absent, the same as null.
                        val hasDescription =
                            description != null && description.length > 0
                        val permissions = list.permissions
                        // An empty list is treated like a null one and shows the empty state.
                        val hasRecords =
                            permissions != null && permissions.size > 0
                        if (hasDescription) {
                            (view as? WalletPermissionView)?.showDescription(description!!)
                        }
                        // hasDescription is passed on so the list or empty state can lay out
                        // around the description shown above it.
                        if (hasRecords) {
                            (view as? WalletPermissionView)?.showPermissions(
                                hasDescription,
                                permissions!!
                            )
                        } else {
                            (view as? WalletPermissionView)?.showEmptyList(hasDescription)
                        }
                    }
                }
            })
    }

    /**
     * A failed call or a non-success status makes the view undo the switch through
     * rollbackPermission.
     */
    override fun setPermission(groupId: Int, targetHostId: Int, permission: Boolean) {
        (view as? WalletPermissionView)?.showProgress()
        val apiRequest = apiParams { buildSetPermissionParams(groupId, targetHostId, permission, this) }
        apiService.call(apiRequest)
            .enqueue(object : BaseRequestInterceptor() {
                override fun onErrorEvent(error: ApiError?) {
                    (view as? WalletPermissionView)?.hideProgress()
                    (view as? WalletPermissionView)?.rollbackPermission()
                    (view as? WalletPermissionView)?.showSetPermissionError(error?.message)
                }

                override fun onResultEvent(response: ApiResponse) {
                    (view as? WalletPermissionView)?.hideProgress()
                    // A reply with a non-success status only rolls back and shows no error, unlike
                    // onErrorEvent.
                    if (response.status != ApiResult.Success.code) {
                        (view as? WalletPermissionView)?.rollbackPermission()
                    }
                }
            })
    }

    companion object {

        /**
         * Builds API request configuration parameters to update wallet permissions.
         */
        private fun buildSetPermissionParams(groupId: Int, targetHostId: Int, permission: Boolean, apiParams: ApiRequestConfigBuilder) {
            apiParams.setOpcode(RequestType.SetWalletPermission)
            apiParams.setRequestBody(
                WalletSetPermissionRequest(groupId, targetHostId, permission)
            )
        }

        /**
         * Builds API request configuration parameters to fetch wallet permissions.
         */
        private fun buildGetPermissionListParams(apiParams: ApiRequestConfigBuilder) {
            apiParams.setOpcode(RequestType.GetWalletPermissionList)
        }

    }
}
