/*
 * Shows the details of one international trip and leads on to passenger entry. onCreate reads the
 * TripData argument and hands it to the view model. initViews builds the adapter from that trip,
 * and observeViewModel fills the adapter from the view model's items. Proceed sends trip
 * analytics, then starts PassengerActivity with a data pack from the view model. The binding lives
 * from onViewCreated to onDestroyView, and initViews dereferences it with !!.
 */
package ir.welvotra.android.interflight.presentation.ticketdetails

import app.base.LanguageManager
import extensions.ViewUtils
import com.dorlerio.aspardproject.app.R.layout as LayoutRes
import com.dorlerio.aspardproject.app.R.string as StringRes
import analytics.AnalyticsHub as Analytics
import databinding.FragmentTicketDetailsBinding
import ui.theme.ThemeController as ThemeManager
import home.BaseFragment
import ir.welvotra.android.interflight.presentation.ticketdetails.TicketDetailsAdapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.interflight.domain.model.TripData
import ir.welvotra.android.passengers.presentation.PassengerActivity

import javax.inject.Inject

internal class IFlightTicketDetailsFragment : BaseFragment(LayoutRes.fragment_tourism_if_details, true) {

    /**
     * Nullable so onDestroyView can drop the view references while the fragment instance lives on.
     */
    private var binding: FragmentTicketDetailsBinding? = null

    private val viewModel: IFlightTicketDetailsViewModel by viewModels()

    @Inject
    lateinit var themeManager: ThemeManager

    lateinit var btnBack: AppCompatImageView

    lateinit var pageTitle: TextView

    @Inject
    lateinit var languageManager: LanguageManager

    lateinit var btnProceed: APStickyBottomButton

    lateinit var rvDetails: RecyclerView

    private var adapter: TicketDetailsAdapter? = null

    /**
     * Assigned in onCreate, which runs before any view is created, so initViews and the click
     * handlers see it. It stays null if the argument is absent.
     */
    private var tripData: TripData? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentTicketDetailsBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViews(rootView: View) {
        btnBack = binding!!.toolbar.imageStart
        pageTitle = binding!!.toolbar.menueTitle
        btnProceed = binding!!.btnProceed
        rvDetails = binding!!.rvDetails

        // Missing trip data falls back to defaults. For example, a null passengerPack builds the
        // adapter for a total of 1 with 1 adult, 0 children and 0 infants, and isPersian false.
        adapter = TicketDetailsAdapter(
            ticketType = tripData?.ticketType,
            totalCount = tripData?.passengerPack?.totalCount ?: 1,
            adultCount = tripData?.passengerPack?.adultCount ?: 1,
            childCount = tripData?.passengerPack?.childCount ?: 0,
            infantCount = tripData?.passengerPack?.infantCount ?: 0,
            isPersian = tripData?.isPersianCalendar ?: false
        )

        rvDetails.adapter = adapter


        pageTitle.text = getString(StringRes.ap_tourism_trip_detail)
    }

    override fun setupListeners() {

        ViewUtils.setClickListener(btnBack) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        ViewUtils.setClickListener(btnProceed) {

            // The route fields come from the first data pack only, and missing strings are sent as
            // empty. Passenger counts use the same defaults as the adapter.
            Analytics.trackProceed(tripData?.selectedProposal?.payableTotalPrice,  //price
                tripData?.dataPacks?.get(0)?.origin?.code ?: "", // originAirportIata
                tripData?.dataPacks?.get(0)?.origin?.name ?: "", // originAirportName
                tripData?.dataPacks?.get(0)?.destination?.code ?: "", // destinationAirportIata
                tripData?.dataPacks?.get(0)?.destination?.name ?: "", // destinationAirportName
                tripData?.dataPacks?.get(0)?.destination?.country ?: "", // destinationCountryName
                tripData?.dataPacks?.get(0)?.origin?.country ?: "", // originCountryName
                tripData?.passengerPack?.adultCount ?: 1, // adultsCount
                tripData?.passengerPack?.childCount ?: 0, // childrenCount
                tripData?.passengerPack?.infantCount ?: 0, // infantsCount
                tripData?.dataPacks?.get(0)?.departureDate, // departureDate
                tripData?.dataPacks?.get(0)?.arrivalDate, // arrivalDate
                tripData?.ticketType, // ticketType
                tripData?.selectedProposal?.flightProposalId, // ticketId
            )

            // The passenger extra is built by the view model from the trip set in onCreate, not
            // from tripData directly.
            val intent = Intent(activity, PassengerActivity::class.java)
            intent.putExtra("arg_passenger_data", viewModel.getPassengerDataPack())
            startActivity(intent)
        }
    }

    override fun observeViewModel() {
        viewModel.items.observe(viewLifecycleOwner) {
            // An empty list is ignored, so the adapter keeps whatever items it already shows.
            if (it!!.isNotEmpty()) {
                adapter?.setItems(it)
            }
        }
    }

    /**
     * Pops this fragment off the navigation stack and returns true to report the back press as
     * handled.
     */
    override fun handleBackPress(): Boolean {
        findNavController().popBackStack()
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tripData = arguments?.getParcelable("arg_international_trip_data")

        // Passed even when null, so the view model always receives the argument's current value.
        viewModel.setTripData(tripData)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the binding does not hold the destroyed view; initViews reassigns it when the
        // view is recreated.
        binding = null
    }
}
