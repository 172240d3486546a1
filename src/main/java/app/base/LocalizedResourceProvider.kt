/*
 * Builds Resources for a chosen locale from the context held by ResolverHolder, failing if no
 * resolver was set.
 */
package app.base

import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

class LocalizedResourceProvider {

    fun getLocalizedResources(newLocale: Locale?): Resources {
        val context = ResolverHolder.getResolver()?.context ?: throw IllegalStateException(
            "LocalizedContextResolver must not be null",
        )

        val configuration = Configuration(context.resources.configuration)
        // A null locale returns the resolver context's own resources unchanged, skipping the new
        // context.
        configuration.setLocale(newLocale ?: return context.resources)

        val newContext = context.createConfigurationContext(configuration)
        return newContext.resources
    }
}
