/*
 * Text or file payload, each carrying an enabled flag.
 */
package payload

import java.io.File

sealed class PayloadSource(val enabled: Boolean) {
    class TextSource(val text: String, enabled: Boolean) : PayloadSource(enabled)
    class FileSource(val file: File, enabled: Boolean) : PayloadSource(enabled)
}
