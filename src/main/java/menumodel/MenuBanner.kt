package menumodel

/**
 * The banner of a menu page: id, logo and the deep link it opens.
 */
class MenuBanner : banner.Banner {
    override var id: Int = 0
    var logo: String? = null
    var deepLink: String? = null

    /** The analytics link of the banner is the deep link it opens. */
    override val link: String?
        get() = deepLink
}
