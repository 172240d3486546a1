/*
 * Loads the privacy rules from the data source and returns the rule URL for the current language,
 * or an empty string when loading fails.
 */
package app.dashboard4

import app.base.LanguageManager
import app.dashboard3.DashboardDataSource
import app.lifecycle2.ApiResult
import dashboard.model.PrivacyRules

internal class LocalizedTitleAdapter(
    private val repository: DashboardDataSource,
    private val languageManager: LanguageManager,
) : SuspendSync {

    override  suspend fun sync(): String {
        // Any language other than "fa" gets enRuleUrl.
        return when (val result = repository.loadWidgets() as ApiResult<*>) {
            is ApiResult.Success -> if (languageManager.currentLanguage == "fa") {
                (result.data as PrivacyRules).faRuleUrl
            } else {
                (result.data as PrivacyRules).enRuleUrl
            }
            is ApiResult.Failure<*> -> ""
        }
    }
}
