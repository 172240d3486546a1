/*
 * Turns the repository's prompt state into an update notice. A non-success result, a missing
 * value, a URL that Patterns.WEB_URL rejects or a version that is not newer each yield
 * Failure(Unit). An acceptable notice is returned as Success.
 */
package app.update9

import android.util.Patterns
import app.autoupdate.UpdateNotice
import app.lifecycle2.ApiResult
import app.reports.UpdatePromptRepository
import app.text.VersionUtils

class UpdateChecker
    constructor(
        private val repository: UpdatePromptRepository,
    ) : BooleanAction {
        override suspend fun run(forceCheck: Boolean): ApiResult<UpdateNotice> {
            val resp = repository.fetchPromptState()

            if (resp is ApiResult.Success) {
                val info = resp.value ?: return ApiResult.Failure(Unit)

                // matches() requires the whole URL to fit the pattern, not just a part of it.
                if (!Patterns.WEB_URL.matcher(info.url).matches()) {
                    return ApiResult.Failure(Unit)
                }

                val currentVersionName = info.currentVersion
                val dismissedVersionName = info.dismissVersion
                val availableVersionName = info.version

                // Without a forced check, a dismissed version also has to be older than the available one
                val shouldUpdate =
                    if (forceCheck || dismissedVersionName == null) {
                        VersionUtils.compareVersions(currentVersionName, availableVersionName) < 0
                    } else {
                        VersionUtils.compareVersions(
                            dismissedVersionName,
                            availableVersionName,
                        ) < 0 &&
                                VersionUtils.compareVersions(
                                    currentVersionName,
                                    availableVersionName,
                                ) < 0
                    }

                return if (shouldUpdate) {
                    ApiResult.Success(info)
                } else {
                    ApiResult.Failure(Unit)
                }
            }

            return ApiResult.Failure(Unit)
        }
    }
