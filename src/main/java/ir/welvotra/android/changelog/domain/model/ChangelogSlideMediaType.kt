/*
 * Lists the kinds of media a changelog slide can carry: video, image or text.
 */
package ir.welvotra.android.changelog.domain.model

enum class ChangelogSlideMediaType { VIDEO, IMAGE, TEXT }
