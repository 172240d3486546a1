package com.cyvirel.app.mvp.wallet

import api.request.ApiError
import api.request.ApiResponse
import api.request.ApiResult2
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
 * Presenter for the wallet permission list. Each view call is cast to WalletStatementsView, so an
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

    override fun hideProgress() {
        (view as? WalletStatementsView)?.showLoading()
        val apiRequest = apiParams { buildGetPermissionListParams(this) }
        apiService.call(apiRequest)
            .newHandle(object : BaseRequestInterceptor() {
                override fun onViewEvent(error: ApiError?) {
                    (view as? WalletStatementsView)?.hideLoading()
                    (view as? WalletStatementsView)?.showStatementError(error?.message)
                }

                override fun onErrorEvent(response: ApiResponse) {
                    (view as? WalletStatementsView)?.hideLoading()
                    // The permission list and description arrive inside the response's extraJson,
                    // not as top-level fields.
                    val list = JsonConverters.fromJson(
                        response.errorJson,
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
                            (view as? WalletStatementsView)?.showStatementTitle(description!!)
                        }
                        // hasDescription is passed on so the list or empty state can lay out
                        // around the description shown above it.
                        if (hasRecords) {
                            (view as? WalletStatementsView)?.showStatements(
                                hasDescription,
                                permissions!!
                            )
                        } else {
                            (view as? WalletStatementsView)?.setRefreshing(hasDescription)
                        }
                    }
                }
            })
    }

    /**
     * A failed call or a non-success status makes the view undo the switch through
     * rollbackPermission.
     */
    override fun updateProgress(groupId: Int, targetHostId: Int, permission: Boolean) {
        (view as? WalletStatementsView)?.showLoading()
        val apiRequest = apiParams { buildSetPermissionParams(groupId, targetHostId, permission, this) }
        apiService.call(apiRequest)
            .newHandle(object : BaseRequestInterceptor() {
                override fun onViewEvent(error: ApiError?) {
                    (view as? WalletStatementsView)?.hideLoading()
                    (view as? WalletStatementsView)?.showStatementEmpty()
                    (view as? WalletStatementsView)?.showStatementMessage(error?.message)
                }

                override fun onErrorEvent(response: ApiResponse) {
                    (view as? WalletStatementsView)?.hideLoading()
                    // A reply with a non-success status only rolls back and shows no error, unlike
                    // onErrorEvent.
                    if (response.status != ApiResult2.Success.code) {
                        (view as? WalletStatementsView)?.showStatementEmpty()
                    }
                }
            })
    }

    companion object {

        /**
         * Builds API request configuration parameters to update wallet permissions.
         */
        private fun buildSetPermissionParams(groupId: Int, targetHostId: Int, permission: Boolean, apiParams: ApiRequestConfigBuilder) {
            apiParams.opcode = RequestType.SetWalletPermission
            apiParams.requestBody =
                WalletSetPermissionRequest(groupId, targetHostId, permission)
        }

        /**
         * Builds API request configuration parameters to fetch wallet permissions.
         */
        private fun buildGetPermissionListParams(apiParams: ApiRequestConfigBuilder) {
            apiParams.opcode = RequestType.GetWalletPermissionList
        }

    }
}
