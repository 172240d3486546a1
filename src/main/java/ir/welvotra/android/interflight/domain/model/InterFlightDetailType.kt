/*
 * Enumerates detail row kinds, each with a fixed Int value from 0 to 8 in declaration order.
 */
package ir.welvotra.android.interflight.domain.model

enum class InterFlightDetailType(val value: Int) {
    OverInfo(0),
    GroupTitleWent(1),
    GroupTitleReturn(2),
    StopInfoTop(3),
    StopInfoBottom(4),
    StopInfoMiddle(5),
    StopInfoAlone(6),
    GroupSubtitle(7),
    GeneralFooter(8)
}
