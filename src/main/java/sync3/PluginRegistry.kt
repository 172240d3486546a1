/*
 * Collects the ItemStore instances registered through setListener into a synchronized list, and
 * getItems returns a copied snapshot of that list.
 */
package sync3

import app.callbacks2.ItemSource
import app.items.ItemStore
import java.util.Collections
import java.util.LinkedList

class PluginRegistry : ItemSource {

    private val plugins = Collections.synchronizedList(LinkedList<ItemStore>())

    override fun getItems(): List<ItemStore> {
        return ArrayList(plugins)
    }

    override fun setListener(plugin: ItemStore) {
        plugins.add(plugin)
    }
}
