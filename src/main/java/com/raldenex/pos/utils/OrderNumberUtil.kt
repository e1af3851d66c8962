/*
 * Declares the OrderNumberUtil singleton, which holds no members.
 */
package com.raldenex.pos.utils

object OrderNumberUtil {
}
