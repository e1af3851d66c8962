/*
 * Builds the second-level tab models shown under each first-level order-center tab or order query
 * filter. Each list is taken from an enum's values in declaration order, with title and
 * originTitle both set to the enum title and code to the enum code. The advance-order tabs then
 * have the titles from index 2 onward replaced by dates starting two days after today, formatted
 * as month/day. Every call builds new mutable models, so callers may edit titles without affecting
 * later calls.
 */
package com.raldenex.pos.data.repos.orderCenter

import com.raldenex.pos.data.enums.OrderBookSecondTabEnum
import com.raldenex.pos.data.enums.OrderFirstQueryEnum
import com.raldenex.pos.data.enums.OrderManageSecondTabEnum
import com.raldenex.pos.module.orderCenter.model.OrderCenterFirstTabEnum
import com.raldenex.pos.module.orderCenter.model.OrderCenterSecondTabModel
import com.raldenex.pos.module.orderCenter.model.OrderFilterBookSecondTabEnum
import com.raldenex.pos.module.orderCenter.model.OrderFilterFoodSecondTabEnum
import com.raldenex.pos.module.orderCenter.model.OrderFilterQuickPaySecondTabEnum
import com.raldenex.pos.module.orderCenter.model.OrderFilterSelfTakeSecondTabEnum
import com.raldenex.pos.module.orderCenter.model.OrderFilterTakeAwaySecondTabEnum
import com.raldenex.pos.module.orderCenter.model.OrderTbdAllSecondTabEnum
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object OrderCenterTabUtil {

    /**
     * 获取默认二级标签项
     */
    fun getDefaultSecondTab(): OrderCenterSecondTabModel {
        // The default is the in-progress entry of the to-handle set, with the same title and code
        // that getToHandleSecondTabs gives that entry, so it can be matched by code.
        return OrderCenterSecondTabModel(
            title = OrderTbdAllSecondTabEnum.InProgress.title , // 初始级标签1进行中
            originTitle = OrderTbdAllSecondTabEnum.InProgress.title,
            code = OrderTbdAllSecondTabEnum.InProgress.code,
        )
    }

    /**
     * 根据一级标签项获取二级标签项
     */
    fun getSecondTabs(firstTab: OrderCenterFirstTabEnum): List<OrderCenterSecondTabModel> {
        // Used as an expression with no else branch, so the compiler requires every value of the
        // first-tab type to be covered here.
        return when (firstTab) {
            OrderCenterFirstTabEnum.AdvanceOrder -> {
                getBookSecondTabs()
            }

            OrderCenterFirstTabEnum.OrderManage -> {
                getManagementSecondTabs()
            }

            OrderCenterFirstTabEnum.ToHandle -> {
                getToHandleSecondTabs()
            }
        }
    }


    /**
     * 根据一级标签项获取二级标签项
     */
    fun getSecondTabs(firstTab: OrderFirstQueryEnum): List<OrderCenterSecondTabModel> {
        // Overload for query filters: each order category maps to its own filter enum, while ALL
        // reuses the to-handle tabs.
        return when (firstTab) {
            OrderFirstQueryEnum.CANTEEN_FOOD_DINNER -> {
                OrderFilterFoodSecondTabEnum.values().map {
                    OrderCenterSecondTabModel(
                        title = it.title,
                        originTitle = it.title,
                        code = it.code,
                    )
                }.toMutableList()
            }

            OrderFirstQueryEnum.SELF_TAKE -> {
                OrderFilterSelfTakeSecondTabEnum.values().map {
                    OrderCenterSecondTabModel(
                        title = it.title,
                        originTitle = it.title,
                        code = it.code,
                    )
                }.toMutableList()
            }

            OrderFirstQueryEnum.TAKE_AWAY -> {
                OrderFilterTakeAwaySecondTabEnum.values().map {
                    OrderCenterSecondTabModel(
                        title = it.title,
                        originTitle = it.title,
                        code = it.code,
                    )
                }.toMutableList()
            }

            OrderFirstQueryEnum.BOOK -> {
                OrderFilterBookSecondTabEnum.values().map {
                    OrderCenterSecondTabModel(
                        title = it.title,
                        originTitle = it.title,
                        code = it.code,
                    )
                }.toMutableList()
            }

            OrderFirstQueryEnum.PayBill -> {
                OrderFilterQuickPaySecondTabEnum.values().map {
                    OrderCenterSecondTabModel(
                        title = it.title,
                        originTitle = it.title,
                        code = it.code,
                    )
                }.toMutableList()
            }

            OrderFirstQueryEnum.ALL -> {
                getToHandleSecondTabs()
            }
        }
    }


    /**
     * Shared by the ToHandle first tab and the ALL query filter, so both show the same tabs in
     * enum order.
     */
    fun getToHandleSecondTabs(): List<OrderCenterSecondTabModel> {
        return OrderTbdAllSecondTabEnum.values().map {
            OrderCenterSecondTabModel(
                title = it.title,
                originTitle = it.title,
                code = it.code,
            )
        }.toMutableList()
    }

    /**
     * The titles at indices 2 through 6 are overwritten with the five dates from getRecentDates,
     * and the first two keep their enum titles. The booking tab enum must therefore declare at
     * least seven entries, or the indexing throws IndexOutOfBoundsException.
     */
    private fun getBookSecondTabs(): List<OrderCenterSecondTabModel> {
        return OrderBookSecondTabEnum.values().map {
            OrderCenterSecondTabModel(
                title = it.title,
                originTitle = it.title,
                code = it.code,
            )
        }.toMutableList()
            .also { list ->
                getRecentDates().forEachIndexed { index, date ->
                    list[index + 2].title = date
                    // originTitle is overwritten as well, so the dated tabs keep no copy of their
                    // enum title; only code still identifies them.
                    list[index + 2].originTitle = date
                }
            }
    }

    private fun getManagementSecondTabs(): List<OrderCenterSecondTabModel> {
        return OrderManageSecondTabEnum.values().map {
            OrderCenterSecondTabModel(
                title = it.title,
                originTitle = it.title,
                code = it.code,
            )
        }.toMutableList()
    }

    /**
     * 获取从后天开始连续5天的日期字符串列表
     */
    private fun getRecentDates(): List<String> {
        // A new formatter is created on each call, using the device locale, so no SimpleDateFormat
        // instance is shared between calls.
        val dateFormat = SimpleDateFormat("MM/dd", Locale.getDefault())
        val calendar = Calendar.getInstance()

        // 从后天开始（今天 + 2）
        calendar.add(Calendar.DAY_OF_YEAR, 2)

        val result = mutableListOf<String>()
        // Five dates, each one day after the previous one. Adding to DAY_OF_YEAR carries into the
        // next month and year, e.g. if today is 12/30 the list is 01/01, 01/02, 01/03, 01/04,
        // 01/05.
        repeat(5) {
            result.add(dateFormat.format(calendar.time))
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        return result
    }
}
