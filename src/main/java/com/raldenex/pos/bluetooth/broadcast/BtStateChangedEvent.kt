/*
 * Carries an adapter state integer, which BluetoothStateRepository compares with STATE_ON and
 * STATE_OFF.
 */
package com.raldenex.pos.bluetooth.broadcast

class BtStateChangedEvent(val state: Int)
