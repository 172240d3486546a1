package menumodel

/**
 * One page of the service menu: its title, banner and top-level items.
 */
class MenuPage {
    var title: String? = null
    var banner: MenuBanner? = null
    var items: List<MenuItem2> = emptyList()
}
