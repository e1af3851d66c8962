/*
 * Delivers weighing results from the scale service to a client through three one-way Binder
 * callbacks: raw weight with a status bit mask, an error code, and weight with unit and price
 * strings. Stub.asInterface returns the local object in-process and a Proxy otherwise. The Proxy
 * writes the arguments into a Parcel in declaration order under codes 1 to 3, and Stub.onTransact
 * reads them back in that same order before calling the subclass. A default implementation,
 * installed once through setDefaultImpl, receives a call whenever the remote binder reports the
 * transaction as unhandled. Default is an empty implementation with no binder.
 */
package com.sunmi.electronicscaleservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 主要返回重量数据，单价和总价
 */
public interface ScaleCallback extends IInterface {
    /**
     * 用来返回重量数据
     * @param result
     * @param tare
     * @param status 状态码,下面的状态码是多个叠加的结果
     *   0000 0001	皮重有效
     *   0000 0010	当前示数为负
     *   0000 0100	当前示数超过最小分度值
     *   0000 1000	当前示数超载
     *   0001 0000	当前稳定重量
     * @throws RemoteException
     */
    void getData(int result, int tare, int status) throws RemoteException;

    /**
     * Carries a single int; no code value is interpreted anywhere in this interface.
     */
    void error(int errorCode) throws RemoteException;


    /**
     * 返回单价和总价
     * @param result  重量,负值或超载时返回0
     * @param tare  皮重,负值或超载时返回0
     * @param unit  单位代码
     * @param unitPrice  单价,小数部分保留两位，
     * @param totalPrice  总价,超载，负值或未置价时为0000777
     * @param status  状态码，以下说明为多组状态码组合结果：
     *          返回100时，计价无效，未置单价；
     *          返回022时，单价越限；
     *          返回234时，总价越限；
     *          返回034时，负值或超载；
     *          返回001时，零点未调整；
     *          0000 0001	零点状态 1表示零点偏移量已调整
     *          0000 0010	稳定状态 1表示稳定状态
     *          0000 0100	皮重状态 1表示当前皮重不为零
     *          0000 1000	零位状态 1表示当前称的示值小于0的3个分度值
     *          0001 0000	超载状态 1表示秤体超载
     *          返回100表示计价无效，未置单价
     *          返回000表示称重有效
     * @throws RemoteException
     */
    void getPrice(int result, int tare, int unit, String unitPrice, String totalPrice,int status) throws RemoteException;

    public static abstract class Stub extends Binder implements ScaleCallback {
        private static final String DESCRIPTOR = "com.sunmi.electronicscaleservice.ScaleCallback";
        /**
         * Proxy and onTransact share these codes. If one side changes without the other, calls
         * reach the wrong method or fall through to super.onTransact.
         */
        static final int TRANSACTION_getData    = 1;
        static final int TRANSACTION_error = 2;
        static final int TRANSACTION_getPrice = 3;

        public Stub() {
            // Lets asInterface find this object through queryLocalInterface when caller and
            // callback share a process, so in-process calls bypass Parcel entirely.
            this.attachInterface(this, "com.sunmi.electronicscaleservice.ScaleCallback");
        }

        public static ScaleCallback asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface ii = obj.queryLocalInterface("com.sunmi.electronicscaleservice.ScaleCallback");
                // A local ScaleCallback is returned as-is; any other binder gets a new Proxy on
                // each call, so two calls with the same binder yield different Proxy objects.
                return (ScaleCallback)(ii != null && ii instanceof ScaleCallback?(ScaleCallback)ii:new ScaleCallback.Stub.Proxy(obj));
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // Throws SecurityException when the token does not match, before any argument
                    // is read.
                    data.enforceInterface("com.sunmi.electronicscaleservice.ScaleCallback");
                    // A Parcel carries no field names, so these reads must follow the Proxy's
                    // write order of result, tare, status; a swap would silently mix up the
                    // values.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    // For example, status 17 (binary 0001 0001) arrives with both the tare-valid
                    // and the stable-weight bits set; the mask is passed through unchanged.
                    this.getData(_arg0, _arg1,_arg2);
                    return true;
                case 2:
                    data.enforceInterface("com.sunmi.electronicscaleservice.ScaleCallback");
                    int errorCode = data.readInt();
                    // Nothing is written to reply, because every call arrives one-way.
                    error(errorCode);
                    return true;
                case 3:
                    data.enforceInterface("com.sunmi.electronicscaleservice.ScaleCallback");
                    // The two strings sit between the ints, so the order is result, tare, unit,
                    // unitPrice, totalPrice, status, exactly as Proxy.getPrice writes them; a null
                    // string written by the sender reads back as null.
                    int result = data.readInt();
                    int tare = data.readInt();
                    int unit = data.readInt();
                    String unitPrice = data.readString();
                    String totalPrice = data.readString();
                    int status = data.readInt();
                    getPrice(result,tare,unit,unitPrice,totalPrice,status);
                    return true;
                // Binder's interface-descriptor query, answered with the descriptor string.
                case 1598968902:
                    reply.writeString("com.sunmi.electronicscaleservice.ScaleCallback");
                    return true;
                default:
                    // Unknown codes go to Binder's default handling, which returns false for codes
                    // it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * After the first successful install, any further call throws, even with null; a null impl
         * on an empty slot returns false.
         */
        public static boolean setDefaultImpl(ScaleCallback impl) {
            if(Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if(impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static ScaleCallback getDefaultImpl() {
            return ScaleCallback.Stub.Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ScaleCallback {
            /**
             * A static slot, so the single default covers every Proxy in the process.
             */
            public static ScaleCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.sunmi.electronicscaleservice.ScaleCallback";
            }

            public void getData(int result,int tare,int status) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sunmi.electronicscaleservice.ScaleCallback");
                    _data.writeInt(result);
                    _data.writeInt(tare);
                    _data.writeInt(status);
                    // FLAG_ONEWAY queues the call and returns at once, so no reply parcel is
                    // needed and nothing is returned; a false status means the remote side did not
                    // handle the code.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getData, _data, (Parcel)null, FLAG_ONEWAY);
                    // Only then does the default receive the same three values; with no default
                    // installed, the data is dropped silently.
                    if(!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().getData(result,tare,status);
                        return;
                    }
                } finally {
                    // Runs on every path, including the early return, so each obtained parcel is
                    // recycled exactly once.
                    _data.recycle();
                }

            }

            @Override
            public void error(int errorCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.sunmi.electronicscaleservice.ScaleCallback");
                    _data.writeInt(errorCode);
                    // Sent one-way like the other calls, so an error callback never blocks the
                    // sender.
                    boolean _status = this.mRemote.transact(TRANSACTION_error, _data, (Parcel) null,
                            FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().error(errorCode);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }
            @Override
            public void getPrice(int result, int tare, int unit, String unitPrice, String totalPrice, int status) throws RemoteException {
                // The write order here defines the layout that case 3 of onTransact reads; the two
                // strings must stay between unit and status on both sides.
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sunmi.electronicscaleservice.ScaleCallback");
                    _data.writeInt(result);
                    _data.writeInt(tare);
                    _data.writeInt(unit);
                    _data.writeString(unitPrice);
                    _data.writeString(totalPrice);
                    _data.writeInt(status);
                    // Same one-way send and default fallback as getData, under code 3.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getPrice, _data, (Parcel)null, FLAG_ONEWAY);
                    if(!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().getPrice(result,tare,unit,unitPrice,totalPrice,status);
                        return;
                    }
                } finally {
                    _data.recycle();
                }

            }
        }
    }

    /**
     * Every callback is empty and asBinder returns null, so an instance cannot be sent across
     * processes.
     */
    class Default implements ScaleCallback {
        public void getData(int net, int tare, int status) throws RemoteException {
        }
        @Override
        public void error(int errorCode) throws RemoteException {
        }

        @Override
        public void getPrice(int result, int tare, int unit, String unitPrice, String totalPrice, int status) throws RemoteException {

        }

        public IBinder asBinder() {
            return null;
        }
    }
}
