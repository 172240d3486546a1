/*
 * Maps changelog pack objects into domain models. Slide packs are converted separately from the
 * top-level pack through toSlides, where each slide's raw type string picks its media type. Media
 * data, ids and the read-more link pass through unchanged.
 */
package app.changelog5

import app.changelog4.ChangelogDoneActionPack
import app.changelog4.ChangelogPack
import app.changelog4.ChangelogSlidePack
import ir.welvotra.android.changelog.domain.model.Changelog
import ir.welvotra.android.changelog.domain.model.ChangelogDoneAction
import ir.welvotra.android.changelog.domain.model.ChangelogSlideData
import ir.welvotra.android.changelog.domain.model.ChangelogSlideMediaType

/**
 * Null slides and title become empty values. A missing done action stays null rather than getting
 * a default.
 */
internal fun ChangelogPack.toChangelog(): Changelog {
    return Changelog(
        slideIds = slides.orEmpty(),
        title = title.orEmpty(),
        moreReadWebLink = link,
        changelogDoneAction = done?.toDoneAction()
    )
}

private fun ChangelogDoneActionPack.toDoneAction(): ChangelogDoneAction {
    return ChangelogDoneAction(title = title.orEmpty())
}

private fun ChangelogSlidePack.toSlideData() = ChangelogSlideData(
    id = id,
    mediaType = toMediaType(type),
    title = title.orEmpty(),
    description = description.orEmpty(),
    mediaData = data
)

private fun toMediaType(rawType: String?): ChangelogSlideMediaType {
    // Matching is exact and case-sensitive. A null or any other string, such as "image", throws
    // IllegalStateException, and that exception stops the whole toSlides mapping.
    return when (rawType) {
        "TEXT" -> ChangelogSlideMediaType.TEXT
        "IMAGE" -> ChangelogSlideMediaType.IMAGE
        "VIDEO" -> ChangelogSlideMediaType.VIDEO
        else -> throw IllegalStateException("SlideMediaType should be defined, severSide or JsonFile should be checked")

    }
}

internal fun List<ChangelogSlidePack>.toSlides() = map {
    it.toSlideData()
}
