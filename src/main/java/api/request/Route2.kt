package api.request

/** The route categories of [RequestType] are the route paths of [BlockSizeException]. */
typealias Route2 = BlockSizeException
