/*
 * Shows bound plates in a RecyclerView, or a single placeholder row when there are none.
 * getItemCount and getItemViewType both treat a null or empty list as one row, whose type comes
 * from loadStatus: loading, error or empty. setItems stores the list and marks the load
 * successful, while setLoading and setLoadFailed change only the status, so a list already holding
 * items keeps showing them. Item rows report remove and buy-plan taps through PlateActionListener,
 * and the error row's retry tap goes to ErrorRetryListener.
 */
package com.cyvirel.app.mvp.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvirel.app.models.car.BindedPlate;
import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.views.widgets.APCarPlateView;
import com.cyvirel.app.views.widgets.ApKeyValueView;

import java.util.List;

import listeners.ClickListenerFactory;
import listeners.SafeClickListener;
import resources.ActivityLayouts;
import resources.IdRes;
import resources.StringIds;

public class BindedPlateAdapter extends RecyclerView.Adapter<BindedPlateAdapter.BindedPlateViewHolder> {

    public Context context;
    public List<BindedPlate> items;

    /**
     * View type ids that getItemViewType returns and onCreateViewHolder switches on.
     */
    public final int TYPE_EMPTY = 1;
    public final int TYPE_ITEM = 2;
    public final int TYPE_ERROR = 3;
    public final int TYPE_LOADING = 4;

    /**
     * Starts as LOADING, so until setItems or setLoadFailed is called the list shows one loading
     * row.
     */
    public LoadStatus loadStatus = LoadStatus.LOADING;
    public PlateActionListener listener;
    public ErrorRetryListener errorListener;

    public BindedPlateAdapter(Context context, PlateActionListener listener, ErrorRetryListener errorListener) {
        this.context = context;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public BindedPlateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_ITEM has no case here; it, and any unexpected type, falls through to the item
        // layout below.
        switch (viewType) {
            case TYPE_EMPTY:
                return new EmptyViewHolder(LayoutInflater.from(getContext()).inflate(ActivityLayouts.item_empty_view, parent, false));
            case TYPE_ERROR:
                return new ErrorViewHolder(LayoutInflater.from(getContext()).inflate(ActivityLayouts.item_binded_plate_error, parent, false));
            case TYPE_LOADING:
                return new LoadingViewHolder(LayoutInflater.from(getContext()).inflate(ActivityLayouts.item_binded_plate_loading, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(ActivityLayouts.item_binded_plate, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Status matters only when there is nothing to show; a non-empty list yields TYPE_ITEM at
        // every position, whatever loadStatus is.
        if (items == null || items.size() == 0) {
            if (loadStatus == LoadStatus.LOADING) {
                return TYPE_LOADING;
            } else if (loadStatus == LoadStatus.FAILED) {
                return TYPE_ERROR;
            } else {
                return TYPE_EMPTY;
            }

        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(BindedPlateViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) {
            // One slot for the loading, error or empty row; this has to agree with
            // getItemViewType's empty check.
            return 1;
        }
        return items.size();
    }

    /**
     * Passing null or an empty list shows the empty row, because the status becomes SUCCESSFUL.
     */
    public void setItems(List<BindedPlate> items) {
        this.items = items;
        loadStatus = LoadStatus.SUCCESSFUL;
        notifyDataSetChanged();
    }

    public void setLoadFailed() {
        loadStatus = LoadStatus.FAILED;
        notifyDataSetChanged();
    }

    public void setLoading() {
        loadStatus = LoadStatus.LOADING;
        notifyDataSetChanged();
    }

    public enum LoadStatus {
        SUCCESSFUL,
        FAILED,
        LOADING
    }

    public interface PlateActionListener {

        void onRemovePlate(BindedPlateAdapter adapter, BindedPlate plate);

        void onBuyTrafficPlan(BindedPlate plate);

    }

    public interface ErrorRetryListener {
        void onRetry();
    }

    public Context getContext() {
        return context;
    }

    public List<BindedPlate> getItems() {
        return items;
    }

    public class ItemViewHolder extends BindedPlateViewHolder {

        public TextView titleText;
        public APCarPlateView carPlateView;
        public ApKeyValueView dateView;
        public Button removeButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);

            // Attached once per holder. The position is read at click time because a recycled
            // holder may now show another item, and NO_POSITION means the row is not currently
            // bound to a position.
            itemView.findViewById(IdRes.btn_buy_traffic_plan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onBuyTrafficPlan(items.get(position));
                    }
                }
            });

        }

        public final void bindViews(View itemView) {
            titleText = (TextView) itemView.findViewById(IdRes.tv_plate_title);
            carPlateView = (APCarPlateView) itemView.findViewById(IdRes.cpv_plate);
            dateView = (ApKeyValueView) itemView.findViewById(IdRes.kv_added_date);
            removeButton = (Button) itemView.findViewById(IdRes.bt_remove_plate);
        }

        @Override
        public void bind() {

            final BindedPlate item = items.get(getAdapterPosition());
            titleText.setText(item.getTitle());

            // getPlate can return null; both plate fields are then cleared so a recycled view
            // doesn't keep the previous row's plate.
            Plate p = item.getPlate(getContext());
            if (p != null) {
                // Joins the three-digit part, letter and two-digit part. For a plate parsed from
                // "12-05-345-67" this gives "345" + letter + "12", with area code "67".
                carPlateView.setMiddleNo(p.getThreeDigit() + p.getAlphabet() + p.getTwoDigit());
                carPlateView.setAreaCode(p.getAreaCode());
            } else {
                carPlateView.setMiddleNo("");
                carPlateView.setAreaCode("");
            }

            dateView.setKey(getContext().getString(StringIds.lbl_submit_date));
            dateView.setValue(item.getDate());

            if (listener != null) {
                // Recreated on each bind so the click uses the item this holder currently shows.
                removeButton.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        listener.onRemovePlate(BindedPlateAdapter.this, item);
                    }
                });
            }
        }
    }

    public abstract static class BindedPlateViewHolder extends RecyclerView.ViewHolder {


        public BindedPlateViewHolder(final View itemView) {
            super(itemView);
        }

        public abstract void bind();

    }

    public class EmptyViewHolder extends BindedPlateViewHolder {

        public TextView emptyText;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyText = (TextView) itemView.findViewById(IdRes.txt_error);
            // Text is set once here; bind does nothing because the empty row has no per-position
            // data.
            emptyText.setText(getContext().getResources().getString(StringIds.car_service_no_item));

        }

        @Override
        public void bind() {

        }

    }


    public class ErrorViewHolder extends BindedPlateViewHolder implements View.OnClickListener {

        public ErrorViewHolder(View itemView) {
            super(itemView);
            // The retry button is wrapped in ClickListenerFactory's listener, the same wrapper used for the
            // other buttons here.
            itemView.findViewById(IdRes.item_binded_plate_error_bt).setOnClickListener(ClickListenerFactory.create(this));

        }

        @Override
        public void bind() {

        }

        /**
         * Only notifies the listener; the status stays FAILED until setLoading or setItems is
         * called.
         */
        @Override
        public void onClick(View view) {
            if (errorListener != null) {
                errorListener.onRetry();
            }
        }
    }

    public class LoadingViewHolder extends BindedPlateViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind() {

        }

    }

}
