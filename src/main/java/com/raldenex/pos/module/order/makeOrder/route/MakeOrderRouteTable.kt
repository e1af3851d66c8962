/*
 * Route keys that the make-order runner's closures switch on to pick a page.
 */
package com.raldenex.pos.module.order.makeOrder.route

enum class MakeOrderRouteTable {
    Back,
    PayMethods,
    FreeCheck,
    LimitPayMethod,
    PasswordNotSet,
    TakeMeal,
    VerifyPassword,
    CancelOrderFail
}
