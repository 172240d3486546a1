/*
 * Lays out airline logos in a row, each one shifted so they partly overlap, and loads their images
 * through Coil. addAirlineView creates and positions one logo and records it in airlineViews.
 * setAirlines compares the incoming icon list with that list, then reuses the existing views, adds
 * new ones or blanks surplus ones. The field values are read only when a view is added, so
 * changing iconSize or overlapRatio later does not move views that already exist.
 */
package tr.com.telriro.android.flight.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;

import com.dorlerio.aspardproject.app.R;
import modules.app.android.features.flight.widget.LogoImageView;

import app.ui.extensions.DimensionUtils;

public final class OverlappedAirlinesView extends FrameLayout {
    public int iconSize = DimensionUtils.dpToPx(28);

    public float overlapRatio = 0.65f;

    public final List<ImageView> airlineViews = new ArrayList<>();

    public OverlappedAirlinesView(Context context) {
        this(context, null);
    }

    public OverlappedAirlinesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor, three sample logos stand in so the preview shows the overlap; Coil
        // is not used there.
        if (isInEditMode()) {
            for (int i = 0; i < 3; i++)
                addAirlineView(i, R.drawable.klm);
        }

        // Field initializers have already run at this point, so iconSize holds the dp-converted
        // size.
        setMinimumHeight(iconSize);
    }

    public final void addAirlineView(int index, int iconRes) {
        // Add ImageView.
        LogoImageView airlineLogoImageView = new LogoImageView(getContext(), null);
        // Inserting at index 0 puts each newer logo before older ones in drawing order, so earlier
        // logos are drawn on top. addView also attaches default FrameLayout params, which the
        // lines below change in place.
        addView(airlineLogoImageView, 0);

        // Set width and height for ImageView.
        airlineLogoImageView.getLayoutParams().width = iconSize;
        airlineLogoImageView.getLayoutParams().height = iconSize;

        // Set margin for ImageView.
        ViewGroup.LayoutParams params = airlineLogoImageView.getLayoutParams();
        // Start margin is index × overlapRatio × iconSize: with ratio 0.65, logo 1 starts 65% of
        // an icon width in, so neighbours overlap by 35%.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params)
                    .setMarginStart((int) (index * overlapRatio * iconSize));
        }

        // Set Image for airlineLogoImageView.
        if (airlineLogoImageView.isInEditMode())
            airlineLogoImageView.setImageResource(iconRes);
        else
            Coil.imageLoader(airlineLogoImageView.getContext()).enqueue(
                    new ImageRequest.Builder(airlineLogoImageView.getContext())
                            .data(iconRes)
                            .target(airlineLogoImageView)
                            .build()
            );

        // The params were changed after the view was attached, so a new layout pass is requested
        // to apply size and margin.
        airlineLogoImageView.requestLayout();

        // Add airlineLogoImageView to the list.
        airlineViews.add(airlineLogoImageView);
    }

    /**
     * Each entry is used as a drawable resource id. A null list blanks every existing logo but
     * keeps the views and their space.
     */
    public final void setAirlines(List<Integer> airlineIds) {
        if (airlineIds == null) {
            for (ImageView imageView : airlineViews)
                imageView.setImageResource(0);
        } else if (airlineViews.isEmpty()) {
            int position = 0;
            for (Integer iconRes : airlineIds) {
                addAirlineView(position++, iconRes);
            }
        } else if (airlineIds.size() >= airlineViews.size()) {
            int position = 0;
            for (ImageView airlineView : airlineViews)
                Coil.imageLoader(airlineView.getContext()).enqueue(
                        new ImageRequest.Builder(airlineView.getContext())
                                .data(airlineIds.get(position++))
                                .target(airlineView)
                                .build()
                );

            int lastViewPosition = airlineViews.size();
            position = 0;
            for (Integer airlineId : airlineIds) {
                if (position >= lastViewPosition)
                    addAirlineView(position, airlineId);
                position++;
            }
        } else {
            int position = 0;
            for (Integer iconRes : airlineIds)
                Coil.imageLoader(airlineViews.get(position).getContext()).enqueue(
                        new ImageRequest.Builder(airlineViews.get(position).getContext())
                                .data(iconRes)
                                .target(airlineViews.get(position++))
                                .build()
                );

            // With 4 views and 2 ids, views 2 and 3 are blanked but stay in the layout.
            int firstImageViewToHide = airlineIds.size();
            position = 0;
            for (ImageView imageView : airlineViews)
                if (position++ >= firstImageViewToHide)
                    imageView.setImageResource(0);
        }
    }
}
