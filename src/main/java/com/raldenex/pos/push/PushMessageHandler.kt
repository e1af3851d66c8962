/*
 * Turns a raw push, a numeric type code plus a string map, into a BasePushMessage and passes it to
 * the handler registered for that type. getMessage reads the "msg" entry as JSON and keeps the
 * first decoded element. For print failures it instead builds a PrintErrorPushMessage from a
 * nested list and the "jump" and "unreadCount" entries. It then stamps the resolved
 * PushMessageType onto the result. handleMessageInner routes on that stamped type through
 * handlerMap, which is filled from the injected handler fields on first use, while cleanMessage
 * runs on its own background scope.
 */
package com.raldenex.pos.push

import android.content.Context

import com.google.gson.Gson
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.pos.push.base.BasePushMessage
import com.raldenex.pos.push.base.BasePushMessageHandler
import com.raldenex.pos.push.data.AtShopTimeoutPushMessageHandler
import com.raldenex.pos.push.data.BalanceWarnPushMessageHandler
import com.raldenex.pos.push.data.CancelOrderPushMessageHandler
import com.raldenex.pos.push.data.CreateDeliverFailPushMessageHandler
import com.raldenex.pos.push.data.DeliverPlatformExceptionPushMessageHandler
import com.raldenex.pos.push.data.DeliveryBalancePushMessageHandler
import com.raldenex.pos.push.data.DeliveryCancelPushMessageHandler
import com.raldenex.pos.push.data.DeliveryExceptionPushMessageHandler
import com.raldenex.pos.push.data.FinishTimeoutPushMessageHandler
import com.raldenex.pos.push.data.NewOrderPushMessageHandler
import com.raldenex.pos.push.data.NoDeliveryTimeoutPushMessageHandler
import com.raldenex.pos.push.data.NoOrderTimeoutPushMessageHandler
import com.raldenex.pos.push.data.PrintErrorPushMessage
import com.raldenex.pos.push.data.PrintErrorPushMessageHandler
import com.raldenex.pos.push.data.PrinterOfflinePushMessageHandler
import com.raldenex.pos.push.data.RefundPushMessageHandler
import com.raldenex.pos.push.data.ReserveOrderPushMessageHandler
import com.raldenex.pos.push.data.ValidityPeriodPushMessageHandler

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import logcat.logcat

/**
 * Handler fields are set by field injection after the constructor runs, so reading any of them
 * from the constructor or a property initializer throws UninitializedPropertyAccessException.
 */
@Singleton
class PushMessageHandler @Inject constructor(
    @ApplicationContext val context: Context
) {
    /**
     * Shared Gson instance used by every decoding path in getMessage, getPrinterFailMsg and
     * decodeMSg.
     */
    @Inject
    lateinit var gson: Gson

    /**
     * Each handler field here is put into handlerMap under its own msgType.code by initHandlerMap.
     * A new handler needs both a field and an entry in that list, or messages of its type are
     * dropped without notice.
     */
    @Inject
    lateinit var newOrderHandler: NewOrderPushMessageHandler

    @Inject
    lateinit var cancelOrderHandler: CancelOrderPushMessageHandler

    @Inject
    lateinit var noDeliveryTimeoutHandler: NoDeliveryTimeoutPushMessageHandler

    @Inject
    lateinit var atShopTimeoutHandler: AtShopTimeoutPushMessageHandler

    @Inject
    lateinit var finishTimeoutHandler: FinishTimeoutPushMessageHandler

    @Inject
    lateinit var balanceWarnHandler: BalanceWarnPushMessageHandler

    @Inject
    lateinit var printerOfflineHandler: PrinterOfflinePushMessageHandler

    @Inject
    lateinit var printErrorHandler: PrintErrorPushMessageHandler

    @Inject
    lateinit var refundHandler: RefundPushMessageHandler

    /**
     * Holds the ReserveOrderPushMessageHandler in spite of the field name, and is registered like
     * the others by its own msgType.code.
     */
    @Inject
    lateinit var reverseOrderHandler: ReserveOrderPushMessageHandler

    @Inject
    lateinit var validityPeriodHandler: ValidityPeriodPushMessageHandler

    //配送相关
    @Inject
    lateinit var noOrderTimeoutHandler: NoOrderTimeoutPushMessageHandler

    @Inject
    lateinit var deliveryCancelHandler: DeliveryCancelPushMessageHandler

    @Inject
    lateinit var createDeliverFailHandler: CreateDeliverFailPushMessageHandler

    @Inject
    lateinit var deliveryBalanceHandler: DeliveryBalancePushMessageHandler

    @Inject
    lateinit var deliveryExceptionHandler: DeliveryExceptionPushMessageHandler

    @Inject
    lateinit var deliverPlatformExceptionHandler: DeliverPlatformExceptionPushMessageHandler

    /**
     * Keyed by PushMessageType code and empty until the first handleMessageInner call. If two
     * handlers report the same code, the later one in initHandlerMap's list replaces the earlier.
     */
    private val handlerMap = HashMap<Int, BasePushMessageHandler>()

    /**
     * Scope that cleanMessage launches into, so cleanMessage returns without waiting for the
     * launched work.
     */
    private val ioScope = CoroutineScopeFactory.createScope()

    /**
     * Passed into the launch context in cleanMessage, so an exception thrown by the launched block
     * reaches this handler instead of the scope's default handling.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        PushMessageHandlerSpecialInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key)

    /**
     * 清除消息
     */
    fun cleanMessage(extraMap: Map<String, String>) {
        // The block receives extraMap and this instance. A failure inside it never propagates to
        // the caller of cleanMessage.
        ioScope.launch(exceptionHandler, block = PushMessageHandlerCleanMessageClosure(extraMap, this))
    }

    /**
     * Dispatches on msg.msgType.code. A code with no registered handler does nothing, because the
     * safe call skips handleMessage.
     */
    internal fun handleMessageInner(msg: BasePushMessage) {
        // The map is filled here rather than at construction because the lateinit handlers are
        // only injected after the constructor, and reading them earlier would throw.
        if (handlerMap.isEmpty()) {
            initHandlerMap()
        }
        handlerMap[msg.msgType.code]?.handleMessage(msg)
    }

    /**
     * Returns null when "msg" is missing or the type has no branch. A code that matches no
     * PushMessageType throws from getPushMsgTypeEnum before any branch is chosen.
     */
    internal fun getMessage(pushMsgType: Int, extraMap: Map<String, String>): BasePushMessage? {
        val msg = extraMap["msg"] ?: return null
        val pushMsg: BasePushMessage? = when (getPushMsgTypeEnum(pushMsgType)) {
            PushMessageType.PRINT_FAIL -> {
                getPrinterFailMsg(extraMap)
            }
            PushMessageType.NEW_ORDER -> {
                // The .type value is given to Gson as the target type, so "msg" is decoded as a
                // JSON array of BasePushMessage. Only the first element is kept: "[{a},{b}]"
                // yields {a}, and an empty array "[]" makes first() throw NoSuchElementException.
                // Every branch below repeats this pattern.
                val type = PushMessageHandlerGetMessageInlinedDecodeMSgClosure().type
                val msgList = gson.fromJson<List<BasePushMessage>>(msg, type)
                msgList.first()
            }
            PushMessageType.CANCEL_ORDER -> {
                val type = PushMessageHandlerGetMessageInlinedDecodeMSgClosure3().type
                val msgList = gson.fromJson<List<BasePushMessage>>(msg, type)
                msgList.first()
            }
            PushMessageType.NO_DELIVERY_TIMEOUT -> {
                val type = PushMessageHandlerGetMessageInlinedDecodeMSgClosure6().type
                val msgList = gson.fromJson<List<BasePushMessage>>(msg, type)
                msgList.first()
            }
            PushMessageType.AT_SHOP_TIMEOUT -> {
                val type = PushMessageHandlerGetMessageInlinedDecodeMSgClosure8().type
                val msgList = gson.fromJson<List<BasePushMessage>>(msg, type)
                msgList.first()
            }
            PushMessageType.FINISH_TIMEOUT -> {
                val type = PushMessageHandlerGetMessageInlinedDecodeMSgClosure9().type
                val msgList = gson.fromJson<List<BasePushMessage>>(msg, type)
                msgList.first()
            }
            PushMessageType.BALANCE_WARN -> {
                val type = PushMessageHandlerGetMessageInlinedDecodeMSgClosure14().type
                val msgList = gson.fromJson<List<BasePushMessage>>(msg, type)
                msgList.first()
            }
            PushMessageType.PRINTER_OUT -> {
                val type = PushMessageHandlerGetMessageInlinedDecodeMSgClosure15().type
                val msgList = gson.fromJson<List<BasePushMessage>>(msg, type)
                msgList.first()
            }
            PushMessageType.REFOUND -> {
                val type = PushMessageHandlerGetMessageInlinedDecodeMSgClosure4().type
                val msgList = gson.fromJson<List<BasePushMessage>>(msg, type)
                msgList.first()
            }
            PushMessageType.DELIVERY_EXP -> {
                val type = PushMessageHandlerGetMessageInlinedDecodeMSgClosure5().type
                val msgList = gson.fromJson<List<BasePushMessage>>(msg, type)
                msgList.first()
            }
            PushMessageType.RESERVE_ORDER -> {
                val type = PushMessageHandlerGetMessageInlinedDecodeMSgClosure2().type
                val msgList = gson.fromJson<List<BasePushMessage>>(msg, type)
                msgList.first()
            }
            PushMessageType.ValidityPeriod -> {
                val type = PushMessageHandlerGetMessageInlinedDecodeMSgClosure16().type
                val msgList = gson.fromJson<List<BasePushMessage>>(msg, type)
                msgList.first()
            }
            PushMessageType.NO_ORDER_TIMEOUT -> {
                val type = PushMessageHandlerGetMessageInlinedDecodeMSgClosure7().type
                val msgList = gson.fromJson<List<BasePushMessage>>(msg, type)
                msgList.first()
            }
            PushMessageType.DELIVERY_CANCEL -> {
                val type = PushMessageHandlerGetMessageInlinedDecodeMSgClosure10().type
                val msgList = gson.fromJson<List<BasePushMessage>>(msg, type)
                msgList.first()
            }
            PushMessageType.CREATE_DELIVERY_FAIL -> {
                val type = PushMessageHandlerGetMessageInlinedDecodeMSgClosure11().type
                val msgList = gson.fromJson<List<BasePushMessage>>(msg, type)
                msgList.first()
            }
            PushMessageType.DELIVERY_BALANCE -> {
                val type = PushMessageHandlerGetMessageInlinedDecodeMSgClosure12().type
                val msgList = gson.fromJson<List<BasePushMessage>>(msg, type)
                msgList.first()
            }
            PushMessageType.DELIVERY_EXCEPTION -> {
                val type = PushMessageHandlerGetMessageInlinedDecodeMSgClosure13().type
                val msgList = gson.fromJson<List<BasePushMessage>>(msg, type)
                msgList.first()
            }
            else -> {
                // Reached only for PushMessageType values that exist but have no branch above; the
                // message is logged and dropped.
                logcat { "消息msgType不处理" }
                return null
            }
        }

        // The parsed message's msgType is overwritten with the enum resolved from pushMsgType,
        // whatever the JSON set. handleMessageInner routes on this field, so the message reaches
        // the right handler only because of this assignment.
        pushMsg?.let {
            it.msgType = getPushMsgTypeEnum(pushMsgType)
            return it
        }

        // Reached only when pushMsg is null, which the PRINT_FAIL branch can return.
        return null

    }

    /**
     * Expects "msg" to hold a JSON array of arrays of SubMsg.
     */
    private fun getPrinterFailMsg(extraMap: Map<String, String>): PrintErrorPushMessage? {
        val msg = extraMap["msg"] ?: return null
        val type = PushMessageHandlerGetPrinterFailMsgTokenClosure().type
        // Only the first inner array is kept. An empty outer array makes [0] throw
        // IndexOutOfBoundsException, and any further inner arrays are ignored.
        val list = gson.fromJson<List<List<PrintErrorPushMessage.SubMsg>>>(msg, type)[0]
        // jump is true whenever the "jump" key exists, whatever its value. unreadCount "5" gives
        // 5L and a missing key gives 0L, while a non-numeric value makes toLong throw
        // NumberFormatException.
        return PrintErrorPushMessage(
            msg = list,
            jump = extraMap["jump"] != null,
            unreadCount = extraMap["unreadCount"]?.toLong() ?: 0L
        )
    }

    /**
     * Generic form of the per-branch decoding. Because T is reified, the list type keeps its
     * element type at runtime, and as in the branches only the first element is returned, throwing
     * on an empty array.
     */
    private inline fun <reified T> decodeMSg(msg: String): T {
        val token = PushMessageHandlerDecodeMSgTokenClosure<List<T>>().type
        val msgList = gson.fromJson<List<T>>(msg, token)
        return msgList.first()
    }

    /**
     * Scans all enum values for a matching code. first throws NoSuchElementException when none
     * matches, so this never returns null.
     */
    private fun getPushMsgTypeEnum(pushMsgType: Int) = PushMessageType.values().first { it.code == pushMsgType }

    /**
     * Keys each handler by its own msgType rather than by the field it came from. It must run only
     * after injection has finished.
     */
    private fun initHandlerMap() {
        listOf(
            balanceWarnHandler,
            cancelOrderHandler,
            createDeliverFailHandler,
            deliverPlatformExceptionHandler,
            deliveryBalanceHandler,
            deliveryCancelHandler,
            deliveryExceptionHandler,
            noDeliveryTimeoutHandler,
            noOrderTimeoutHandler,
            atShopTimeoutHandler,
            finishTimeoutHandler,
            newOrderHandler,
            printerOfflineHandler,
            printErrorHandler,
            refundHandler,
            reverseOrderHandler,
            validityPeriodHandler
        ).forEach { push ->
            handlerMap[push.msgType.code] = push
        }
    }
}
