package api.request

// The travel requests (bus tickets, domestic and international flights, the passenger list),
// declared beside RequestType as its sealed subtypes, with the routes the older screens' opcode
// table (com.cyvirel.app.webservices.api.OpCode, ServerRoute) gives them.

/** The flight server (ServerRoute.FLIGHT_SERVER). */
data object FlightRoute : Route2("/as/w01/flight")

/** The bus server (ServerRoute.BUS_SERVER). */
data object BusRoute : Route2("/as/w01/bus")

// Bus tickets.
data object GetBusTickets : RequestType(code = 475, category = BusRoute)
data object GetBusSeats : RequestType(code = 476, category = BusRoute)
data object SendBusDiscount : RequestType(code = 477, category = BusRoute)
data object SearchBusTerminals : RequestType(code = 480, category = BusRoute)

// Trains (the older train list; default route, as OpCode gives them).
data object GetTrainList : RequestType(code = 380)
data object LockTrain : RequestType(code = 381)

/** The civil registry's names of a person by national code and birth date (older opcode table's GET_NAME_BY_POSTAL_CODE_BIRTH_DATE), asked by the older passenger pages. */
data object InquiryNameByNationalCode : RequestType(code = 165)
data object ViewTrainTicket : RequestType(code = 382)
data object SearchTrainStations : RequestType(code = 1381)
data object GetTrainTickets : RequestType(code = 383)
data object RefundTrainTicket : RequestType(code = 1380)
/** A hold's passengers, answered with their summary (the older train summary page, OpCode.TRAIN_SEND_PASSENGER). */
data object SendTrainPassengers : RequestType(code = 385)

// Domestic flights.
data object SearchDomesticFlights : RequestType(code = 391, category = FlightRoute)
data object GetDomesticFlightDiscount : RequestType(code = 393, category = FlightRoute)
data object SearchDomesticAirports : RequestType(code = 806, category = FlightRoute)

// International flights (their airport search is the domestic one, 806).
data object SearchInternationalFlights : RequestType(code = 396, category = FlightRoute)
data object GetInternationalFlightDiscount : RequestType(code = 398, category = FlightRoute)

// Passengers: the name inquiry by national code and birth date, and the passenger list.
data object InquirePersonName : RequestType(code = 165)
data object UpdatePassengers : RequestType(code = 533, category = Route2.BackupRoute)
data object GetPassengers : RequestType(code = 534, category = Route2.BackupRoute)
