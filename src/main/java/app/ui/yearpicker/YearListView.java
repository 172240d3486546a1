/*
 * A scrolling list of years from the controller's minimum to its maximum, scrolled so the selected
 * year is centred. The constructor registers with the controller, builds one string per year
 * (reversed and flipped horizontally when mirrored) and scrolls to the selection. A tap notifies
 * the controller, updates the previous and tapped rows and stores the parsed year. refreshYears,
 * the Context2.YearRefreshListener callback, rebinds the rows and scrolls back to the selection.
 * The adapter compares each bound row's year with the controller's selected year.
 */
package app.ui.yearpicker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.persianmaterialdatetimepicker.date.TextViewWithCircularIndicator;

import pickerresources.DimenIds;
import pickerresources.LayoutIds;
import util.YearUtils;

import java.util.ArrayList;
import java.util.List;

public class YearListView extends ListView implements AdapterView.OnItemClickListener, Context2.YearRefreshListener {
    public final YearPickerController controller;
    public YearAdapter adapter;
    public final Typeface typeface;
    public boolean mirrored;

    public TextViewWithCircularIndicator selectedView;

    public int dayHeight;
    public int yearLabelHeight;

    public YearListView(Context context, YearPickerController controller, boolean mirrored, Typeface typeface) {
        super(context);
        this.mirrored = mirrored;
        this.typeface = typeface;

        this.controller = controller;
        this.controller.registerView(this);

        ViewGroup.LayoutParams frame = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(frame);

        Resources res = context.getResources();
        dayHeight = res.getDimensionPixelOffset(DimenIds.mdtp_date_picker_view_animator_height);
        yearLabelHeight = res.getDimensionPixelOffset(DimenIds.mdtp_year_label_height);

        setVerticalFadingEdgeEnabled(true);
        if (mirrored) {
            // Flips the whole list horizontally; parseYear passes the same flag to
            // YearUtils.toYear when it reads a row's text back.
            setScaleX(-1);
        }
        // Example: a label height of 30 px gives a 10 px fade.
        setFadingEdgeLength(yearLabelHeight / 3);
        setupAdapter(context);

        setOnItemClickListener(this);
        // An empty StateListDrawable draws nothing, so the list shows no default press highlight.
        setSelector(new StateListDrawable());
        setDividerHeight(0);

        refreshYears();
    }

    private void setupAdapter(Context context) {

        List<String> years = new ArrayList<String>();
        // Inclusive range: a minimum of 2000 and a maximum of 2002 give three rows; a maximum
        // below the minimum gives none.
        for (int year = controller.getMinYear(); year <= controller.getMaxYear(); year++) {
            years.add(String.format("%d", year));
        }

        years = YearUtils.reverseIfMirrored(years, mirrored);

        adapter = new YearAdapter(context, LayoutIds.material_year_label_text_view, years);
        setAdapter(adapter);

    }

    @Override
    public void refreshYears() {
        adapter.notifyDataSetChanged();

        // Position counts from the minimum year; a selected year of 2003 with a minimum of 2000
        // gives position 3.
        int i = controller.getSelectedDate().year - controller.getMinYear();

        scrollToYear(i);

    }

    public final int parseYear(TextView view) {

        // Sets the shared typeface as a side effect, so every row that is parsed also gets that
        // font. Integer.valueOf throws NumberFormatException if the text is not a number.
        view.setTypeface(typeface);
        String value = YearUtils.toYear(view.getText().toString(), mirrored);

        return Integer.valueOf(value);
    }

    public void scrollToYear(int position) {
        // Centres the row: with dayHeight 300 and yearLabelHeight 60 the offset is 150 - 30 = 120,
        // so the row's middle lands at 150.
        int offset = (dayHeight / 2) - (yearLabelHeight / 2);
        scrollToPositionWithOffset(position, offset);
    }

    public int getFirstPositionOffset() {
        final View firstChild = getChildAt(0);
        // Returns 0 before any child has been laid out.
        if (firstChild == null) {
            return 0;
        }
        return firstChild.getTop();
    }

    public void scrollToPositionWithOffset(final int position, final int offset) {
        // Posted so the selection is applied later from the message queue, after the list has
        // children; the constructor calls this before any layout.
        post(new Runnable() {
            @Override
            public void run() {
                setSelectionFromTop(position, offset);
                requestLayout();
            }
        });
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // For scroll events, both indices are reset to 0 so the event does not report the list's
        // item range.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
            event.setFromIndex(0);
            event.setToIndex(0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        // Called before the null check, so the controller hears of every tap.
        controller.onYearPickerTouched();

        TextViewWithCircularIndicator clickedView = (TextViewWithCircularIndicator) view;
        // A null view ends the handler without changing the selection.
        if (clickedView == null) {
            return;
        }

        // Disable the old selected item.
        if (clickedView != selectedView) {
            if (selectedView != null) {
                selectedView.a(false);
                selectedView.requestLayout();
            }

            // Only the previous and tapped rows are updated here; notifyDataSetChanged below
            // rebinds the rest against the new year.
            clickedView.a(true);
            clickedView.requestLayout();
            selectedView = clickedView;
        }

        // The year is stored before the rebind so that getView compares rows against the new
        // value.
        controller.setSelectedYear(parseYear(clickedView));
        adapter.notifyDataSetChanged();

    }

    /**
     * Rows are recycled, so getView passes the selected flag on every bind, both true and false,
     * instead of handling only the selected row.
     */
    public class YearAdapter extends ArrayAdapter<String> {

        public YearAdapter(Context context, int resId, List<String> objects) {
            super(context, resId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewWithCircularIndicator v =
                    (TextViewWithCircularIndicator) super.getView(position, convertView, parent);

            v.requestLayout();

            // parseYear also applies the shared typeface to the recycled view.
            int year = parseYear(v);

            boolean selected = controller.getSelectedDate().year == year;
            v.a(selected);

            if (selected) {
                // Remembers the bound row that holds the selected year, so onItemClick can clear
                // its flag later.
                selectedView = v;
            }

            return v;
        }

    }

}
