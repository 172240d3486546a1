package sp

/**
 * Whether a page restored from this saved state has to fetch its data: only when it restored
 * neither the data nor the error that stopped its last fetch.
 */
fun android.os.Bundle?.shouldFetch(data: Any?, errorMessage: String?): Boolean = data == null && errorMessage == null
