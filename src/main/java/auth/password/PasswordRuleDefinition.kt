package auth.password

/**
 * One password rule from the server: the password must match regex as a whole; title is the text
 * shown for the rule.
 */
data class PasswordRuleDefinition(
    val regex: String,
    val title: String
)
