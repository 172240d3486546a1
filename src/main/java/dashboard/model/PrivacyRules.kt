/*
 * Two rule URLs, one for each language field (fa and en).
 */
package dashboard.model

data class PrivacyRules(
    val faRuleUrl: String,
    val enRuleUrl: String
)
