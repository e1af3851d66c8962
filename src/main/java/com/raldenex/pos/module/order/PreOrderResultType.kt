/*
 * Possible pre-order outcomes: Idle, Success, a POS error, or any other error.
 */
package com.raldenex.pos.module.order

enum class PreOrderResultType { Idle, Success, PosError, OtherError }
