package app.ads.report2

import app.ads.banner.DynamicBanner
import app.ads.report.AdsPlacementData

/** The banner request's extras, as the repository takes them. */
typealias AdsReport = AdsPlacementData

/** The banners a fetch returns. */
typealias AdsReportData = List<DynamicBanner>
