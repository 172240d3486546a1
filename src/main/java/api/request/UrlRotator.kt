package api.request

import app.DatabaseSpec

class UrlRotator(private val appConfig: DatabaseSpec) {
    private var currentIndex = 0

    val currentUrl: String
        get() = appConfig.entities.get(currentIndex)

    // Moves to the next entry, wrapping around at the end
    @Synchronized
    fun advance() {
        // With three entries the index cycles 0, 1, 2, 0. An empty entity list makes the modulo
        // throw ArithmeticException.
        currentIndex =
            (currentIndex + 1) % appConfig.entities.size
    }
}
