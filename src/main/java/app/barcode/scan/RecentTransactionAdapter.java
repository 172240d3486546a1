/*
 * Shows saved AbsRequest entries as cells a third of the parent's width and half its height. Each
 * cell is bound from the report that ReportFactory builds for its opcode pair: a two-line
 * description, an icon, a remove button and a selection tick. Selection is a single position
 * toggled by setSelectedPosition and read back by getSelectedItem, and the editable flag shows or
 * hides every remove button; both changes rebind all rows. removeItem deletes the entry from
 * RequestProfileCache as well as from the list.
 */
package app.barcode.scan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cities.RequestProfileCache;

import app.di.PaymentApplication;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import app.text.StringUtils;

import app.transactions.ReportFactory;

import app.ui.menu.BaseListAdapter;

import app.util2.ImageViewKt;

import com.cyvirel.app.views.widgets.SquareRelativeLayout;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsRequest;

import java.util.List;

public class RecentTransactionAdapter extends BaseListAdapter<AbsRequest, RecentTransactionAdapter.RecentViewHolder> {

    /**
     * -1 means nothing is selected.
     */
    public int selectedPosition = -1;
    public final RequestProfileCache historyManager;
    public boolean editable;

    public RecentTransactionAdapter(Context context, List<AbsRequest> items) {
        super(context, items);
        historyManager = new RequestProfileCache();
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout root must be a LinearLayout, or this cast throws.
        View view = (LinearLayout) LayoutInflater.from(getContext()).inflate(LayoutIds.item_recent_tran, parent, false);
        view = configureItemView(parent, view);

        return new RecentViewHolder(view);
    }

    @Override
    public void bindItem(RecentViewHolder viewHolder, int relatedPosition) {
        AbsRequest item = getItem(relatedPosition);
        // With a null report, this holder's description and icon are left as they were.
        AbsReport report = ReportFactory.createReport(getContext(), item.getOpcode().getCode(),
                item.getSubOpcode().getCode(), item);

        if (report != null) {

            String placeholderSubtitle = report.getPlaceholderSubtitle();
            // Splits on the newline character: "Bill\n1234" fills part 1 with "Bill" and part 2
            // with "1234", and any further lines are dropped.
            String[] splitSubtitle = placeholderSubtitle.split("\\n");

            if (splitSubtitle.length < 2) {
                // Without a newline the whole text goes to part 1, except that this throws when
                // the settings report isEncrypted.
                if(PaymentApplication.getSettings().isEncrypted()) {
                    throw new IllegalArgumentException("must be divide by back slash N.");
                }

                viewHolder.descriptionPart1View.setText(placeholderSubtitle);
            }else{
                viewHolder.descriptionPart1View.setText(splitSubtitle[0]);
                viewHolder.descriptionPart2View.setText(splitSubtitle[1]);
            }


            int statusIcon = report.getStatusIcon();
            String subtitle = report.getSubtitle();

            // An empty subtitle means a local icon: statusIcon is loaded when positive, otherwise
            // the image is cleared; a non-empty subtitle is passed to loadImageSimple along with
            // statusIcon, or null when statusIcon isn't positive.
            if (StringUtils.isEmpty(subtitle)) {
                if (statusIcon > 0) {
                    ImageViewKt.loadResourceImage(viewHolder.iconView, statusIcon, true);
                } else {
                    viewHolder.iconView.setImageDrawable(null);
                }
            } else {
                ImageViewKt.loadImageSimple(viewHolder.iconView, subtitle,
                        statusIcon > 0 ? Integer.valueOf(statusIcon) : null,
                        true,
                        true,
                        true);
            }
        }

        if (editable) {
            viewHolder.removeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.removeView.setVisibility(View.GONE);
        }

        // Only the row at selectedPosition is marked selected and ticked; every other row is
        // reset, because holders are reused.
        if (selectedPosition == relatedPosition) {
            viewHolder.itemView.setSelected(true);
            viewHolder.tickView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemView.setSelected(false);
            viewHolder.tickView.setVisibility(View.GONE);
        }

    }

    /**
     * Sizes a cell from the parent's measured size with integer division: a parent measured at
     * 1080 by 800 px gives a cell 360 px wide and 400 px tall.
     */
    public final View configureItemView(ViewGroup parent, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = parent.getMeasuredHeight() / 2;
        params.width = parent.getMeasuredWidth() / 3;
        view.setLayoutParams(params);

        float dpi = getContext().getResources().getDisplayMetrics().density;
        // The side margin is 16 times 2 times the rounded density: at density 2.75 that is 16 * 2
        // * 3 = 96 px on each side of the icon container.
        int margin = 2 * Math.round(dpi);

        SquareRelativeLayout imageView = view.findViewById(ResourceIds.lyt_icon);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        lp1.setMargins(margin * 16, 0, margin * 16, 0);
        // These LinearLayout.LayoutParams replace the icon container's params, so its parent in
        // item_recent_tran is expected to be a LinearLayout.
        imageView.setLayoutParams(lp1);

        return view;
    }

    /**
     * Deletes the stored profile by its id first, then removes the row and animates only that
     * position.
     */
    public void removeItem(int index) {
        AbsRequest item = getItem(index);
        Long id = item.getRequestProfileId();
        historyManager.deleteById(id);
        getItems().remove(index);
        notifyItemRemoved(index);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Selecting the current position again clears the selection: with 2 selected, passing 2
        // gives -1, while passing 4 gives 4.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
        } else {
            this.selectedPosition = -1;
        }
        notifyDataSetChanged();
    }

    public AbsRequest getSelectedItem() {
        if (selectedPosition == -1) {
            return null;
        }
        return getItem(selectedPosition);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public boolean isEditable() {
        return this.editable;
    }

    public class RecentViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionPart1View;
        public TextView descriptionPart2View;
        public ImageView iconView;
        public ImageView removeView;
        public ImageView tickView;

        public RecentViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            iconView = (ImageView) view.findViewById(ResourceIds.iv_recent);
            removeView = (ImageView) view.findViewById(ResourceIds.iv_remove);
            tickView = (ImageView) view.findViewById(ResourceIds.iv_tick);

            descriptionPart1View = (TextView) view.findViewById(ResourceIds.tv_description_part1);
            descriptionPart2View = (TextView) view.findViewById(ResourceIds.tv_description_part2);


        }
    }
}
