// Stand-in for the WebEngage personalization SDK's (not served) base of one styled inline element: it
// keeps the element's view in ComponentStyler's mView, which applyStyle styles.
package inline;

import android.content.Context;
import android.view.View;

import app.campaign.CampaignContent;

public class TopIconsPack extends ComponentStyler {

    public TopIconsPack(String type, Context context, CampaignContent data) {
        super(type, context, data);
    }

    public View getView() {
        return getMView();
    }

    public void setView(View view) {
        setMView(view);
    }
}
