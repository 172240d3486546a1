package app.changelog

/**
 * Whether the installed version has a changelog that has not been shown yet.
 */
fun interface CheckHasChangelogUseCase {
    operator fun invoke(): Boolean
}
