/*
 * Shows a user's parking reservation history in a list, with an optional description line above or
 * in place of it. initViews binds the views, attaches the adapter and only then asks the presenter
 * to load reservations. The presenter answers through showReservations, which fills the adapter
 * and decides what the description label shows, or through showError, which opens a retry dialog.
 * The recycler view and label are lateinit and are set only in initViews, so both callbacks rely
 * on it having run with a non-null view.
 */
package com.cyvirel.app.mvp.car.reserve

import app.barcode.DrawableUtils
import app.util2.orDefault
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.dorlerio.aspardproject.app.R
import core.app.shared.mvp.car.reserve.ParkingHistoryAdapter
import core.app.shared.mvp.car.reserve.ParkingReservationHistoryPresenter
import core.app.shared.mvp.car.reserve.ParkingReservationHistoryView
import unnamed.DialogButtonListener

class ParkingReservationHistoryFragment : BaseMVPFragment<ParkingReservationHistoryPresenter>(),
        ParkingReservationHistoryView {

    private lateinit var recyclerView: RecyclerView
    private lateinit var tvServerDesc: TextView
    /**
     * Nullable, so showReservations skips the list update when initViews has not created the
     * adapter.
     */
    private var adapter: ParkingHistoryAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_parking_reservation_history
    }

    override fun createPresenter(): ParkingReservationHistoryPresenter {
        return ParkingReservationHistoryPresenter()
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        // Binding and the load request happen only for a non-null view.
        view?.let {
            recyclerView = it.findViewById(R.id.rv_parking_reservation_history)
            tvServerDesc = it.findViewById(R.id.tv_server_desc_parking_reservation_history)
            adapter = ParkingHistoryAdapter(activity)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
            // Requested last, so a result delivered at once already finds the adapter attached to
            // the list.
            presenter.loadReservations(activity)
        }
    }

    override fun showReservations(parkingReserveList: MutableList<ParkingHistoryItem>, description: String?) {
        // Shadowed as a var so the local empty-state text can replace the server description.
        var description = description
        adapter?.let {
            it.items = parkingReserveList
            it.notifyDataSetChanged()
        }
        // Example: an empty list with null or "" description shows the local empty-view string. An
        // empty list with server text keeps the server text. A non-empty list with no description
        // hides the label.
        if (parkingReserveList.isEmpty() && TextUtils.isEmpty(description)) {
            description = getString(R.string.desc_parking_reservation_empty_view)
        }
        if (!TextUtils.isEmpty(description)) {
            tvServerDesc.visibility = View.VISIBLE
            tvServerDesc.text = description
        } else {
            tvServerDesc.visibility = View.GONE
        }
        // The label's background is replaced only for an empty list; a non-empty list leaves
        // whatever background it already has.
        if (parkingReserveList.isEmpty()) {
            val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.rounded_transparent)
            DrawableUtils.setBackground(tvServerDesc, drawable, false)
        }
    }

    override fun showError(errorMessage: String?) {
        val builder = AnnounceDialog.builder()
        builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        builder.body = orDefault(errorMessage, getString(R.string.error_in_get_data))
        // The confirm (retry) button gets code 0 and the ignore button gets code 1, each paired
        // with this fragment.
        builder.confirmListener = DialogButtonListener(0, this)
        builder.confirmText = getString(R.string.retry)
        builder.ignoreListener = DialogButtonListener(1, this)
        builder.show(childFragmentManager, "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
