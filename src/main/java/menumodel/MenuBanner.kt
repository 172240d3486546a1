package menumodel

/**
 * The banner of a menu page: id, logo and the deep link it opens.
 */
class MenuBanner {
    var id: Int = 0
    var logo: String? = null
    var deepLink: String? = null
}
