/*
 * Kinds of international flight detail rows, each tied to an Int value that runs from 0 to 8 in
 * declaration order.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

enum class InterFlightDetailType(val value: Int) {
    OverInfo(  0 ),
    GroupTitleWent(  1 ),
    GroupTitleReturn(  2 ),
    StopInfoTop(  3 ),
    StopInfoBottom(  4 ),
    StopInfoMiddle(  5 ),
    StopInfoAlone(  6 ),
    GroupSubtitle(  7 ),
    GeneralFooter(  8 )
}
