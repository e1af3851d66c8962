/*
 * Carries the scale firmware version back to a client as a one-way Binder callback.
 * Stub.asInterface gives the caller a FirmwareVersionCallback for an IBinder. In the same process
 * that is the local Stub itself; otherwise it is a Proxy, which packs the int into a Parcel and
 * sends transaction code 1. On the receiving side, Stub.onTransact checks the interface token,
 * reads the int back and calls the subclass's getFirmwareVersion. A default implementation,
 * installed once per process through setDefaultImpl, takes the call when the remote binder reports
 * the transaction as unhandled.
 */
package com.sunmi.electronicscaleservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 用来返回电子秤固件版本信息
 */
public interface FirmwareVersionCallback extends IInterface {
    /**
     * 获取固件版本后被回调
     * @param firmwareVerion  100 表示1.00版本
     * @throws RemoteException
     */
    void getFirmwareVersion(int firmwareVerion) throws RemoteException;

    public static abstract class Stub extends Binder implements FirmwareVersionCallback {
        private static final String DESCRIPTOR = "com.sunmi.electronicscaleservice.FirmwareVersionCallback";
        /**
         * Proxy sends this code and onTransact matches it as case 1, so both sides must use the
         * same value.
         */
        static final int TRANSACTION_getFirmwareVersion = 1;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface on the same
            // binder returns it and asInterface can skip the Proxy in-process.
            this.attachInterface(this, "com.sunmi.electronicscaleservice.FirmwareVersionCallback");
        }

        public static FirmwareVersionCallback asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                // This is non-null only for a Stub in this process registered under the same
                // descriptor; a binder from another process yields null and gets wrapped in a
                // Proxy.
                IInterface ii = obj.queryLocalInterface("com.sunmi.electronicscaleservice.FirmwareVersionCallback");
                return (FirmwareVersionCallback)(ii != null && ii instanceof FirmwareVersionCallback?(FirmwareVersionCallback)ii:new FirmwareVersionCallback.Stub.Proxy(obj));
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // Throws SecurityException if the parcel's token is not this descriptor, so a
                    // parcel written for another interface is rejected before any value is read.
                    data.enforceInterface("com.sunmi.electronicscaleservice.FirmwareVersionCallback");
                    int _arg0 = data.readInt();
                    this.getFirmwareVersion(_arg0);
                    // Nothing goes into reply, because the Proxy sends the call one-way and passes
                    // no reply parcel.
                    return true;
                // Binder's interface-descriptor query, answered with the descriptor string.
                case 1598968902:
                    reply.writeString("com.sunmi.electronicscaleservice.FirmwareVersionCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Once a default is set, any further call throws, even with null; before that, a null impl
         * returns false and leaves the slot empty.
         */
        public static boolean setDefaultImpl(FirmwareVersionCallback impl) {
            if(FirmwareVersionCallback.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if(impl != null) {
                FirmwareVersionCallback.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static FirmwareVersionCallback getDefaultImpl() {
            return FirmwareVersionCallback.Stub.Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements FirmwareVersionCallback {
            /**
             * One slot for the whole process, shared by every Proxy and written only through
             * Stub.setDefaultImpl.
             */
            public static FirmwareVersionCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.sunmi.electronicscaleservice.FirmwareVersionCallback";
            }

            public void getFirmwareVersion(int firmwareVerion) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sunmi.electronicscaleservice.FirmwareVersionCallback");
                    _data.writeInt(firmwareVerion);
                    // FLAG_ONEWAY returns without waiting for the callee, so no reply and no
                    // remote exception come back; transact returns false when the remote side does
                    // not handle the code.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getFirmwareVersion, _data, (Parcel)null, FLAG_ONEWAY);
                    // The fallback runs only on a false status with a default installed, so the
                    // value reaches the default instead of being dropped.
                    if(!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().getFirmwareVersion(firmwareVerion);
                        return;
                    }
                } finally {
                    // Runs on every path, including the early return, so the pooled parcel is
                    // recycled exactly once.
                    _data.recycle();
                }

            }
        }
    }

    /**
     * A no-op callback whose asBinder is null, for code that needs an instance but no remote side.
     */
    class Default implements FirmwareVersionCallback {
        public void getFirmwareVersion(int firmwareVerion) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
