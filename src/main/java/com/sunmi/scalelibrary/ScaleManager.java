/*
 * A client-side entry point that binds to the scale service and forwards scale commands to it.
 * getInstance keeps one object per process holding the application context. connectService stores
 * the caller's listener and binds; the ServiceConnection then sets mService and relays connect and
 * disconnect events to that listener. Each command method first checks mService and throws
 * RemoteException with INIT_ERROR while it is null, so commands work only after onServiceConnected
 * has run. disconnectService drops the listener and unbinds if the bind request was accepted.
 */
package com.sunmi.scalelibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.sunmi.electronicscaleservice.ScaleCallback;
import com.sunmi.electronicscaleservice.ScaleService;

import java.util.Objects;

/**
 * 电子秤设备服务
 */
public class ScaleManager {
    private static final String INIT_ERROR = "Scale service not connected!";
    private final Context mContext;
    /**
     * True only when bindService accepted the request; it guards unbindService, which throws for a
     * connection that is not bound.
     */
    private boolean isBind;
    /**
     * Written only by mConnection's callbacks, which the platform delivers on the main thread.
     */
    private ScaleService mService;
    /**
     * The listener given to connectService. It is null after disconnectService, so later
     * connection events are not forwarded.
     */
    private ScaleServiceConnection mScaleServiceConnection;

    private static ScaleManager instance;

    /**
     * Only the first context is used; later calls return the existing instance whatever context
     * they pass.
     */
    public static ScaleManager getInstance(Context context) {
        if (instance == null) instance = new ScaleManager(context);
        return instance;
    }

    private ScaleManager(Context context) {
        // Holding the application context keeps the singleton from retaining an Activity, and
        // binding and unbinding both go through this one context.
        this.mContext = context.getApplicationContext();
    }


    /**
     * 连接称重服务
     *
     * @param connection 服务连接回调
     */
    public void connectService(ScaleServiceConnection connection) {
        // A null listener throws NullPointerException before any bind; a second call replaces the
        // listener and binds again with the same ServiceConnection.
        mScaleServiceConnection = Objects.requireNonNull(connection);
        bindService();
    }

    /**
     * 断开称重服务
     */
    public void disconnectService() {
        // Cleared before unbinding, so no further connect or disconnect event reaches the old
        // listener.
        mScaleServiceConnection = null;
        if (isBind) {
            mContext.unbindService(mConnection);
            isBind = false;
        }
    }

    private void bindService() {
        Intent intent = new Intent();
        // The package makes the service intent explicit, which bindService requires; the action
        // then selects the service within that package.
        intent.setPackage("com.sunmi.electronicscaleservice");
        intent.setAction("com.sunmi.scaleservice");
        // BIND_AUTO_CREATE starts the service if it is not running. A false return means no
        // matching service or a refused bind, and onServiceConnected will not follow.
        isBind = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface gives a Proxy when the service runs in another process, so every later
            // command is a Binder call.
            mService = ScaleService.Stub.asInterface(service);
            if (mScaleServiceConnection != null) {
                mScaleServiceConnection.onServiceConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The platform calls this when the service process dies; the binding stays in place,
            // and onServiceConnected may run again when the service restarts.
            mService = null;
            if (mScaleServiceConnection != null) {
                mScaleServiceConnection.onServiceDisconnect();
            }
        }
    };

    /**
     * 服务连接回调
     */
    public interface ScaleServiceConnection {
        void onServiceConnected();

        void onServiceDisconnect();
    }

    /**
     * 读取电子秤返回的毛重
     *
     * @param callback 回调
     * @throws RemoteException
     */
    public void getData(ScaleCallback.Stub callback) throws RemoteException {
        if (mService == null) {
            throw new RemoteException(INIT_ERROR);
        }
        // The Stub crosses to the service as a binder, and weights come back later through its
        // callbacks rather than as a return value.
        mService.getData(callback);
    }

    /**
     * 读取电子秤返回的毛重
     *
     * @param scaleResult 回调
     * @throws RemoteException
     */
    public void getData(ScaleResult scaleResult) throws RemoteException {
        if (mService == null) {
            throw new RemoteException(INIT_ERROR);
        }
        // ScaleResult is a ScaleCallback.Stub, so it travels the same way. It splits the status
        // mask into booleans before calling its abstract methods, and reports price only when
        // neither bit 8 nor bit 16 is set.
        mService.getData(scaleResult);
    }

    /**
     * 取消读取重量数据
     *
     * @throws RemoteException
     */
    public void cancelGetData() throws RemoteException {
        if (mService == null) {
            throw new RemoteException(INIT_ERROR);
        }
        // Cancels weight reporting; a callback already queued one-way may still arrive after this
        // returns.
        mService.cancelGetData();
    }

    /**
     * 获取固件版本
     *
     * @return
     * @throws RemoteException
     */
    public int getFirmwareVersion() throws RemoteException {
        if (mService == null) {
            throw new RemoteException(INIT_ERROR);
        }
        // The version comes back as a plain int, such as 100 for version 1.00 under the
        // FirmwareVersionCallback convention.
        return mService.getFirmwareVersion();
    }

    /**
     * 本命令用于将电子秤的零点设置在一定范围内（±4%FS)
     *
     * @throws RemoteException
     */
    public void zero() throws RemoteException {
        if (mService == null) {
            throw new RemoteException(INIT_ERROR);
        }
        mService.zero();
    }

    /**
     * 本命令用于对当前置于秤重传感器的秤盘上物品的重量进行扣除操作，
     * 采用此方法清除当前置于秤重传感器的秤盘上物品的重量后，
     * 秤将永远保留这一皮重，直到其进行下一次皮重清零动作。
     *
     * @throws RemoteException
     */
    public void tare() throws RemoteException {
        if (mService == null) {
            throw new RemoteException(INIT_ERROR);
        }
        // The tare stays in effect until another tare or zero command clears it.
        mService.tare();
    }

    /**
     * @param weight 皮重设置
     * @throws RemoteException
     */
    public void digitalTare(int weight) throws RemoteException {
        if (mService == null) {
            throw new RemoteException(INIT_ERROR);
        }
        // The weight is passed through as given; no range or unit is checked here.
        mService.digitalTare(weight);
    }

    /**
     * 读取加速度状态
     *
     * @return
     * @throws RemoteException
     */
    public int[] readAcceleData() throws RemoteException {
        if (mService == null) {
            throw new RemoteException(INIT_ERROR);
        }
        return mService.readAcceleData();
    }

    /**
     * 读取封印状态，读取封印次数，读取版本型号
     *
     * @return
     * @throws RemoteException
     */
    public int readSealState() throws RemoteException {
        if (mService == null) {
            throw new RemoteException(INIT_ERROR);
        }
        return mService.readSealState();
    }

    /**
     * 获得秤的校准状态
     *
     * @return
     * @throws RemoteException
     */
    public int getCalStatus() throws RemoteException {
        if (mService == null) {
            throw new RemoteException(INIT_ERROR);
        }
        return mService.getCalStatus();
    }

    /**
     * 电子秤重启
     *
     * @throws RemoteException
     */
    public void restart() throws RemoteException {
        if (mService == null) {
            throw new RemoteException(INIT_ERROR);
        }
        mService.restart();
    }

    /**
     * 设置单价
     *
     * @param unitPrice 单价
     * @throws RemoteException
     */
    public void setUnitPrice(String unitPrice) throws RemoteException {
        if (mService == null) {
            throw new RemoteException(INIT_ERROR);
        }
        mService.setUnitPrice(unitPrice);
    }

    /**
     * 读取单价
     *
     * @return
     * @throws RemoteException
     */
    public String getUnitPrice() throws RemoteException {
        if (mService == null) {
            throw new RemoteException(INIT_ERROR);
        }
        return mService.getUnitPrice();
    }

    /**
     * 设置单位
     *
     * @param unit 单位
     * @throws RemoteException
     */
    public void setUnit(int unit) throws RemoteException {
        if (mService == null) {
            throw new RemoteException(INIT_ERROR);
        }
        mService.setUnit(unit);
    }

    /**
     * 读取单位
     *
     * @return 单位
     * @throws RemoteException
     */
    public int getUnit() throws RemoteException {
        if (mService == null) {
            throw new RemoteException(INIT_ERROR);
        }
        return mService.getUnit();
    }
}
