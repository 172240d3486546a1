package shared.app.core.features.raja;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvirel.app.mvp.raja.RajaStationModel;
import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The station page's list: one row a station, by name; a tap hands the station to the listener.
 */
public class StationAdapter extends RecyclerView.Adapter<StationAdapter.StationViewHolder> {

    public List<RajaStationModel> items = new ArrayList<>();

    private final LayoutInflater inflater;
    private final StationClickListener listener;

    public StationAdapter(Context context, StationClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StationViewHolder(inflater.inflate(R.layout.item_raja_station, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StationViewHolder holder, int position) {
        RajaStationModel station = items.get(position);
        holder.name.setText(station.getName());
        holder.itemView.setOnClickListener(v -> listener.onStationClicked(station));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class StationViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        StationViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_raja_station_name);
        }
    }
}
