/*
 * Display text for the invoice page's two boxes and its list of pros.
 */
package payment

data class InvoicePageContentModel(
    val firstBoxTitle: String,
    val firstBoxContent: String,
    val secondBoxTitle: String,
    val pros: List<String>
)
