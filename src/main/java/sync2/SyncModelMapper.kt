package sync2

import app.service.SyncDataResponse
import app.service.SyncDataResult

fun SyncDataResponse.toUseCaseModel(): SyncDataResult {
    // Only data, isDirty and isMandatory are carried into the result.
    return SyncDataResult(
        data = data,
        isDirty = isDirty,
        isMandatory = isMandatory
    )
}
