/*
 * Keeps at most one connecting thread and one connected thread, and switches between them under
 * the service's lock. connect() cancels whatever exists and starts a ConnectThread, whose success
 * hands the socket to connected(), which starts a ConnectedThread. The worker threads report back
 * through connectionFailed and connectionLost. Each of these compares the caller with the current
 * field, so a thread already replaced or cancelled reports nothing. The UI learns of states and
 * events only through Handler messages, delivered on the handler's own thread.
 */
package com.tortalia.printseller.zjprinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The link to a Bluetooth receipt printer. connect() opens an RFCOMM (serial port profile) socket
 * to the chosen device on a background thread; write() sends bytes to it. Every change of state
 * is posted to the handler as what 123 with the state in arg1 (0 none, 1 ready, 2 connecting,
 * 3 connected); a connection brings 124 with the device's name under "device_name", a lost
 * connection 126 and a failed one 127.
 */
public class BluetoothService {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    public static final int MESSAGE_STATE_CHANGE = 123;
    public static final int MESSAGE_DEVICE_NAME = 124;
    public static final int MESSAGE_CONNECTION_LOST = 126;
    public static final int MESSAGE_UNABLE_CONNECT = 127;

    /**
     * Null on a device without Bluetooth; it is only used to stop discovery before connecting.
     */
    private final BluetoothAdapter mAdapter;
    private final Handler mHandler;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    /**
     * Written only inside synchronized methods, and write() reads it under the lock too.
     */
    private int mState;

    public BluetoothService(Context context, Handler handler) {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mHandler = handler;
        mState = STATE_NONE;
    }

    /**
     * Posts a message on every call, even when the state does not change.
     */
    private synchronized void setState(int state) {
        mState = state;
        mHandler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    public synchronized int getState() {
        return mState;
    }

    /** Drops any connection and waits, ready for connect(). */
    public synchronized void start() {
        cancelThreads();
        setState(STATE_LISTEN);
    }

    /**
     * ConnectThread takes this same lock before calling connected(), so STATE_CONNECTING is always
     * posted before STATE_CONNECTED.
     */
    public synchronized void connect(BluetoothDevice device) {
        cancelThreads();
        mConnectThread = new ConnectThread(device);
        mConnectThread.start();
        setState(STATE_CONNECTING);
    }

    /**
     * Runs under the lock, called from ConnectThread's run(); an IOException from opening the
     * streams propagates back into that thread's catch block.
     */
    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) throws IOException {
        mConnectThread = null;
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();
        Message msg = mHandler.obtainMessage(MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString("device_name", device.getName());
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        setState(STATE_CONNECTED);
    }

    public synchronized void stop() {
        cancelThreads();
        setState(STATE_NONE);
    }

    /** Sends the bytes to the connected printer; does nothing while not connected. */
    public void write(byte[] out) {
        // The thread is picked under the lock but written to outside it, so a slow write does not
        // hold up connect() or stop(); a failing write is handled inside ConnectedThread.
        ConnectedThread r;
        synchronized (this) {
            if (mState != STATE_CONNECTED)
                return;
            r = mConnectedThread;
        }
        r.write(out);
    }

    /**
     * Only called from the synchronized start, connect and stop. Closing the sockets makes a
     * blocked connect or read throw, and the threads' later reports are ignored because the fields
     * are already cleared here.
     */
    private void cancelThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    /**
     * After a failure the state returns to STATE_LISTEN, not STATE_NONE.
     */
    private synchronized void connectionFailed(ConnectThread thread) {
        if (mConnectThread != thread)
            return;
        mConnectThread = null;
        mHandler.obtainMessage(MESSAGE_UNABLE_CONNECT).sendToTarget();
        setState(STATE_LISTEN);
    }

    private synchronized void connectionLost(ConnectedThread thread) {
        if (mConnectedThread != thread)
            return;
        mConnectedThread = null;
        mHandler.obtainMessage(MESSAGE_CONNECTION_LOST).sendToTarget();
        setState(STATE_LISTEN);
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice mDevice;
        private BluetoothSocket mSocket;

        ConnectThread(BluetoothDevice device) {
            mDevice = device;
            // Daemon, so a pending connect or read does not keep the process's JVM alive.
            setDaemon(true);
        }

        @Override
        public void run() {
            try {
                // A discovery still running slows the connection down.
                if (mAdapter != null)
                    mAdapter.cancelDiscovery();
                mSocket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                mSocket.connect();
                // Re-checked under the lock: if connect() or stop() replaced this thread while the
                // socket was opening, the new socket is closed and dropped.
                synchronized (BluetoothService.this) {
                    if (mConnectThread != this) {
                        mSocket.close();
                        return;
                    }
                    connected(mSocket, mDevice);
                }
            } catch (IOException | SecurityException e) {
                try {
                    if (mSocket != null)
                        mSocket.close();
                } catch (IOException ignored) {
                }
                connectionFailed(this);
            }
        }

        /**
         * Closing the socket makes a blocked mSocket.connect() in run() throw, which ends the
         * thread through its catch.
         */
        void cancel() {
            try {
                if (mSocket != null)
                    mSocket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket mSocket;
        private final InputStream mIn;
        private final OutputStream mOut;

        ConnectedThread(BluetoothSocket socket) throws IOException {
            mSocket = socket;
            mIn = socket.getInputStream();
            mOut = socket.getOutputStream();
            setDaemon(true);
        }

        @Override
        public void run() {
            // The printer's status bytes are read and dropped; a failed read means the link is gone.
            byte[] buffer = new byte[256];
            try {
                // read blocks until bytes arrive and returns -1 at end of stream, which ends the
                // loop just as an exception does.
                while (mIn.read(buffer) >= 0) {
                }
            } catch (IOException ignored) {
            }
            connectionLost(this);
        }

        void write(byte[] buffer) {
            try {
                mOut.write(buffer);
                mOut.flush();
            } catch (IOException e) {
                // Closing the socket also ends run()'s read, which then calls connectionLost too;
                // the identity check lets only the first of the two calls post the message.
                cancel();
                connectionLost(this);
            }
        }

        void cancel() {
            // interrupt() does not wake a blocking stream read, but closing the socket does.
            interrupt();
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
