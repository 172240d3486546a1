/*
 * Global holder for one IntentPreparer. Reading it before assignment throws.
 */
package app.locator

object DependencyLocator {

    lateinit var provider: IntentPreparer

}
