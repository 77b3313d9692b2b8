package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import anywheresoftware.b4a.BA;

/** Stand-in for B4A's Serial library: its BluetoothAdmin over the default adapter. */
public class Serial {
    public static class BluetoothAdmin {
        private BluetoothAdapter adapter;
        private BroadcastReceiver receiver;

        /** Each device that discovery finds raises eventName_DeviceFound(Name, MacAddress). */
        public void Initialize(final BA ba, final String eventName) {
            adapter = BluetoothAdapter.getDefaultAdapter();
            if (receiver != null)
                BA.applicationContext.unregisterReceiver(receiver);
            receiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    ba.raiseEvent(BluetoothAdmin.this, eventName + "_devicefound", device.getName(), device.getAddress());
                }
            };
            // Only ACTION_FOUND is received here, so this stub raises none of the StateChanged,
            // DiscoveryStarted or DiscoveryFinished events of B4A's BluetoothAdmin.
            BA.applicationContext.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND),
                    Context.RECEIVER_EXPORTED);
        }

        public boolean IsEnabled() {
            return adapter.isEnabled();
        }

        public boolean Enable() {
            return adapter.enable();
        }

        public boolean StartDiscovery() {
            return adapter.startDiscovery();
        }
    }
}
