/*
 * Background service that checks Bluetooth on request, and only command 1 does work. When the
 * adapter is missing or already on, it replies through the optional Messenger with a message whose
 * what is 1. When the adapter exists but is off, it registers a BluetoothStateReceiver holding
 * that messenger and opens the system enable dialog. The service always returns START_STICKY.
 */
package ir.welvotra.mposlib.android.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class BluetoothService extends Service {

   @Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		// a sticky restart delivers a null intent
		int command = intent != null ? intent.getIntExtra("Command", 0) : 0;
		if(command == 1)
		{
			Messenger messenger = null;
			if(intent.hasExtra("Messenger"))
			{
				messenger = intent.getParcelableExtra("Messenger");
			}
			// Obtained once and reused for whichever reply is sent; arg1 is only set explicitly in
			// the enabled case.
			Message msg = Message.obtain(null, 1);

			BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	        if (mBluetoothAdapter == null) {
	            if(messenger != null)
	            {
	            	try {
						messenger.send(msg);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
	            }
	        }else {
	            if (mBluetoothAdapter.isEnabled()) {
		           	msg.arg1 = 0;
		           	if(messenger != null)
		           	{
		           		try {
							messenger.send(msg);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
		           	}
	            }
	            else
	            {
	            	//ask for enable
	            	final Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
	            	// Needed because the activity is started from a service, which has no task of
	            	// its own.
	            	enableBtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            	IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
	            	// Registered before the activity starts so a state change caused by the enable
	            	// dialog is not missed.
	            	BluetoothStateReceiver receiver = new BluetoothStateReceiver(this, messenger);
	            	registerReceiver(receiver, intentFilter);
	            	startActivity(enableBtIntent);
	            }
	        }
		}
        

		return START_STICKY;
	}
}
