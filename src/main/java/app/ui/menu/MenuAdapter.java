package app.ui.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.extensions.DimensionUtils;

import menumodel.MenuItem2;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of one home menu page: each shows its logo above its name and reports taps to the
 * listener. Layout type 0 is a full-width list row; any other type is a grid cell, sized to
 * cellWidth pixels when that is positive.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    public interface OnMenuItemClickListener {
        void onItemClick(View view, MenuItem2 menuItem);
    }

    private final Context context;
    private final List<MenuItem2> items;
    private final int screenWidth;
    private final int bannerHeight;
    private final int cellWidth;
    private final int layoutType;
    private final OnMenuItemClickListener listener;

    public MenuAdapter(Context context, List items, int screenWidth, int bannerHeight, int cellWidth,
                       int layoutType, OnMenuItemClickListener listener) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : new ArrayList<MenuItem2>(items);
        this.screenWidth = screenWidth;
        this.bannerHeight = bannerHeight;
        this.cellWidth = cellWidth;
        this.layoutType = layoutType;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        int padding = DimensionUtils.dpToPx(8);
        row.setPadding(padding, padding, padding, padding);
        ImageView logo = new ImageView(context);
        int logoSize = DimensionUtils.dpToPx(40);
        TextView title = new TextView(context);
        if (layoutType == 0) {
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            title.setPaddingRelative(padding, 0, 0, 0);
        } else {
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            int width = cellWidth > 0 ? cellWidth : ViewGroup.LayoutParams.MATCH_PARENT;
            row.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            title.setGravity(Gravity.CENTER);
        }
        row.addView(logo, new LinearLayout.LayoutParams(logoSize, logoSize));
        row.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MenuViewHolder(row, logo, title);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        final MenuItem2 item = items.get(position);
        holder.title.setText(item.getName());
        if (!TextUtils.isEmpty(item.getLogo())) {
            coil.Coil.imageLoader(context).enqueue(new coil.request.ImageRequest.Builder(context)
                    .data(item.getLogo()).target(holder.logo).build());
        } else {
            holder.logo.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView title;

        MenuViewHolder(View itemView, ImageView logo, TextView title) {
            super(itemView);
            this.logo = logo;
            this.title = title;
        }
    }
}
