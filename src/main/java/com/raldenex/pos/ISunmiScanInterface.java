/*
 * Binder interface with no calls of its own, built in the same Stub and Proxy form as other AIDL
 * interfaces. A service subclasses Stub, and asInterface returns the local object in the same
 * process or a Proxy around a remote binder. Since no calls are declared, onTransact answers only
 * the descriptor query, and a Proxy can do no more than expose its binder.
 */
package com.raldenex.pos;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 商米扫码头服务（com.sunmi.scanner / com.sunmi.scanner.IScanInterface）的 AIDL 接口。
 */
public interface ISunmiScanInterface extends IInterface {

    class Default implements ISunmiScanInterface {
        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements ISunmiScanInterface {
        /**
         * Used both as the interface token and for local lookup; only binders registered under
         * this exact string match.
         */
        private static final String DESCRIPTOR = "com.raldenex.pos.ISunmiScanInterface";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISunmiScanInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISunmiScanInterface) {
                return (ISunmiScanInterface) iin;
            }
            // Wraps a binder that belongs to another process.
            return new ISunmiScanInterface.Stub.Proxy(obj);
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
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Accepted once: a second call throws, and a null argument returns false without storing
         * anything.
         */
        public static boolean setDefaultImpl(ISunmiScanInterface impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ISunmiScanInterface getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements ISunmiScanInterface {
            /**
             * Only setDefaultImpl and getDefaultImpl touch it; no call falls back to it, as the
             * interface declares none.
             */
            public static ISunmiScanInterface sDefaultImpl;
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
        }
    }
}
