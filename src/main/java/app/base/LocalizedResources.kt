/*
 * Top-level string lookups that all route through one lazily created LocalizedResourceProvider, so
 * each call reads from the context currently held by ResolverHolder. Leaving out the locale means
 * the resolver context's own locale is used.
 */
package app.base

import android.content.res.Resources
import androidx.annotation.StringRes
import java.util.Locale

private val helperLazy = lazy { createHelper() }
private val getHelper: LocalizedResourceProvider by helperLazy
private fun createHelper(): LocalizedResourceProvider = LocalizedResourceProvider()


fun resourcesFor(locale: Locale? = null): Resources =
    getHelper.getLocalizedResources(locale)


fun getStringForLocale(
    @StringRes id: Int,
    locale: Locale? = null
): String = resourcesFor(locale).getString(id)


/**
 * Always uses the resolver context's locale; Resources.getString formats the arguments with that
 * configured locale, unlike formatString's fixed US locale.
 */
fun getFormattedString(
    @StringRes id: Int,
    vararg args: Any
): String = resourcesFor().getString(id, *args)


/** Callers also name getStringForLocale so. */
fun getString(@StringRes id: Int, locale: Locale? = null): String = getStringForLocale(id, locale)

/** The string in the provider's current locale, under the names callers use. */
fun getLocalizedString(@StringRes id: Int): String = getStringForLocale(id)

fun localizedString(@StringRes id: Int): String = getStringForLocale(id)

fun @receiver:StringRes Int.asString(): String = getStringForLocale(this)
