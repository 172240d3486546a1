package shared.app.core.mvp.raja;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvirel.app.mvp.raja.RajaPersonalInfoModel;
import com.cyvirel.app.mvp.raja.RajaTicketViewDetailResponse;
import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored train ticket's detail list: one label/value row a ticket field (number, route,
 * departure, wagon, price), then one row a passenger. Empty while ticketDetail is null.
 */
public class RajaTicketAdapter extends RecyclerView.Adapter<RajaTicketAdapter.RowViewHolder> {

    /**
     * Shows a ticket's barcode image (by its URL).
     */
    public interface BarcodeListener {
        void showBarcode(String code);
    }

    public RajaTicketViewDetailResponse ticketDetail;

    private final Context context;
    private final BarcodeListener listener;

    public RajaTicketAdapter(Context context, RajaTicketViewDetailResponse ticketDetail, BarcodeListener listener) {
        this.context = context;
        this.ticketDetail = ticketDetail;
        this.listener = listener;
    }

    private List<String[]> rows() {
        List<String[]> rows = new ArrayList<>();
        if (ticketDetail == null) {
            return rows;
        }
        rows.add(new String[]{context.getString(R.string.raja_ticket_number), ticketDetail.ticketNumber});
        rows.add(new String[]{context.getString(R.string.raja_ticket_route),
                ticketDetail.sourceStation + " - " + ticketDetail.destinationStation});
        rows.add(new String[]{context.getString(R.string.raja_ticket_departure),
                ticketDetail.getFormattedDepartureDateTime(context)});
        rows.add(new String[]{context.getString(R.string.raja_ticket_wagon), ticketDetail.wagonName});
        rows.add(new String[]{context.getString(R.string.raja_ticket_price), ticketDetail.totalPrice});
        if (ticketDetail.passengers != null) {
            for (RajaPersonalInfoModel passenger : ticketDetail.passengers) {
                rows.add(new String[]{context.getString(R.string.raja_ticket_passenger),
                        passenger.getFullName()});
            }
        }
        return rows;
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_raja_ticket_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        String[] row = rows().get(position);
        holder.label.setText(row[0]);
        holder.value.setText(row[1]);
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView value;

        RowViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.txt_raja_ticket_label);
            value = itemView.findViewById(R.id.txt_raja_ticket_value);
        }
    }
}
