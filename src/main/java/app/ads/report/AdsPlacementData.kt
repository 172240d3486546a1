package app.ads.report

/** One extra key/value pair sent with a banner request (the remote data source's extras list). */
typealias AdsPlacementData = Pair<String, String>
