/*
 * Sections a screen can open, each identified by its integer code.
 */
package ir.welvotra.android.galrador.presentation.model

enum class Section(val code: Int) {
    INTERNET_PACKAGE(1),
    ADSL(2)
}
