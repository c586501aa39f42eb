/*
 * onCreate fills the paired list once and registers a receiver for discovery broadcasts. The scan
 * button starts discovery, and the receiver appends the devices it finds to the second list until
 * the finished broadcast arrives. Both lists share one click listener, which takes the address
 * from the row's text. onDestroy stops discovery and unregisters the receiver.
 */
package com.tortalia.printseller.zjprinter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.R;

import java.util.Set;

/**
 * Lists the paired Bluetooth devices and, after "扫描设备", the ones discovery finds. Tapping one
 * ends the screen with RESULT_OK and the device's address under EXTRA_DEVICE_ADDRESS.
 */
public class DeviceListActivity extends Activity {

    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    private BluetoothAdapter mBtAdapter;
    private ArrayAdapter<String> mPairedDevicesAdapter;
    private ArrayAdapter<String> mNewDevicesAdapter;
    private TextView mTvNewTitle;
    private Button mBtnScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);
        // Set first, so leaving with back, or without tapping a usable row, returns
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);

        mTvNewTitle = findViewById(R.id.device_list_tv_new_title);
        mBtnScan = findViewById(R.id.device_list_btn_scan);
        // The button hides itself after one press, so it starts at most one scan per screen.
        mBtnScan.setOnClickListener(v -> {
            doDiscovery();
            v.setVisibility(View.GONE);
        });

        mPairedDevicesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mNewDevicesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView pairedListView = findViewById(R.id.device_list_lv_paired);
        pairedListView.setAdapter(mPairedDevicesAdapter);
        pairedListView.setOnItemClickListener(mDeviceClickListener);
        ListView newListView = findViewById(R.id.device_list_lv_new);
        newListView.setAdapter(mNewDevicesAdapter);
        newListView.setOnItemClickListener(mDeviceClickListener);

        // Registered here and unregistered in onDestroy, so broadcasts are received for the whole
        // life of the screen.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);

        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, or nothing paired, the list gets a placeholder row that the click
        // listener ignores.
        Set<BluetoothDevice> pairedDevices = mBtAdapter == null ? null : mBtAdapter.getBondedDevices();
        if (pairedDevices != null && pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices)
                mPairedDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
        } else {
            mPairedDevicesAdapter.add("没有已配对的设备");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBtAdapter != null)
            mBtAdapter.cancelDiscovery();
        unregisterReceiver(mReceiver);
    }

    private void doDiscovery() {
        // The title stays this way until the finished broadcast sets it back.
        setTitle("正在扫描...");
        mTvNewTitle.setVisibility(View.VISIBLE);
        if (mBtAdapter == null)
            return;
        // A discovery already running is cancelled so that the new one starts afresh.
        if (mBtAdapter.isDiscovering())
            mBtAdapter.cancelDiscovery();
        mBtAdapter.startDiscovery();
    }

    private final AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            // A row of ZJ-5802, a newline, then 00:11:22:33:44:55 yields its last 17 characters,
            // the address in its six-pair colon form.
            String info = (String) av.getItemAtPosition(position);
            // A row reads "name\naddress"; the placeholder rows have no address.
            if (info.length() < 17 || !BluetoothAdapter.checkBluetoothAddress(info.substring(info.length() - 17)))
                return;
            // Discovery is stopped before the screen ends; onDestroy stops it again.
            if (mBtAdapter != null)
                mBtAdapter.cancelDiscovery();
            Intent intent = new Intent();
            intent.putExtra(EXTRA_DEVICE_ADDRESS, info.substring(info.length() - 17));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Paired devices are skipped, since the first list already shows them.
                if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED)
                    mNewDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                setTitle("选择设备");
                // The placeholder is added only when discovery found nothing.
                if (mNewDevicesAdapter.getCount() == 0)
                    mNewDevicesAdapter.add("没有找到设备");
            }
        }
    };
}
