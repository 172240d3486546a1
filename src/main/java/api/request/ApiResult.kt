package api.request

/**
 * What a request loader hands back: the parsed [ApiResponse] on success, or one of the
 * [ApiError] kinds. ResponseTypes tells them apart.
 */
interface ApiResult
