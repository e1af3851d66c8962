package com.sunmi.scalelibrary;

import android.os.RemoteException;

import com.sunmi.electronicscaleservice.ScaleCallback;

/**
 * Turns the raw status bitmasks into boolean flags for subclasses.
 */
public abstract class ScaleResult extends ScaleCallback.Stub {
    /**
     * 用于返回重量
     *
     * @param result
     * @param tare   皮重
     * @param status 状态码,下面的状态码是多个叠加的结果
     *               0000 0001	皮重有效
     *               0000 0010	当前示数为负
     *               0000 0100	当前示数超过最小分度值
     *               0000 1000	当前示数超载
     *               0001 0000	当前稳定重量
     */
    @Override
    public void getData(int result, int tare, int status) {
        // Example: status 19 (binary 10011) gives hasTare true, isNegative true, isPrecision
        // false, isOverTare false and isStable true.
        getResult(result, tare, (status & 1) == 1);
        getStatus((status & 2) > 0, (status & 4) > 0, (status & 8) > 0, (status & 16) > 0);
    }


    /**
     * @param net        重量,负值或超载时返回0
     * @param tare       皮重,负值或超载时返回0
     * @param unit       单位代码
     * @param unitPrice  单价,小数部分保留两位
     * @param totalPrice 总价,超载，负值或未置价时为0000777
     * @param status     状态码，以下说明为多组状态码组合结果：
     *                   返回100时，计价无效，未置单价；
     *                   返回022时，单价越限；
     *                   返回234时，总价越限；
     *                   返回034时，负值或超载；
     *                   返回001时，零点未调整；
     *                   0000 0001	零点状态 1表示零点偏移量已调整
     *                   0000 0010	稳定状态 1表示稳定状态
     *                   0000 0100	皮重状态 1表示当前皮重不为零
     *                   0000 1000	零位状态 1表示当前称的示值小于0的3个分度值
     *                   0001 0000	超载状态 1表示秤体超载
     *                   返回100表示计价无效，未置单价
     *                   返回000表示称重有效
     * @throws RemoteException
     */
    @Override
    public void getPrice(int net, int tare, int unit, String unitPrice, String totalPrice, int status) throws RemoteException {
        // 24 is 8 plus 16 (the zero-range and overload bits). If either bit is set, the reading is
        // dropped. For example, status 18 gives 18 & 24 = 16, so it is dropped. Status 3 is passed
        // on with both flags true.
        if ((status & 24) == 0) {
            getPrice(net, tare, unit, unitPrice, totalPrice, (status & 1) == 1, (status & 2) == 2);
        }
    }

    /**
     * 异常返回
     */
    @Override
    public void error(int errorCode) {
    }

    public abstract void getResult(int result, int tare, boolean hasTare);

    public abstract void getStatus(boolean isNegative, boolean isPrecision, boolean isOverTare, boolean isStable);


    public abstract void getPrice(int net, int tare, int unit, String unitPrice, String totalPrice,
                                  boolean hasBase, boolean hasPrice);

}
