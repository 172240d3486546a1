/*
 * Slide media kinds. The mapper maps the JSON strings TEXT, IMAGE and VIDEO here.
 */
package ir.welvotra.android.velvatro.domain.model

enum class VelvaTroSlideMediaType {
    VIDEO, IMAGE, TEXT
}
