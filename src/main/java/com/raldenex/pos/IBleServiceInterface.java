/*
 * Binder interface for a Bluetooth scanner service with two calls: one reports connection status,
 * the other starts a connection to a MAC address. Stub is the service side. asInterface gives
 * callers the local object when it lives in the same process, or otherwise a Proxy that packs each
 * call into a Parcel and sends it by transaction code. Both sides must write and read arguments in
 * the same order under the same descriptor. A Proxy falls back to a registered default
 * implementation when the remote side does not handle a transaction.
 */
package com.raldenex.pos;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 蓝牙扫码枪服务（BleService）的 AIDL 接口。
 */
public interface IBleServiceInterface extends IInterface {

    boolean isBleConnected() throws RemoteException;

    void startConnect(String mac) throws RemoteException;

    /**
     * No-op implementation: reports not connected, ignores connect requests, and has no binder.
     */
    class Default implements IBleServiceInterface {
        @Override
        public boolean isBleConnected() throws RemoteException {
            return false;
        }

        @Override
        public void startConnect(String mac) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements IBleServiceInterface {
        private static final String DESCRIPTOR = "com.raldenex.pos.IBleServiceInterface";
        /**
         * Transaction codes are offsets from FIRST_CALL_TRANSACTION; Proxy and onTransact must
         * agree on them.
         */
        static final int TRANSACTION_isBleConnected = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_startConnect = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface finds it
            // within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IBleServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IBleServiceInterface) {
                return (IBleServiceInterface) iin;
            }
            // Reached when no local object is registered under DESCRIPTOR, so calls travel as
            // transactions.
            return new IBleServiceInterface.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isBleConnected: {
                    // Rejects, with SecurityException, a Parcel whose interface token differs from
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isBleConnected();
                    reply.writeNoException();
                    // Booleans travel as ints: 1 for true, 0 for false.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_startConnect: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.startConnect(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Any other code is left to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static boolean setDefaultImpl(IBleServiceInterface impl) {
            // The default may be set only once: a second call throws, and a null argument is
            // refused with false.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IBleServiceInterface getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements IBleServiceInterface {
            public static IBleServiceInterface sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean isBleConnected() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isBleConnected, _data, _reply, 0);
                    // transact returns false when the remote side did not handle the code; a
                    // registered default then answers instead.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isBleConnected();
                    }
                    // Rethrows any exception the service wrote into the reply before the result is
                    // read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    // Both Parcels go back to the pool even if the call throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void startConnect(String mac) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token, matching the readString order in onTransact.
                    _data.writeString(mac);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_startConnect, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().startConnect(mac);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
