// Stand-in for the Sunmi scale service's AIDL interface ScaleService (missing from the vendored scale client
// com.sunmi.scalelibrary; not a device fake): written as the Java that AIDL generates, with the methods
// ScaleManager calls. The service itself is Sunmi's scale app, bound by ScaleManager.
package com.sunmi.electronicscaleservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Declares the scale's remote operations and the Binder plumbing that carries them between
 * processes. A caller wraps a service's IBinder with Stub.asInterface: it gets the local object
 * when the binder lives in its own process, and otherwise a Proxy. The Proxy writes the interface
 * token and the arguments into a Parcel, transacts under the method's code, then reads back any
 * exception and the result. On the service side, Stub.onTransact checks the token, unpacks the
 * arguments for that code, calls the matching method and writes the reply, while codes it does not
 * know go to Binder. When a transaction returns false and a fallback was set through
 * setDefaultImpl (which throws if called a second time), the Proxy calls the fallback instead;
 * Default answers every call with nothing, 0 or null.
 */
public interface ScaleService extends IInterface {
    void getData(ScaleCallback callback) throws RemoteException;

    void cancelGetData() throws RemoteException;

    int getFirmwareVersion() throws RemoteException;

    void zero() throws RemoteException;

    void tare() throws RemoteException;

    void digitalTare(int weight) throws RemoteException;

    int[] readAcceleData() throws RemoteException;

    int readSealState() throws RemoteException;

    int getCalStatus() throws RemoteException;

    void restart() throws RemoteException;

    void setUnitPrice(String unitPrice) throws RemoteException;

    String getUnitPrice() throws RemoteException;

    void setUnit(int unit) throws RemoteException;

    int getUnit() throws RemoteException;

    public static abstract class Stub extends Binder implements ScaleService {
        private static final String DESCRIPTOR = "com.sunmi.electronicscaleservice.ScaleService";
        static final int TRANSACTION_getData = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_cancelGetData = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getFirmwareVersion = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_zero = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_tare = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_digitalTare = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_readAcceleData = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_readSealState = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getCalStatus = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_restart = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_setUnitPrice = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getUnitPrice = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_setUnit = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_getUnit = (IBinder.FIRST_CALL_TRANSACTION + 13);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ScaleService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ScaleService) {
                return (ScaleService) iin;
            }
            return new ScaleService.Stub.Proxy(obj);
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
                case TRANSACTION_getData: {
                    data.enforceInterface(DESCRIPTOR);
                    ScaleCallback _arg_callback = ScaleCallback.Stub.asInterface(data.readStrongBinder());
                    this.getData(_arg_callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancelGetData: {
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelGetData();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getFirmwareVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getFirmwareVersion();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_zero: {
                    data.enforceInterface(DESCRIPTOR);
                    this.zero();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_tare: {
                    data.enforceInterface(DESCRIPTOR);
                    this.tare();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_digitalTare: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg_weight = data.readInt();
                    this.digitalTare(_arg_weight);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_readAcceleData: {
                    data.enforceInterface(DESCRIPTOR);
                    int[] _result = this.readAcceleData();
                    reply.writeNoException();
                    reply.writeIntArray(_result);
                    return true;
                }
                case TRANSACTION_readSealState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.readSealState();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getCalStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getCalStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_restart: {
                    data.enforceInterface(DESCRIPTOR);
                    this.restart();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUnitPrice: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg_unitPrice = data.readString();
                    this.setUnitPrice(_arg_unitPrice);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getUnitPrice: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getUnitPrice();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setUnit: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg_unit = data.readInt();
                    this.setUnit(_arg_unit);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getUnit: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getUnit();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static boolean setDefaultImpl(ScaleService impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ScaleService getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements ScaleService {
            public static ScaleService sDefaultImpl;
            private final IBinder mRemote;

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
            public void getData(ScaleCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getData, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().getData(callback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelGetData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_cancelGetData, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().cancelGetData();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getFirmwareVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getFirmwareVersion, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getFirmwareVersion();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void zero() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_zero, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().zero();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void tare() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_tare, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().tare();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void digitalTare(int weight) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(weight);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_digitalTare, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().digitalTare(weight);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int[] readAcceleData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_readAcceleData, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().readAcceleData();
                    }
                    _reply.readException();
                    _result = _reply.createIntArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int readSealState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_readSealState, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().readSealState();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getCalStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getCalStatus, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getCalStatus();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void restart() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_restart, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().restart();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setUnitPrice(String unitPrice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(unitPrice);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setUnitPrice, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setUnitPrice(unitPrice);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getUnitPrice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getUnitPrice, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getUnitPrice();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setUnit(int unit) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(unit);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setUnit, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setUnit(unit);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getUnit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getUnit, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getUnit();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    class Default implements ScaleService {
        @Override
        public void getData(ScaleCallback callback) throws RemoteException {
        }

        @Override
        public void cancelGetData() throws RemoteException {
        }

        @Override
        public int getFirmwareVersion() throws RemoteException {
            return 0;
        }

        @Override
        public void zero() throws RemoteException {
        }

        @Override
        public void tare() throws RemoteException {
        }

        @Override
        public void digitalTare(int weight) throws RemoteException {
        }

        @Override
        public int[] readAcceleData() throws RemoteException {
            return null;
        }

        @Override
        public int readSealState() throws RemoteException {
            return 0;
        }

        @Override
        public int getCalStatus() throws RemoteException {
            return 0;
        }

        @Override
        public void restart() throws RemoteException {
        }

        @Override
        public void setUnitPrice(String unitPrice) throws RemoteException {
        }

        @Override
        public String getUnitPrice() throws RemoteException {
            return null;
        }

        @Override
        public void setUnit(int unit) throws RemoteException {
        }

        @Override
        public int getUnit() throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
