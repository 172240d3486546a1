package lib.app.core.mvp.passenger.inquiry

/** The inquiry page's host, as the passenger pages name it. */
typealias PassengerInquiryListener = com.cyvirel.app.mvp.busticket.passenger.PassengerInquiryListener
