package banner

/**
 * A banner the app shows: its id and the link it opens. Analytics reports clicks and shows by
 * these two.
 */
interface Banner {
    val id: Int
    val link: String?
}
