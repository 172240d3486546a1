package api.request

// The train requests of the older screens' opcode table (com.cyvirel.app.webservices.api.OpCode,
// "Train": default server), declared beside RequestType as its sealed subtypes.

data object GetTrainList : RequestType(code = 380)
data object LockTrain : RequestType(code = 381)
data object ViewTrainTicket : RequestType(code = 382)

/** The request type of an older RequestObject's numeric opcode: the train ones, else RequestType's own table. */
fun legacyRequestType(code: Int): RequestType = when (code) {
    GetTrainList.code -> GetTrainList
    LockTrain.code -> LockTrain
    ViewTrainTicket.code -> ViewTrainTicket
    else -> RequestType.fromCode(code)
}
