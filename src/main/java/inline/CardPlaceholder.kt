package inline

import android.content.Context
import android.view.View
import androidx.cardview.widget.CardView
import app.campaign.CampaignContent
import android.view.ViewTreeObserver

class CardPlaceholder(
    key: String?,
    context: Context,
    data: CampaignContent,
    cardView: CardView? = null
) : TopIconsPack(key, context, data) {

    // Use the given cardView or create a new one
    private var cardView: CardView = cardView ?: CardView(context)

    // Getter for the cardView that is now always initialized
    val nonNullCardView: CardView
        get() = cardView

    init {
        // cardView is read back through getView so it holds whatever view the base class kept. The
        // cast throws if that view is not a CardView.
        setView(this.cardView) // Set the view to the initialized cardView
        this.cardView = getView() as CardView
        this.cardView.visibility = View.VISIBLE // Set visibility to visible
    }

    // Getter for the cardView
    fun getCardView(): CardView {
        return cardView
    }

    // Getter for the context
    fun getViewContext(): Context {
        return context
    }

    /**
     * Applies the background color to the card from campaign properties.
     * Expects a hex color string (e.g., "#f6501b") from "bg" property.
     * Invalid color values are ignored.
     */
    private fun applyBackgroundColor() {
        val bgColor = data.properties["bg"] as? String

        try {
            if (!bgColor.isNullOrBlank()) {
                // parseColor returns null for an unknown color. The !! then throws, the exception
                // is caught below, and the background is left unchanged.
                cardView.setCardBackgroundColor(with(ViewUtils) { bgColor.parseColor() }!!)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Applies the base style, then corner radius, elevation and background color.
     */
    override fun applyStyle() {
        // Card-specific settings are applied after the base style.
        super.applyStyle()
        applyCornerRadius()
        applyElevation()
        applyBackgroundColor()
    }

    /**
     * Applies corner radius to the card from campaign properties.
     * Supports "h/2" for half-height circular appearance.
     */
    fun applyCornerRadius() {
        val cr = data.properties["cr"] as? String
        if (cr.isNullOrBlank()) {
            // A missing or blank value resets the radius, so applying the style again clears an
            // earlier radius.
            cardView.radius = 0f
            return
        }

        // Handle "h/2" case for half-height circular appearance
        if (cr == "h/2") {
            // The height is 0 until the card has been laid out, so the radius is computed after
            // the first layout pass.
            cardView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself, so the radius is set once and does not follow
                    // later size changes.
                    cardView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val cardHeight = cardView.height
                    // Integer division: a height of 101 gives "50dp", which DimensionParser then
                    // scales by the display density.
                    val halfHeight = (cardHeight / 2).toString() + "dp"
                    val calculatedRadius = DimensionParser.parseDimension(
                        context,
                        halfHeight,
                        0
                    ).toFloat()
                    cardView.radius = calculatedRadius
                }
            })
            return
        }

        // Handle regular cr like "6dp", "8dp", etc.
        val cornerRadius = DimensionParser.parseDimension(context, cr, 0).toFloat()
        cardView.radius = cornerRadius
    }

    /**
     * Applies elevation/shadow to the card from campaign properties.
     * Expects a value like "8dp" from "shdw" property.
     * Example: "shdw": "8dp"
     */
    fun applyElevation() {
        val shadow = data.properties["shdw"] as? String
        if (shadow.isNullOrBlank()) {
            cardView.cardElevation = 0f
            return
        }

        // An unparseable value such as "abc" falls back to 10, which is converted as 10dp. A blank
        // value gives 0 instead.
        val elevation = DimensionParser.parseDimension(context, shadow, 10).toFloat()
        cardView.cardElevation = elevation
    }
}
