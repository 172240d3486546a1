/*
 * Describes one row of a report: a label and a value, a row type, an optional action whose
 * drawable is fixed per action, and display flags. The constructors differ only in which of type,
 * action, highlight and icon they set. Any they leave unset keep NONE, false or 0, and tag starts
 * null.
 */
package ir.welvotra.android.appayment.core.base;

import app.resources10.DrawableIds;

public class ReportRow {

    public enum RowType {
        NONE,
        DESCRIPTION,
        DATE,
        AMOUNT,
        CARD,
        MOBILE,
        PIN,
        RRN,
        POINT,
        DIVIDER,
        TITLE,
        WAGE_AMOUNT,
        DEPART_TICKET_ID,
        RETURN_TICKET_ID
    }

    /**
     * Each action carries a drawable resource id; NONE carries 0 instead of a drawable.
     */
    public enum RowAction {
        NONE(0),
        COPY(DrawableIds.ic_paste_vector),
        DIAL(DrawableIds.ic_call_vector);

        private final int imageResourceId;

        RowAction(int imageResourceId) {
            this.imageResourceId = imageResourceId;
        }

        public int getImageResourceId() {
            return imageResourceId;
        }
    }

    /**
     * Set only by the five-argument constructor; otherwise false.
     */
    public boolean highlighted;
    public final CharSequence label, value;
    public String tag = null;
    public final RowType type;
    public final RowAction action;
    /**
     * Set only by the icon constructor; every other constructor leaves it 0.
     */
    public int iconId;

    /**
     * Shortest form, with type and action both NONE.
     */
    public ReportRow(CharSequence label, CharSequence value) {
        this.type = RowType.NONE;
        this.label = label;
        this.value = value;
        this.action = RowAction.NONE;
    }

    public ReportRow(RowType type, CharSequence label, CharSequence value) {
        this.type = type;
        this.label = label;
        this.value = value;
        this.action = RowAction.NONE;
    }

    public ReportRow(RowType type, CharSequence label, CharSequence value, RowAction action) {
        this.type = type;
        this.label = label;
        this.value = value;
        this.action = action;
    }

    public ReportRow(RowType type, CharSequence label, CharSequence value, RowAction action, boolean highlighted) {
        this.type = type;
        this.label = label;
        this.value = value;
        this.action = action;
        this.highlighted = highlighted;
    }

    public ReportRow(RowType type, CharSequence label, CharSequence value, int iconId) {
        this.type = type;
        this.label = label;
        this.value = value;
        this.iconId = iconId;
        this.action = RowAction.NONE;
    }
}
