/*
 * Shows Guild items as single-choice rows whose long description can be expanded and collapsed.
 * bindHolder fills a row, resets its expand state and height cache to -1, then posts a task that
 * runs after the text is laid out. That task caps descriptions longer than two lines and shows the
 * expand controls. Tapping a row moves selectedPosition and rebinds the old and new rows. Tapping
 * the expand area calls animateExpansion, which measures both heights on first use and animates
 * the description between them.
 */
package com.cyvirel.app.adapters.insurance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlerio.aspardproject.app.R;

import base.app.core.adapter.BaseRecyclerAdapter;
import com.cyvirel.app.models.profile.insurance.fire.Guild;
import listeners.SafeClickListener;
import modules.app.core.util.FontManager;

import java.util.List;

public class GuildAdapter extends BaseRecyclerAdapter<Guild, GuildAdapter.ViewHolder> {
    /**
     * Index of the checked row; it starts at 0, so the first item counts as selected before any
     * tap.
     */
    public int selectedPosition = 0;
    /**
     * A single animation instance shared by every row; the constructor gives it 150 ms and keeps
     * the final alpha after it ends.
     */
    public final Animation alphaAnimation = new AlphaAnimation(0f, 1f);

    public GuildAdapter(Context context, List<Guild> list) {
        super(context, list);
        alphaAnimation.setDuration(150);
        alphaAnimation.setFillAfter(true);
    }

    public Guild getSelectedItem() {
        return getItem(selectedPosition);
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.item_guild, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void bindHolder(final ViewHolder holder, final int position) {
        final Guild item = getItem(position);

        holder.tvTitle.setText(item.shortDescription);
        holder.tvDescription.setText(item.longDescription);
        // Holders are recycled, so state from an earlier item is cleared here. Setting both
        // heights to -1 makes animateExpansion measure again for this item.
        holder.setExpanded(false);
        holder.setCollapsedHeight(-1);
        holder.setExpandedHeight(-1);
        // The height animator calls TextView.setHeight, which fixes both the minimum and maximum
        // height. Resetting the minimum to 0 and the line cap to unlimited undoes that, so the
        // posted task reads the full line count.
        holder.tvDescription.setMinHeight(0);
        holder.tvDescription.setMaxLines(Integer.MAX_VALUE);
        holder.ivArrow.setImageResource(R.drawable.ic_arrow_down_18);
        holder.tvMore.setText(R.string.action_expand_more_info);
        // Posted so it runs after layout, when getLineCount reflects the bound text at the row's
        // actual width.
        holder.tvDescription.post(new Runnable() {
            @Override
            public void run() {
                // Runs on every bind; the fade-in runs once per holder, on its first bind, while
                // the row is still invisible. Rows that are already expanded are skipped so their
                // open text is not cut back to two lines.
                if (!holder.isExpanded()) {
                    // For example, a description that wraps to 5 lines is cut to 2 and gets the
                    // divider and expand area, while one of 1 or 2 lines hides both.
                    if (holder.tvDescription.getLineCount() > 2) {
                        holder.tvDescription.setMaxLines(2);
                        holder.hrLine.setVisibility(View.VISIBLE);
                        holder.lytExpand.setVisibility(View.VISIBLE);
                    } else {
                        holder.hrLine.setVisibility(View.GONE);
                        holder.lytExpand.setVisibility(View.GONE);
                    }
                    if (holder.isLayoutPending()) {
                        holder.itemView.startAnimation(alphaAnimation);
                        holder.itemView.setVisibility(View.VISIBLE);
                        holder.setLayoutPending(false);
                    }
                }
            }
        });

        holder.chItem.setChecked(selectedPosition == position);
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Both the previously checked row and the tapped row are rebound, so only one
                // check box stays checked.
                int prev = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(prev);
                notifyItemChanged(selectedPosition);
            }
        });

        holder.lytExpand.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                animateExpansion(holder);
            }
        });
    }

    /**
     * Toggles the description between its two-line height and its full height with a 200 ms height
     * animation, and swaps the arrow icon and label. The expanded flag flips at the end of this
     * call, right after the animation starts, not when it finishes.
     */
    public final void animateExpansion(final ViewHolder holder) {
        // Heights are measured once per bound item; -1 means not yet measured. Full height comes from
        // lifting the line cap and measuring at the current exact width with unbounded height. The
        // two-line cap is then restored.
        if (holder.getExpandedHeight() == -1 && holder.getCollapsedHeight() == -1) {
            // Read while the text is still capped at two lines, so this height serves as the
            // collapsed height.
            holder.setCollapsedHeight(holder.tvDescription.getMeasuredHeight());
            holder.tvDescription.setMaxLines(Integer.MAX_VALUE);
            holder.tvDescription.measure(View.MeasureSpec.makeMeasureSpec(
                    holder.tvDescription.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            holder.setExpandedHeight(holder.tvDescription.getMeasuredHeight());
            holder.tvDescription.setMaxLines(2);
        }

        int initialValue;
        int finalValue;
        if (holder.isExpanded()) {
            initialValue = holder.getExpandedHeight();
            finalValue = holder.getCollapsedHeight();

            // Update UI
            holder.ivArrow.setImageResource(R.drawable.ic_arrow_down_18);
            holder.tvMore.setText(R.string.action_expand_more_info);
        } else {
            initialValue = holder.getCollapsedHeight();
            finalValue = holder.getExpandedHeight();

            // Update UI
            holder.tvDescription.setMaxLines(Integer.MAX_VALUE);
            holder.ivArrow.setImageResource(R.drawable.ic_arrow_up_18);
            holder.tvMore.setText(R.string.action_collapse_more_info);
        }

        ObjectAnimator anim = ObjectAnimator.ofInt(holder.tvDescription, "height", initialValue, finalValue);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag has already flipped by the time this runs, so "not expanded" here means
                // a collapse just finished. The two-line cap and trailing ellipsis are then put
                // back.
                if (!holder.isExpanded()) {
                    holder.tvDescription.setMaxLines(2);
                    holder.tvDescription.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });
        anim.setDuration(200).start();

        holder.setExpanded(!holder.isExpanded());
    }

    /**
     * Holds a row's views plus its expand state. The cached heights belong only to the item bound
     * last, because bindHolder resets them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_description)
        public TextView tvDescription;
        @BindView(R.id.chk_item)
        public CheckBox chItem;
        @BindView(R.id.lyt_hr_line)
        public View hrLine;
        @BindView(R.id.lyt_expand)
        public View lytExpand;
        @BindView(R.id.iv_arrow)
        public ImageView ivArrow;
        @BindView(R.id.tv_more)
        public TextView tvMore;

        public boolean expanded = false;
        public int collapsedHeight = -1;
        public int expandedHeight = -1;

        /**
         * True from construction until the first posted bind task fades the row in; while it is
         * true the row stays invisible.
         */
        public boolean isLayoutPending;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            FontManager.applyFont(view);
            // Starts invisible so the row is not seen before its line count is checked and it
            // fades in.
            view.setVisibility(View.INVISIBLE);
            this.isLayoutPending = true;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public int getExpandedHeight() {
            return expandedHeight;
        }

        public int getCollapsedHeight() {
            return collapsedHeight;
        }

        public boolean isLayoutPending() {
            return isLayoutPending;
        }

        public void setLayoutPending(boolean layoutPending) {
            isLayoutPending = layoutPending;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public void setExpandedHeight(int expandedHeight) {
            this.expandedHeight = expandedHeight;
        }

        public void setCollapsedHeight(int collapsedHeight) {
            this.collapsedHeight = collapsedHeight;
        }
    }
}
