package a8;

import android.content.Context;
import android.graphics.Typeface;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * The top-up page's amount wheel: one text row per entry (the formatted prices, after the custom
 * amount entry when there is one), drawn in the given typeface (null: the default one).
 */
public class ChargeWheelAdapter implements WheelViewAdapter {
    public final Context context;
    public final String[] items;
    public final Typeface typeface;

    public ChargeWheelAdapter(Context context, String[] items, Typeface typeface) {
        this.context = context;
        this.items = items;
        this.typeface = typeface;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    /** The text of the row at this index, or null outside the rows. */
    public CharSequence getItem(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }
}
