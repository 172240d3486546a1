/*
 * Holds ordered lists of mappers, keyers, fetcher factories and interceptors; the first three are
 * paired with the Class each entry applies to. Lookups walk a list in registration order, skip
 * entries whose class is not assignable from the data's runtime class, and take the first non-null
 * result. intercept and createFetcher also return the index that produced the result and accept a
 * startIndex, so a caller can resume the search just past an earlier match. New registries come
 * from Builder, which can start from a copy of an existing registry's lists.
 */
package registry

import binder.CardBinder
import fetch.DeviceAnalyzer
import fetch.Fetcher
import key.Keyer
import map.Mapper
import options.KeyContext
import util.toImmutableList

/**
 * The primary constructor is private, so instances come only from the no-argument constructor or
 * Builder.build.
 */
class ComponentRegistry private constructor(

    val models: List<Any>,

    val mappers: List<Pair<Mapper<*, *>, Class<*>>>,

    val keyers: List<Pair<Keyer<*>, Class<*>>>,

    val fetcherFactories: List<Pair<Fetcher.Factory<*>, Class<*>>>,

    val interceptors: List<CardBinder.Factory>
) {

    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

    @Suppress("UNCHECKED_CAST")
    fun keyOf(data: Any, context: KeyContext): String? {
        for (index in keyers.indices) {
            val (keyer, type) = keyers[index]
            if (!type.isAssignableFrom(data::class.java)) continue
            val key = (keyer as Keyer<Any>).key(data, context)
            if (key != null) {
                return key
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    fun mapValue(data: Any, context: KeyContext): Any {
        var result = data
        for (index in mappers.indices) {
            val (mapper, type) = mappers[index]
            if (!type.isAssignableFrom(result::class.java)) continue
            result = (mapper as Mapper<Any, *>).map(result, context) ?: continue
        }
        return result
    }


    fun newBuilder(): Builder {
        return Builder(this)
    }

    fun intercept(
        request: DeviceAnalyzer,
        context: KeyContext,
        loader: Loader,
        startIndex: Int
    ): Pair<CardBinder, Int>? {
        // No type filter applies here; each factory from startIndex on is asked in turn. A
        // startIndex at or past the list size returns null.
        for (index in startIndex until interceptors.size)
        {
            val updatedInterceptor = interceptors[index].create(request, context, loader)
            if (updatedInterceptor != null) {
                return updatedInterceptor to index
            }
        }
        return null
    }

        @Suppress("UNCHECKED_CAST")
    fun createFetcher(
        mappedData: Any,
        context: KeyContext,
        loader: Loader,
        startIndex: Int
    ): Pair<Fetcher, Int>? {
        // Passing the returned index plus one resumes the search after that factory.
        for (index in startIndex until fetcherFactories.size) {
            val (factory, type) = fetcherFactories[index]
            if (!type.isAssignableFrom(mappedData::class.java)) continue
            val fetcher = (factory as Fetcher.Factory<Any>).create(mappedData, context, loader)
            if (fetcher != null) {
                return fetcher to index
            }
        }
        return null
    }

        class Builder {
        private val models: MutableList<Any>
        private val mappers: MutableList<Pair<Mapper<*, *>, Class<*>>>
        private val keyers: MutableList<Pair<Keyer<*>, Class<*>>>
        val fetcherFactories: MutableList<Pair<Fetcher.Factory<*>, Class<*>>>
        val interceptors: MutableList<CardBinder.Factory>

        constructor() {
            models = mutableListOf()
            mappers = mutableListOf()
            keyers = mutableListOf()
            fetcherFactories = mutableListOf()
            interceptors = mutableListOf()
        }

        /**
         * The lists are copied, so additions to the builder do not change the source registry.
         */
        constructor(registry: ComponentRegistry) {
            models = registry.models.toMutableList()
            mappers = registry.mappers.toMutableList()
            keyers = registry.keyers.toMutableList()
            fetcherFactories = registry.fetcherFactories.toMutableList()
            interceptors = registry.interceptors.toMutableList()
        }

        /**
         * Appends to the end, so new factories are consulted after all existing ones.
         */
        fun addFetcherFactory(fetcherFactory: Fetcher.Factory<*>, type: Class<*>) = apply {

            fetcherFactories += (fetcherFactory to type)
        }

        fun addKeyer(keyer: Keyer<*>, type: Class<*>) = apply {

            keyers += (keyer to type)
        }

        fun addMapper(mapper: Mapper<*, *>, type: Class<*>) = apply {

            mappers += (mapper to type)
        }

        fun addInterceptor(interceptor: CardBinder.Factory) = apply {
            interceptors += interceptor
        }

        fun build(): ComponentRegistry {
            return ComponentRegistry(
                models = models.toImmutableList(),
                mappers = mappers.toImmutableList(),
                keyers = keyers.toImmutableList(),
                fetcherFactories = fetcherFactories.toImmutableList(),
                interceptors = interceptors.toImmutableList()
            )
        }
    }
}
