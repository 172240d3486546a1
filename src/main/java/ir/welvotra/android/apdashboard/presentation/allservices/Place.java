/*
 * Lists the places where services are shown, each carrying a fixed marketing label that its getter
 * returns, such as AllServices for ALL_SERVICES.
 */
package ir.welvotra.android.apdashboard.presentation.allservices;

public enum Place {
    HOME("Home"),
    FAVOURITE("Favourite"),
    CATEGORY("Category"),
    ALL_SERVICES("AllServices");


    public final String marketingName;

    Place(String marketingName) {
        this.marketingName = marketingName;
    }

    public final String getMarketingName() {
        return this.marketingName;
    }
}
