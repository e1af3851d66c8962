/*
 * Declares an empty singleton object that holds no members or state.
 */
package com.raldenex.pos.module.order.ui

object CartListBindingUtil {

}
