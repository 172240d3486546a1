/*
 * Drives the round-trip flight search form: it binds the views, opens picker dialogs as child
 * fragments and sends each picked value to a fragment-scoped TicketViewModel. The view model's
 * request data LiveData then redraws the route, return date, cabin and passenger fields and
 * enables or disables the search button. onAttachFragment makes this fragment the listener of each
 * picker, so results come back through the listener methods, which write into the view model.
 * currentInput is shared state: the From/To click handlers set it before opening the airport
 * picker, and onAirportSelected reads it to decide which end of the route gets the airport.
 */
package tr.com.telriro.android.flight.userinputs.roundtrip;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import ir.welvotra.android.core.ui.dialog.AppDialog;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import core.android.library.base.ui.FragmentOwner;
import extensions.ViewUtils;

import tr.com.telriro.android.flight.SpFlightActivity;
import tr.com.telriro.android.flight.SparseDayEntityArray;
import tr.com.telriro.android.flight.data.entity.AirportModel;
import tr.com.telriro.android.flight.data.entity.FlightCabin;
import tr.com.telriro.android.flight.data.entity.PassengerPack;
import tr.com.telriro.android.flight.data.entity.RequestData;
import tr.com.telriro.android.flight.data.entity.TicketType;
import tr.com.telriro.android.flight.widgets.InputTextView;
import tr.com.telriro.android.flight.widgets.RoutPackView;
import tr.com.telriro.android.flight.widgets.datepicker.DayEntity;

import com.dorlerio.aspardproject.app.R;
import flight.common.android.module.booking.CabinPickerDialog;
import flight.common.android.module.booking.DatePickerDialog;
import flight.common.android.module.booking.PassengerPickerDialog;
import flight.common.android.module.booking.ticket.airport.AirportPickerDialog;
import flight.common.android.module.booking.ticket.viewmodel.TicketViewModel;

public final class RoundTripFlightFragment extends FragmentOwner<SpFlightActivity> implements
						AirportPickerDialog.Listener, PassengerPickerDialog.Listener, CabinPickerDialog.Listener, AppDialog.ClickHandler, DatePickerDialog.Listener, RoutPackView.RoutPackListener {

	/**
	 * View fields are assigned only in initViews, so they are null until it has run; the listener
	 * and observer setup use them directly.
	 */
	public InputTextView arrivalInput;
	public InputTextView passengerCountInput;
	public InputTextView cabinInput;
	public MaterialButton swapButton;
	public RoutPackView packView;
	public Button searchButton;
	public ViewGroup loadingView;

	/**
	 * Built on the first getViewModel call with the host activity's factory and this fragment as
	 * owner, so the view model lives as long as this fragment rather than its view; the host must
	 * be an SpFlightActivity or the cast fails.
	 */
	public final Lazy viewModel = LazyKt.lazy(new Function0() {
		@Override
		public final TicketViewModel invoke() {
			ViewModel viewModel = new ViewModelProvider(RoundTripFlightFragment.this, ((SpFlightActivity)getHostActivity()).
								  getViewModelFactory()).get(TicketViewModel.class);
			return (TicketViewModel) viewModel;
		}
	});

	/**
	 * Marks which end of the route the airport picker currently fills.
	 */
	public enum Input {
		FROM,
		TO
	}

	/**
	 * Starts at FROM and is persisted under "current_input" so a picker still open across
	 * recreation updates the same end.
	 */
	public Input currentInput = Input.FROM;

	public RoundTripFlightFragment() {
		super(R.layout.sp_flight_round_trip_fragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.getString("current_input") != null) {
			// The value was written with name(), so valueOf maps it back exactly; a missing key
			// leaves the FROM default.
			currentInput = Input.valueOf(savedInstanceState.getString("current_input"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("current_input", currentInput.name());
	}

	@Override
	public void setupListeners() {
		// The route view forwards its departure, from, to, swap and remove clicks to the RoutPack
		// listener methods below.
		packView.setListener(this);

		ViewUtils.setClickListener(arrivalInput, new Function1() {
			@Override
			public final Object invoke(Object InputTextView) {
				onClick((InputTextView) InputTextView);
				return Unit.INSTANCE;
			}

			public final void onClick(InputTextView it) {
				// The return-date field opens the same picker as the departure field, since one
				// dialog edits both days.
				showDatePicker();
			}
		});

		ViewUtils.setClickListener(passengerCountInput, new Function1() {
			@Override
			public final Object invoke(Object InputTextView) {
				onClick((InputTextView) InputTextView);
				return Unit.INSTANCE;
			}

			public final void onClick(InputTextView it) {
				// Passes the current passenger pack, or null while no request data exists yet, so
				// the picker can start from the present choice.
				DialogFragment dialog = PassengerPickerDialog.Companion.newInstance(getViewModel().getRequestData().getValue() != null ? getViewModel().getRequestData().getValue().getPassengerPack() : null);
				FragmentManager childFragmentManager = getChildFragmentManager();
				dialog.show(childFragmentManager, null);
			}
		});

		ViewUtils.setClickListener(cabinInput, new Function1() {
			@Override
			public final Object invoke(Object InputTextView) {
				onClick((InputTextView) InputTextView);
				return Unit.INSTANCE;
			}

			public final void onClick(InputTextView it) {
                // Passes the available cabins plus the currently chosen cabin, which is null when
                // there is no request data.
                DialogFragment dialog = CabinPickerDialog.Companion.newInstance(getViewModel().getCabinData().getValue(),
						getViewModel().getRequestData().getValue() != null ? getViewModel().getRequestData().getValue().getFlightCabin() : null);
				FragmentManager childFragmentManager = getChildFragmentManager();
				dialog.show(childFragmentManager, null);
			}
		});

		ViewUtils.setClickListener(swapButton, new Function1() {
			@Override
			public final Object invoke(Object materialButton) {
				onClick((MaterialButton) materialButton);
				return Unit.INSTANCE;
			}

			public final void onClick(MaterialButton it) {
				// Only the view model changes here; the route view picks up the swap through the
				// request data observer.
				getViewModel().swapAirports();
			}
		});

		ViewUtils.setClickListener(searchButton, new Function1() {
			@Override
			public final Object invoke(Object Button) {
				onClick((Button) Button);
				return Unit.INSTANCE;
			}

			public final void onClick(Button it) {
				// Navigation happens right after starting the search and does not wait for its
				// result.
				getViewModel().search();
				NavHostFragment.findNavController(RoundTripFlightFragment.this).navigate(R.id.action_flightFragment_to_roundTripTicketResultFragment);
			}
		});
	}

	@Override
	public void observeData() {
		// Observers are tied to the view lifecycle, so they stop at onDestroyView and are not
		// stacked when the view is recreated.
		LiveData data1 = getViewModel().getRequestData();
		LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
		data1.observe(viewLifecycleOwner, new Observer() {
			@Override
			public final void onChanged(Object requestData) {
				RequestData data = (RequestData) requestData;
				if (data != null) {
					// Only the first data pack feeds the route view; each value falls back to null
					// when that pack or its field is missing.
					packView.setFrom(data.getDataPacks().get(0) != null && data.getDataPacks().get(0).getFrom() != null ? data.getDataPacks
										   ().get(0).getFrom().getCity() : null);
					packView.setTo(data.getDataPacks().get(0) != null && data.getDataPacks().get(0).getTo() != null ? data.getDataPacks
										   ().get(0).getTo().getCity() : null);
					packView.setDeparture(data.getDataPacks().get(0) != null && data.getDataPacks().get(0).getDepartureDay() != null ? data
										  .getDataPacks().get(0).getDepartureDay().getDescription(getContext()) : null);
					InputTextView input =
					arrivalInput;
					// InputTextView takes a label and a value; the value is null when no return
					// day is set.
					String string = getString(R.string.sp_general_return);
					input.setText(
					string, data.getArrivalDay() != null ? data.getArrivalDay().getDescription(getContext()) : null);
					InputTextView input1 =
					cabinInput;
					String string1 = getString(R.string.sp_flight_cabin);
					input1.setText(
					string1, data.getFlightCabin() != null ? data.getFlightCabin().getShortName() : null);
					PassengerPack pack = data.getPassengerPack();
					if (pack != null) {
						Context
						context = getContext();
						// With no context the method returns here, which also skips the passenger
						// label and the search button update for this emission.
						if (context == null) {
							return;
						}
						String s = pack.formatLabel(context);
						if (s != null) {
							InputTextView input2 = passengerCountInput;
							String string2 = getString(R.string.sp_flight_passenger);
							input2.setText(string2, s);
						}
					}
					// Re-evaluated on every change, so the button follows isBookable as fields are
					// filled or cleared.
					updateSearchButton(data);
				}
			}
		});
		LiveData data2 = getViewModel().getLoading();
		LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
		data2.observe(viewLifecycleOwner1, new Observer() {
			@Override
			public final void onChanged(Object b) {
				boolean booleanValue = ((Boolean) b).booleanValue();
				// Each emission shows or hides the progress overlay.
				setLoading(booleanValue);
			}
		});
		LiveData data3 = getViewModel().getErrorMessage();
		LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
		data3.observe(viewLifecycleOwner2, new Observer() {
			@Override
			public final void onChanged(Object num) {
				// The error LiveData carries a string resource id, which is resolved to text
				// before the retry dialog is shown.
				int resId = ((Number) num).intValue();
				String s = getString(resId);
				showErrorDialog(s);
			}
		});
	}

	public final void showDatePicker() {
		RequestData data = getViewModel().getRequestData().getValue();
		// A departure day is read only when request data, its pack list and the first pack exist;
		// otherwise the picker gets null.
		DayEntity departureDay = data != null && data.getDataPacks() != null && data.getDataPacks().get(0)
				!= null ? data.getDataPacks().get(0).getDepartureDay() : null;

		SparseDayEntityArray dayPack = new SparseDayEntityArray();
		// The departure day goes under key 0, the single leg, while the return day is passed
		// separately with TicketType.RoundTrip.
		dayPack.put(0, departureDay);
		DialogFragment dialog = DatePickerDialog.Companion.newInstance(dayPack,
						data != null ? data.getArrivalDay() : null, TicketType.RoundTrip);

		FragmentManager childFragmentManager = getChildFragmentManager();
		dialog.show(childFragmentManager, null);
	}

	@Override
	public void onAttachFragment(Fragment childFragment) {
		super.onAttachFragment(childFragment);
		// Listeners are set here rather than at creation, so dialogs that the child
		// FragmentManager restores after recreation are wired again too.
		if (childFragment instanceof AirportPickerDialog) {
			((AirportPickerDialog) childFragment).setListener(this);
		} else if (childFragment instanceof PassengerPickerDialog) {
			((PassengerPickerDialog) childFragment).setListener(this);
		} else if (childFragment instanceof CabinPickerDialog) {
			((CabinPickerDialog) childFragment).setListener(this);
		} else if (childFragment instanceof DatePickerDialog) {
			((DatePickerDialog) childFragment).setListener(this);
		} else if (childFragment instanceof AppDialog) {
			((AppDialog) childFragment).setClickHandler(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The request is refreshed and then marked as round trip on every resume; with no request
		// data yet the type is left unset.
		getViewModel().refresh();
		RequestData data = getViewModel().getRequestData().getValue();
		if (data != null) {
			data.setTicketType(TicketType.RoundTrip);
		}
	}

	@Override
	public void initViews(View view) {
		// Each lookup is cast to its expected widget type, so the layout ids must point to
		// matching views.
		View view1 = view.findViewById(R.id.pack_view);
		packView = (RoutPackView) view1;
		View view2 = view.findViewById(R.id.input_arrival);
		arrivalInput = (InputTextView) view2;
		View view3 = view.findViewById(R.id.input_passenger_count);
		passengerCountInput = (InputTextView) view3;
		View view4 = view.findViewById(R.id.input_cabin);
		cabinInput = (InputTextView) view4;
		View view5 = view.findViewById(R.id.btn_search_flight);
		searchButton = (Button) view5;
		View view6 = view.findViewById(R.id.sp_tourism_swap);
		swapButton = (MaterialButton) view6;
		View view7 = view.findViewById(R.id.lyt_progress);
		loadingView = (ViewGroup) view7;
	}

	// region RoutPack Listener
	@Override
	public void onDepartureClick(RoutPackView view) {
		showDatePicker();
	}

	@Override
	public void onToClick(RoutPackView view) {
		// currentInput must be set before the dialog opens because onAirportSelected reads it
		// later; it also chooses which airport list is offered.
		currentInput = Input.TO;
        DialogFragment dialog = AirportPickerDialog.Companion.newInstance(getViewModel().getAirports(currentInput), false);
		FragmentManager childFragmentManager = getChildFragmentManager();
		dialog.show(childFragmentManager, null);
	}

	@Override
	public void onFromClick(RoutPackView view) {
		currentInput = Input.FROM;
        // The boolean differs from onToClick's call: true here for the origin, false for the
        // destination.
        DialogFragment dialog = AirportPickerDialog.Companion.newInstance(getViewModel().getAirports(currentInput), true);
		FragmentManager childFragmentManager = getChildFragmentManager();
		dialog.show(childFragmentManager, null);
	}

	@Override
	public void onRemoveClick(RoutPackView view) {
		// No removal applies to a round trip's single route, so the interface default is used.
		RoutPackView.RoutPackListener.ListenerDefaults.onRemoveClick(this, view);
	}
	// endregion

	public final void setLoading(boolean loading) {
		if (loading) {
			// Toggles the overlay from the loading LiveData value.
			ViewUtils.show(loadingView);
		} else {
			ViewUtils.hide(loadingView);
		}
	}

	public final void updateSearchButton(RequestData dataPack) {
		// The view model's request data decides bookability; the fragment only mirrors it.
		searchButton.setEnabled(dataPack.isBookable());
	}

	// region AirportDialog,PassengerPickerDialog,CabinPickerDialog,DatePickerDialog listeners
	@Override
	public void onAirportSelected(AirportModel airportModel) {
		// Applies the airport to whichever end currentInput marks at the time the selection
		// arrives.
		getViewModel().setAirport(currentInput, airportModel);
	}

	@Override
	public void onPassengerPackSelected(PassengerPack passengerPack) {
		getViewModel().setPassengerPack(passengerPack);
	}

	@Override
	public void onCabinSelected(FlightCabin cabin) {
		getViewModel().setCabin(cabin);
	}

	@Override
	public void onDaysSelected(SparseArray<DayEntity> days, DayEntity arrivalDay) {
		// Departure days keyed by leg and the return day go to the view model together.
		getViewModel().setDays(days, arrivalDay);
	}
	// endregion

	// region RoutPack Listener
	@Override
	public void onSwapClick(RoutPackView view) {
		getViewModel().swapAirports();
	}
	// endregion

	public final void showErrorDialog(String message) {
		String string = getString(R.string.sp_general_error);
        // The tag "action_retry_sync" lets onButtonClick recognise this dialog; its two buttons
        // read Retry and Return.
        DialogFragment dialog = AppDialog.Companion.newInstance(string, message, getString(R.string.sp_general_retry), getString(R.string.sp_general_return), null, null, null, null, null);
		FragmentManager childFragmentManager = getChildFragmentManager();
		dialog.show(childFragmentManager, "action_retry_sync");
	}

	@Override
	public boolean onButtonClick(AppDialog appDialog, int buttonId) {
		// Returns false for the retry dialog after acting on it, true for any other tagged dialog
		// and false when the dialog has no tag.
		String tag = appDialog.getTag();
		if (tag != null) {
			if (tag.hashCode() == -581233797 && tag.equals("action_retry_sync")) {
				// The first action button retries the sync; any other button leaves the screen.
				if (buttonId == R.id.btn_dialog_action_1) {
					getViewModel().retrySync();
				} else {
					navigateBack();
				}
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public void clearViewCache() {
		// Clears any cached views so none outlive the destroyed view hierarchy.
		HashMap hashMap = viewCache;
		if (hashMap != null) {
			hashMap.clear();
		}
	}

	public final TicketViewModel getViewModel() {
		// Triggers the lazy creation on first call and returns the same instance afterwards.
		return (TicketViewModel) viewModel.getValue();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs after the base class tears down the view, dropping cached references to it.
		clearViewCache();
	}

    public HashMap viewCache;
}
