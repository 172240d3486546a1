package app.changelog5

import app.changelog4.ChangelogDoneAction2
import app.changelog4.ChangelogPack
import app.changelog4.ChangelogSlide
import ir.welvotra.android.changelog.domain.model.Changelog
import ir.welvotra.android.changelog.domain.model.ChangelogDoneAction
import ir.welvotra.android.changelog.domain.model.ChangelogSlideData
import ir.welvotra.android.changelog.domain.model.ChangelogSlideMediaType

/**
 * Null slides and title become empty values. A missing doneAction2 stays null rather than getting
 * a default.
 */
internal fun ChangelogPack.toChangelog(): Changelog {
    return Changelog(
        slides = slides.orEmpty(),
        title = title.orEmpty(),
        link = linkPack,
        doneAction = doneAction2?.toDoneAction()
    )
}

private fun ChangelogDoneAction2.toDoneAction(): ChangelogDoneAction {
    return ChangelogDoneAction(title = titlePack.orEmpty())
}

private fun ChangelogSlide.toSlideData() = ChangelogSlideData(
    id = id,
    mediaType = toMediaType(type),
    title = titlePack.orEmpty(),
    description = descPack.orEmpty(),
    data = data
)

/**
 * Matching is exact and case-sensitive. A null or unknown type throws, so one bad slide makes
 * toSlides fail for the whole list.
 */
private fun toMediaType(rawType: String?): ChangelogSlideMediaType {
    return when (rawType) {
        "TEXT" -> ChangelogSlideMediaType.TEXT
        "IMAGE" -> ChangelogSlideMediaType.IMAGE
        "VIDEO" -> ChangelogSlideMediaType.VIDEO
        else -> throw IllegalStateException("SlideMediaType should be defined, severSide or JsonFile should be checked")

    }
}

internal fun List<ChangelogSlide>.toSlides() = map {
    it.toSlideData()
}
