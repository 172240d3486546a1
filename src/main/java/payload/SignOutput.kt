package payload

import java.io.File

/**
 * What signing a payload gives back: the signed file for a file payload, the signature text for a
 * text payload.
 */
sealed class SignOutput {
    class FilePayload(val file: File) : SignOutput()
    class TextPayload(val text: String) : SignOutput()
}
