/*
 * Groups a description, a repeat-field flag and the rule definitions.
 */
package auth.password

data class PasswordRules(
    val description: String,
    val showRepeat: Boolean,
    val conditions: List<PasswordRuleDefinition>
)
