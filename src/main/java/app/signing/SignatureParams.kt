package app.signing

/**
 * The subject of a certificate request: DefaultCsrGenerator writes keyName as CN, city as L,
 * country as C, name as SURNAME, organization as O, extra as GIVENNAME, serial as SERIALNUMBER
 * and province as ST.
 */
data class SignatureParams(
    val keyName: String,
    val city: String,
    val country: String,
    val name: String,
    val organization: String,
    val extra: String,
    val serial: String,
    val province: String
)
