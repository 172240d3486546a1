/*
 * Shows a two-column grid of test actions that call a bound OTP service and report what comes back
 * in toasts. The constructor fills the icon and label tables, and onCreate turns them into items
 * for NeshanAdapter. onStart binds OtpService, and serviceConnection stores the binder in
 * otpBinder. A tap goes from the adapter to onItemClick, which calls the binder, launches any
 * returned PendingIntent for a result, and lets onActivityResult format the returned extras. Until
 * the connection arrives, otpBinder is null and the binder-backed items do nothing.
 */
package com.cyvirel.app.activities;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlerio.aspardproject.app.R;
import base.BaseActivity;
import com.cyvirel.app.otp.OtpServiceBinder;
import com.cyvirel.app.views.RtlGridLayoutManager;

import ir.welvotra.android.core.otp.activity.MainOtpActivity;
import ir.welvotra.android.core.otp.models.OtpType;
import ir.welvotra.android.core.otp.service.OtpService;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DummyNeshanDashboard extends BaseActivity {
    /**
     * Request code for the status and registration flows (indexes 1 and 4–7); onActivityResult
     * matches incoming results against it.
     */
    public static final int otpRequestCode = 1010;

	/**
	 * Only an OtpServiceBinder is kept; any other IBinder leaves otpBinder null, so every
	 * binder-backed item becomes a no-op.
	 */
	public final ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
            DummyNeshanDashboard.this.otpBinder =
                    (service instanceof OtpServiceBinder) ? (OtpServiceBinder)service : null;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Runs when the service connection is lost; clearing the field sends later clicks
			// through the null checks instead of into a dead binder.
			DummyNeshanDashboard.this.otpBinder = null;
		}
	};

	/**
	 * Set only between onServiceConnected and onStop or onServiceDisconnected. Each use in
	 * onItemClick copies it to a local and null-checks it first.
	 */
	@Nullable
    public OtpServiceBinder otpBinder;

    /**
     * Keyed by item index, with entries only for 0–5; SparseIntArray.get returns 0 for a missing
     * key, so items 6 and 7 get icon resource 0.
     */
    public final SparseIntArray iconResIds;
    /**
     * Its keys 0–7 are the indexes onItemClick switches on, and its size sets how many grid items
     * are built.
     */
    public final SparseArray<String> operationNames;

    /**
     * A separate request code for the getOtp flow (index 2), so onActivityResult can tell it apart
     * from otpRequestCode.
     */
    public final int cardRequestCode = 25025;

	public RecyclerView recyclerView;

    /**
     * Both tables are filled here, so they are ready before onCreate calls setupRecyclerView.
     */
    public DummyNeshanDashboard() {
        SparseIntArray icons = new SparseIntArray();
        icons.put(0, R.drawable.ic_eftetah_hesab);
        icons.put(1, R.drawable.ic_estelam_sheba);
        icons.put(2, R.drawable.ic_surat_hesab);
        icons.put(3, R.drawable.ic_mafghudi);
        icons.put(4, R.drawable.ic_monde_hesab);
        icons.put(5, R.drawable.ic_nerkhe_arz);
        iconResIds = icons;
        SparseArray<String> names = new SparseArray<>();
        names.put(0, "getNeshaanOtpStatus");
        names.put(1, "registerNeshaanOtp");
        names.put(2, "getNeshaanOtp");
        names.put(3, "Native");
        names.put(4, "Register Melli Ramz1");
        names.put(5, "Register Melli Ramz2");
        names.put(6, "Register Egtesad Ramz1");
        names.put(7, "Register Egtesad Ramz2");
        operationNames = names;
    }

	/**
	 * Scales by the system display density; at density 2.0, 24 dp gives 48 px. SpacingDecoration
	 * truncates the result to int.
	 */
	public final float dpToPx(final float dp) {
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}

	/**
	 * Must run after setContentView, because it looks up R.id.recycler in the inflated layout.
	 */
	public final void setupRecyclerView() {
		recyclerView = findViewById(R.id.recycler);

        final List<DummyNeshanItem> items = new ArrayList<>();

        // Builds one item per label, with i running from 0 to size - 1; with 8 labels this yields
        // items 0..7 in key order.
        int size = this.operationNames.size();
        // An empty label table leaves the list empty and the grid shows no items.
        if (size > 0) {
            int i = 0;
            do {
                int next = i + 1;
                int iconResId = this.iconResIds.get(i);
                String name = this.operationNames.get(i);
                items.add(new DummyNeshanItem(i, iconResId, name));
                if (next >= size) {
                    break;
                }
                i = next;
            } while (true);
        }
		// The header's switch and button callbacks go to a listener that does nothing.
		final Function1<Boolean, Unit> activationCallback = NoopToggleListener.INSTANCE;
		// Bridges adapter clicks into onItemClick; the adapter passes the DummyNeshanItem that was
		// tapped.
		final Function1<DummyNeshanItem, Unit> itemClickCallback = new Function1<DummyNeshanItem, Unit>() {
			@Override
            public Unit invoke(DummyNeshanItem dummyNeshanItem) {
                // startIntentSenderForResult declares a checked exception
                try {
                    onItemClick(dummyNeshanItem);
                } catch (IntentSender.SendIntentException e) {
                    // Function1.invoke cannot declare the checked exception, so a failed
                    // PendingIntent send propagates unchecked out of the click listener.
                    throw new RuntimeException(e);
                }
                return Unit.INSTANCE;
            }

            // Dispatches on the item index. Items 1, 2 and 4–7 ask the binder for a Bundle, read a
            // PendingIntent under "get_otp_pending_intent", and start it for a result. Index 0
            // shows status in a toast, and index 3 opens an activity directly.
            public final void onItemClick(@NotNull final DummyNeshanItem dummyNeshan) throws IntentSender.SendIntentException {
                int index = dummyNeshan.getIndex();

                PendingIntent pendingIntent = null;
                Object foundIntent = null;
                Bundle statusBundle = null;
                if (index == 0) {
                    OtpServiceBinder binder = DummyNeshanDashboard.this.otpBinder;
                    if (binder != null) {
                        // This call's returned Bundle is not kept; only the second query below
                        // feeds the toast.
                        binder.getOtpStatus(OtpType.NESHAAN.getId(), null, null);
                    }
                    OtpServiceBinder statusBinder = DummyNeshanDashboard.this.otpBinder;
                    if (statusBinder != null) {
                        // A null binder or a null reply leaves statusBundle null, and the toast
                        // then shows "null" for both fields.
                        statusBundle = statusBinder.getOtpStatus(OtpType.CARD_PIN2.getId(), "603799", "2412");
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("status: ");
                    sb.append(statusBundle == null ? null : statusBundle.getString("key_bundle_status"));
                    sb.append("\n");
                    sb.append("flow type: ");
                    // When statusBundle is null, foundIntent is still null in this branch, so
                    // StringBuilder appends "null".
                    sb.append(statusBundle != null ? statusBundle.getString("key_flow_type") : foundIntent);
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(DummyNeshanDashboard.this, sb.toString(), 0).show();
                } else if (dummyNeshan.getIndex() == 1) {
                    OtpServiceBinder binder = DummyNeshanDashboard.this.otpBinder;
                    // Registration for the NESHAAN type with null string arguments and a false
                    // flag; a null binder yields a null result.
                    Bundle result = binder == null ? null : binder.registerOtp(OtpType.NESHAAN.getId(), null, null, false);
                    if (result != null) {
                        // getParcelable returns null when the key is absent; that null then stops
                        // the launch below.
                        pendingIntent = (PendingIntent)result.getParcelable("get_otp_pending_intent");
                        foundIntent = pendingIntent;
                    }
                    // foundIntent always holds the same reference as pendingIntent, so this is
                    // effectively a null check on pendingIntent.
                    if (foundIntent != null) {
                        IntentSender intentSender = pendingIntent.getIntentSender();
                        // The outcome comes back through onActivityResult under otpRequestCode.
                        DummyNeshanDashboard.this.startIntentSenderForResult(intentSender, DummyNeshanDashboard.otpRequestCode, null, 0, 0, 0);
                    }
                } else if (dummyNeshan.getIndex() == 2) {
                    OtpServiceBinder binder = DummyNeshanDashboard.this.otpBinder;
                    Bundle result = binder == null ? null : binder.getOtp(OtpType.NESHAAN.getId(), null, null, false);
                    if (result != null) {
                        pendingIntent = (PendingIntent)result.getParcelable("get_otp_pending_intent");
                        foundIntent = pendingIntent;
                    }
                    if (foundIntent != null) {
                        IntentSender intentSender = pendingIntent.getIntentSender();
                        // Uses cardRequestCode, so the result lands in the second branch of
                        // onActivityResult.
                        DummyNeshanDashboard.this.startIntentSenderForResult(intentSender, DummyNeshanDashboard.this.cardRequestCode, null, 0, 0, 0);
                        // Passing 0 for both animations turns off the transition for this launch.
                        DummyNeshanDashboard.this.overridePendingTransition(0, 0);
                    }
                } else if (dummyNeshan.getIndex() == 3) {
                    // Needs no binder, so it works even before the service connects.
                    DummyNeshanDashboard.this.startActivity(new Intent(DummyNeshanDashboard.this, MainOtpActivity.class));
                } else if (dummyNeshan.getIndex() == 4) {
                    OtpServiceBinder binder = DummyNeshanDashboard.this.otpBinder;
                    // Indexes 4–7 repeat index 1 but register a card type with explicit string
                    // arguments; each routes its result to otpRequestCode.
                    Bundle result = binder == null ? null : binder.registerOtp(OtpType.CARD_PIN1.getId(), "603799", "1234", false);
                    if (result != null) {
                        pendingIntent = (PendingIntent)result.getParcelable("get_otp_pending_intent");
                        foundIntent = pendingIntent;
                    }
                    if (foundIntent != null) {
                        IntentSender intentSender = pendingIntent.getIntentSender();
                        DummyNeshanDashboard.this.startIntentSenderForResult(intentSender, DummyNeshanDashboard.otpRequestCode, null, 0, 0, 0);
                    }
                } else if (dummyNeshan.getIndex() == 5) {
                    OtpServiceBinder binder = DummyNeshanDashboard.this.otpBinder;
                    Bundle result = binder == null ? null : binder.registerOtp(OtpType.CARD_PIN2.getId(), "603799", "1234", false);
                    if (result != null) {
                        pendingIntent = (PendingIntent)result.getParcelable("get_otp_pending_intent");
                        foundIntent = pendingIntent;
                    }
                    if (foundIntent != null) {
                        IntentSender intentSender = pendingIntent.getIntentSender();
                        DummyNeshanDashboard.this.startIntentSenderForResult(intentSender, DummyNeshanDashboard.otpRequestCode, null, 0, 0, 0);
                    }
                } else if (dummyNeshan.getIndex() == 6) {
                    OtpServiceBinder binder = DummyNeshanDashboard.this.otpBinder;
                    Bundle result = binder == null ? null : binder.registerOtp(OtpType.CARD_PIN1.getId(), "627412", "1234", false);
                    if (result != null) {
                        pendingIntent = (PendingIntent)result.getParcelable("get_otp_pending_intent");
                        foundIntent = pendingIntent;
                    }
                    if (foundIntent != null) {
                        IntentSender intentSender = pendingIntent.getIntentSender();
                        DummyNeshanDashboard.this.startIntentSenderForResult(intentSender, DummyNeshanDashboard.otpRequestCode, null, 0, 0, 0);
                    }
                } else if (dummyNeshan.getIndex() == 7) {
                    OtpServiceBinder binder = DummyNeshanDashboard.this.otpBinder;
                    Bundle result = binder == null ? null : binder.registerOtp(OtpType.CARD_PIN2.getId(), "627412", "1234", false);
                    if (result != null) {
                        pendingIntent = (PendingIntent)result.getParcelable("get_otp_pending_intent");
                        foundIntent = pendingIntent;
                    }
                    if (foundIntent != null) {
                        IntentSender intentSender = pendingIntent.getIntentSender();
                        DummyNeshanDashboard.this.startIntentSenderForResult(intentSender, DummyNeshanDashboard.otpRequestCode, null, 0, 0, 0);
                    }
                }
            }
		};

		// The adapter keeps a reference to items rather than copying the list.
		final NeshanAdapter adapter = new NeshanAdapter(items, activationCallback, itemClickCallback);
		recyclerView.setAdapter(adapter);

		// The same span count goes to the layout manager, span lookup and decoration, so the
		// header width and the column math agree.
		final int spanCount = 2;
		// Vertical scrolling, not reversed.
		final RtlGridLayoutManager layoutManager = new RtlGridLayoutManager(
				this,
				spanCount,
                GridLayoutManager.VERTICAL,
				false
		);
		layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(adapter, spanCount));
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new SpacingDecoration(adapter, this, spanCount));
	}

	// Status bar color
	public final void applyStatusBarColor() {
		// Window.setStatusBarColor exists only from API 21, so the check keeps older devices from
		// calling a missing method.
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			final Window window = getWindow();
			if (window != null) {
				window.setStatusBarColor(Color.parseColor("#3D3A3C"));
			}
		}
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are ignored apart from the super call.
        if (requestCode == DummyNeshanDashboard.otpRequestCode) {
            // Only result code 1 (Activity.RESULT_FIRST_USER) produces a toast; RESULT_OK (-1) and
            // RESULT_CANCELED (0) show nothing.
            if (resultCode == 1) {
                StringBuilder result = new StringBuilder();
                result.append("");
                result.append("status: ");
                // A null data Intent makes each field read "null" rather than throwing.
                result.append(data == null ? null : data.getStringExtra("result_key_status"));
                result.append("\n");

                result.append("bin: ");
                result.append(data == null ? null : data.getStringExtra("result_key_bin"));
                result.append("\n");

                result.append("last4: ");
                result.append(data == null ? null : data.getStringExtra("result_key_last4"));
                result.append("\n");

                result.append("flow type: ");
                result.append(data == null ? null : data.getStringExtra("result_key_flow_type"));
                result.append("\n");

                result.append("otp: ");
                result.append(data != null ? data.getStringExtra("result_key_otp") : null);
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(this, result.toString(), 1).show();
            }
        } else if (requestCode == this.cardRequestCode && resultCode == 1) {
            StringBuilder result = new StringBuilder();
            result.append("");
            result.append("status: ");
            result.append(data == null ? null : data.getStringExtra("result_key_status"));
            result.append("\n");

            result.append("bin: ");
            result.append(data == null ? null : data.getStringExtra("result_key_bin"));
            result.append("\n");

            result.append("last4: ");
            result.append(data == null ? null : data.getStringExtra("result_key_last4"));
            result.append("\n");

            result.append("flow type: ");
            result.append(data == null ? null : data.getStringExtra("result_key_flow_type"));
            result.append("\n");

            result.append("otp: ");
            result.append(data != null ? data.getStringExtra("result_key_otp") : null);
            Toast.makeText(this, result.toString(), Toast.LENGTH_LONG).show();
        }
    }

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to exist before setupRecyclerView looks up the RecyclerView.
		setContentView(R.layout.activity_dummy_neshan_dashboard);

		applyStatusBarColor();
		setupRecyclerView();
	}

	@Override
	public void onStart() {
		super.onStart();
		Intent intent = new Intent(this, OtpService.class);
		// BIND_AUTO_CREATE starts the service if needed. The binder arrives asynchronously through
		// serviceConnection, so otpBinder may still be null just after this returns.
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onStop() {
		// Unbinding must match the bind in onStart. Unbinding does not call onServiceDisconnected,
		// so otpBinder is cleared here.
		unbindService(serviceConnection);
		otpBinder = null;
		super.onStop();
	}

	/**
	 * One grid entry: index drives onItemClick's dispatch, iconRes and text fill the cell.
	 * Equality compares all three fields.
	 */
	public static final class DummyNeshanItem {
        public final int index;
        public final int iconRes;
        public final String text;

        public DummyNeshanItem(int index, int iconRes, String text) {
            super();
            this.index = index;
            this.iconRes = iconRes;
            this.text = text;
        }

        public final int getIndex() {
            return this.index;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof DummyNeshanItem)) {
                return false;
            } else {
                DummyNeshanItem dummyNeshan = (DummyNeshanItem)object;
                if (this.index != dummyNeshan.index) {
                    return false;
                } else if (this.iconRes != dummyNeshan.iconRes) {
                    return false;
                } else if (!Intrinsics.areEqual(this.text, dummyNeshan.text)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the fields with the usual multiply-by-31 scheme; e.g. index 1, iconRes 2
            // and a text hash of 3 give (1*31+2)*31+3 = 1026.
            return (this.index * 31 + this.iconRes) * 31 + this.text.hashCode();
        }

        @Override
        public String toString() {
            return "DummyNeshan(i=" + this.index + ", icon=" + this.iconRes + ", text=" + this.text + ')';
        }
    }

    /**
     * Puts an optional header at position 0 when inactiveShown or activeShown is set, which shifts
     * every item one position down. Header holders carry the switch or button; all other positions
     * use IconItemHolder.
     */
    public static final class NeshanAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final List<DummyNeshanItem> items;
        public final Function1<Boolean, Unit> activationCallback;
        public final Function1<DummyNeshanItem, Unit> itemClickCallback;
        /**
         * View type ids: inactiveType is 1 and defaultType is 2; activeType stays at int's default
         * 0 unless assigned.
         */
        public final int inactiveType;
        public final int defaultType;
        public int activeType;
        /**
         * These two flags alone decide whether position 0 is a header; getItemCount,
         * getItemViewType and both bind paths read them.
         */
        public boolean inactiveShown;
        public boolean activeShown;


        /**
         * Holds the image and label views of one grid cell.
         */
        public static final class IconItemHolder extends RecyclerView.ViewHolder {
            @NotNull
            public final ImageView iconView;
            @NotNull
            public final TextView titleView;

            public IconItemHolder(@NotNull View itemView) {
                super(itemView);
                this.iconView = (ImageView)itemView.findViewById(R.id.image);
                this.titleView = (TextView)itemView.findViewById(R.id.text);
            }

            @NotNull
            public final ImageView getIconView() {
                return this.iconView;
            }

            @NotNull
            public final TextView getTitleView() {
                return this.titleView;
            }
        }

        /**
         * Header holder whose switch reports deactivation.
         */
        public static final class SwitchItemHolder extends RecyclerView.ViewHolder {
            @NotNull
            public final Switch switchView;

            public SwitchItemHolder(@NotNull View itemView) {
                super(itemView);
                this.switchView = (Switch)itemView.findViewById(
                        R.id.switch_delete_neshan_otp);
            }

            @NotNull
            public final Switch getSwitchView() {
                return this.switchView;
            }
        }

        /**
         * Header holder whose button reports activation.
         */
        public static final class ButtonItemHolder extends RecyclerView.ViewHolder {
            @NotNull
            public final Button button;

            public ButtonItemHolder(@NotNull View itemView) {
                super(itemView);
                this.button = (Button)itemView.findViewById(R.id.btn_activate_neshan);
            }

            @NotNull
            public final Button getButton() {
                return this.button;
            }
        }

        public NeshanAdapter(@NotNull List<DummyNeshanItem> items,
                             @NotNull Function1<? super Boolean, Unit> activationCallback,
                             @Nullable Function1<? super DummyNeshanItem, Unit> itemClickCallback) {
            super();
            this.items = items;
            this.activationCallback = (Function1<Boolean, Unit>)activationCallback;
            this.itemClickCallback = (Function1<DummyNeshanItem, Unit>)itemClickCallback;
            this.inactiveType = 1;
            this.defaultType = 2;
        }

        /**
         * Only unchecking reaches the callback, with false; checking the switch is ignored.
         */
        public static final void onSwitchChanged(NeshanAdapter this0, CompoundButton buttonView, boolean isChecked) {
            if (!isChecked) {
                this0.getActivationCallback().invoke(false);
            }
        }

        /**
         * Every press of the button sends true to the callback.
         */
        public static final void onActivateClicked(NeshanAdapter this0, View view) {
            this0.getActivationCallback().invoke(true);
        }

        /**
         * Turns the holder's adapter position into a list index by removing the header offset;
         * e.g. position 3 with a header maps to item 2. Without a header, an unbound holder's -1
         * (NO_POSITION) is skipped.
         */
        public static final void onItemClicked(NeshanAdapter adapter, IconItemHolder iconItemHolder, View view) {
            int adapterPosition;
            if (adapter.inactiveShown || adapter.activeShown) {
                adapterPosition = iconItemHolder.getAdapterPosition() - 1;
            } else {
                adapterPosition = iconItemHolder.getAdapterPosition();
            }
            if (adapterPosition != -1) {
                Function1<DummyNeshanItem, Unit> function1 = adapter
                        .getItemClickCallback();
                if (function1 != null) {
                    function1.invoke(adapter.getItems().get(adapterPosition));
                }
            }
        }

        @NotNull
        public final Function1<Boolean, Unit> getActivationCallback() {
            return this.activationCallback;
        }

        @Nullable
        public final Function1<DummyNeshanItem, Unit> getItemClickCallback() {
            return this.itemClickCallback;
        }

        @NotNull
        public final List<DummyNeshanItem> getItems() {
            return this.items;
        }

        /**
         * Reports whether position 0 is a header, so the span lookup and the decoration can apply
         * the same shift as the adapter.
         */
        public final boolean hasExtraRow() {
            return this.inactiveShown || this.activeShown;
        }

        /**
         * Item count plus one header row when either flag is set; 8 items with a header give 9.
         */
        @Override
        public int getItemCount() {
            int i;
            if (!this.inactiveShown) {
                if (!this.activeShown) {
                    i = 0;
                    return this.items.size() + i;
                }
            }
            i = 1;
            return this.items.size() + i;
        }

        @Override
        public int getItemViewType(int position) {
            int viewType;
            if (position == 0 && this.inactiveShown) {
                viewType = this.activeType;
            } else if (position == 0 && this.activeShown) {
                viewType = this.inactiveType;
            } else {
                viewType = this.defaultType;
            }
            return viewType;
        }

        @Override
        @NotNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // Inflates without attaching (false), so RecyclerView adds the view itself.
            if (viewType == this.activeType) {
                Object object = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_dummy_neshan_active, parent, false);
                viewHolder = (RecyclerView.ViewHolder)new SwitchItemHolder((View)object);
            } else if (viewType == this.inactiveType) {
                Object object2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_dummy_neshan_inactive, parent, false);
                viewHolder = (RecyclerView.ViewHolder)new ButtonItemHolder((View)object2);
            } else {
                Object object3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_dummy_neshan, parent, false);
                viewHolder = (RecyclerView.ViewHolder)new IconItemHolder((View)object3);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SwitchItemHolder) {
                SwitchItemHolder holder2 = (SwitchItemHolder)holder;
                // The listener is set before setChecked(true), so that call fires it with true,
                // which onSwitchChanged ignores.
                holder2.getSwitchView().setOnCheckedChangeListener((buttonView, isChecked) -> {
                    NeshanAdapter.onSwitchChanged(this, buttonView, isChecked);
                });
                holder2.getSwitchView().setChecked(true);

            } else if (holder instanceof ButtonItemHolder) {
                ButtonItemHolder buttonItemHolder = (ButtonItemHolder)holder;
                buttonItemHolder.getButton().setOnClickListener(view -> {
                    NeshanAdapter.onActivateClicked(this, view);
                });
            } else {
                final IconItemHolder iconItemHolder = (IconItemHolder)holder;

                // The header takes position 0, so list indexes are one behind adapter positions
                // whenever it is shown.
                boolean isMove = this.inactiveShown || this.activeShown;

                final DummyNeshanItem dummyNeshanItem = (DummyNeshanItem)this.getItems()
                        .get(isMove ? position - 1 : position);
                iconItemHolder.getIconView().setImageResource(
                        dummyNeshanItem.getIconRes());
                iconItemHolder.getTitleView().setText(dummyNeshanItem.getText());

                // The listener is reset on every bind and reads the holder's current position at
                // click time, not the position it was bound with.
                iconItemHolder.itemView.setOnClickListener(view -> {
                    NeshanAdapter.onItemClicked(this, iconItemHolder,
                            view);
                });
            }
        }
    }

    public enum ServiceType {
        NeshanSecured,
        NeshanNoneSecured,
        Card
    }

}
