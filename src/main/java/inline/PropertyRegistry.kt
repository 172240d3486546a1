package inline

import app.callback2.ResultCallback as PlaceholderCallback
import com.webengage.sdk.android.Logger
import java.lang.ref.WeakReference

/**
 * Registry for placeholder callbacks, cached properties and placeholder states.
 */
internal object PropertyRegistry {

    /**
     * Stores registered placeholder callbacks.
     * Maps placeholder id to its callback.
     */
    private val placeholderCallbacks = mutableMapOf<String, WeakReference<PlaceholderCallback>>()


    /**
     * Cache for WEProperty objects, keyed by placeholder id.
     *
     * Cleared by clearAll.
     */
    private val properties = mutableMapOf<String, WEProperty>()

    /**
     * Whether property processing is enabled.
     */
    private var enabled: Boolean = true

    /**
     * Stores the placeholder keys marked as pending.
     */
    private val pendingValues = mutableSetOf<String>()

    /**
     * Stores the placeholder keys that have rendered property data.
     */
    private val renderedValues = mutableSetOf<String>()

    /**
     * Stores the placeholder keys dismissed from the UI.
     */
    private val dismissedValues = mutableSetOf<String>()

    /**
     * Stores the campaign Ids correspond to the placeholder key.
     */
    private val campaignIds = mutableMapOf<String, MutableList<String>>()

    /**
     * Clear campaignIds.
     */
    fun clearCampaigns() {
        campaignIds.clear()
    }

    /**
     * Remove campaignIds for propertyId.
     * @param propertyId The placeholder key whose campaignIds are removed.
     */
    fun removeCampaigns(propertyId: String) {
        campaignIds.remove(propertyId)
    }

    /**
     * Caches a WEProperty in the registry for the WeInline view.
     *
     * @param id Placeholder id
     * @param property WEProperty to cache.
     */
    fun cacheProperty(id: String, property: WEProperty) {
        Logger.d("WebEngage-Inline", "PropertyRegistry: Caching property for $id")
        // Replaces any property cached earlier under the same id.
        properties[id] = property
    }

    /**
     * Appends without checking for duplicates, so the same campaignId added twice appears twice,
     * in insertion order.
     */
    fun addCampaign(propertyId: String, campaignId: String) {
        // Check if the propertyId already exists in the map
        if (campaignIds.containsKey(propertyId)) {
            // Get the existing list and add the new value
            campaignIds[propertyId]?.add(campaignId)
        } else {
            // Create a new list with the first value and store it in the map
            campaignIds[propertyId] = mutableListOf(campaignId)
        }
    }

    /**
     * Registers a [PlaceholderCallback] for an [WeInline].
     *
     * @param id The identifier of the WeInline.
     * @param wePlaceholderCallback Callback to register.
     */
    fun cachePlaceholderCallback(id: String, wePlaceholderCallback: PlaceholderCallback) {
        // Only a weak reference is kept, so the registry never keeps a callback alive. Once the
        // callback is collected, getPlaceholderCallback returns null for this id.
        placeholderCallbacks[id] = WeakReference(wePlaceholderCallback)
    }

    /**
     * Sets the enabled flag for property processing.
     *
     * @param status (true) to enable processing, or (false) to disable it.
     */
    fun setEnabled(status: Boolean) {
        // Only stored and reported through isEnabled; no other method of this object checks it.
        enabled = status
    }

    /**
     * Clears all cached placeholder data.
     */
    fun clearAll() {
        Logger.d("WebEngage-Inline", "PropertyRegistry: clear data")
        // campaignIds and the enabled flag are left as they are. Campaigns are cleared only
        // through clearCampaigns or removeCampaigns.
        placeholderCallbacks.clear()
        properties.clear()
        renderedValues.clear()
        dismissedValues.clear()
        pendingValues.clear()
    }

    /**
     * Removes a registered [PlaceholderCallback] for an [WeInline].
     *
     * @param id The identifier of the WeInline.
     */
    fun removePlaceholderCallback(id: String) {
        if (placeholderCallbacks.containsKey(id)) {
            placeholderCallbacks.remove(id)
        }
    }

    /**
     * Retrieves cached WEProperty for the given placeholder key.
     *
     * @param id Placeholder id.
     * @return WEProperty or null if not cached.
     */
    fun getProperty(id: String): WEProperty? {
        Logger.d("WebEngage-Inline", "PropertyRegistry: Fetching cached property for $id isFound: ${properties[id] != null}")
        return properties[id]
    }

    /**
     * Get all campaignIds
     * @return campaignIds for the placeholder key.
     */
    fun getCampaignIds(): MutableMap<String, MutableList<String>> {
        // Returns the live map rather than a copy, so changes made by the caller change the
        // registry.
        return campaignIds
    }

    /**
     * Retrieves the registered [PlaceholderCallback] for the specified placeholder id.
     *
     * @param id Placeholder id.
     * @return PlaceholderCallback or null if not registered.
     */
    fun getPlaceholderCallback(id: String): PlaceholderCallback? {
        // Null both when the id was never registered and when the weakly held callback has been
        // collected.
        return placeholderCallbacks[id]?.get()
    }

    /**
     * Returns whether there are any registered placeholder callbacks.
     */
    fun hasPlaceholderCallbacks(): Boolean {
        // Counts entries whose callbacks may already have been collected, so this can be true
        // while every lookup returns null.
        return placeholderCallbacks.isNotEmpty()
    }

    /**
     * Returns whether PropertyRegistry is enabled for processing.
     */
    fun isEnabled(): Boolean {
        return enabled
    }

    fun containsDismissedValue(key: String): Boolean {
        return dismissedValues.contains(key)
    }

    fun containsRenderedValue(key: String): Boolean {
        return renderedValues.contains(key)
    }

    fun containsPendingValue(key: String): Boolean {
        return pendingValues.contains(key)
    }

    /**
     * The three key sets are independent, so one key can be pending, rendered and dismissed at the
     * same time. Adding an existing key has no effect.
     */
    fun addDismissedValue(value: String) {
        dismissedValues.add(value)
    }

    fun addRenderedValue(value: String) {
        renderedValues.add(value)
    }

    fun addPendingValue(value: String) {
        pendingValues.add(value)
    }
}
