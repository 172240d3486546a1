/*
 * Toolbar view for a transactions screen that inflates its layout into itself and exposes a single
 * filter button. The constructor binds the filter view and wires its click straight away. Each
 * click is forwarded to whatever ToolbarClickListener is currently set, and while none is set,
 * clicks are ignored.
 */
package ir.welvotra.android.apdashboard.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorlerio.aspardproject.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionsToolbar extends ConstraintLayout {
    public TransactionsToolbar.ToolbarClickListener listener;
    public View filterView;

    public TransactionsToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot is true, so the layout's children become children of this ConstraintLayout.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_transactions_toolbar, this, true);
        View view = v.findViewById(R.id.trans_toolbar_filter);
        Intrinsics.checkNotNullExpressionValue(view, "v.findViewById(R.id.trans_toolbar_filter)");
        this.filterView = view;
        // This must run after filterView is assigned, because the click wiring uses that view.
        this.setupClickListener();
    }

    public final void setupClickListener() {
        this.filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onFilterClick(TransactionsToolbar.this, it);
            }
        });
    }

    /**
     * The listener is read at click time, so a listener set or replaced after construction still
     * takes effect.
     */
    public static final void onFilterClick(TransactionsToolbar this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TransactionsToolbar.ToolbarClickListener listener = this$0.getListener();
        if (listener != null) {
            listener.onFilterClicked();
        }
    }

    public final TransactionsToolbar.ToolbarClickListener getListener() {
        return this.listener;
    }

    public final void setListener(TransactionsToolbar.ToolbarClickListener listener) {
        this.listener = listener;
    }

    public interface ToolbarClickListener {
        void onFilterClicked();
    }

}
