/*
 * Null-safe direction checks where a null config is neither rtl nor ltr.
 */
package app.base

fun LanguageConfig?.isRtl(): Boolean {
    return this?.direction == "rtl"
}

fun LanguageConfig?.isLtr(): Boolean {
    return this?.direction == "ltr"
}
