/*
 * Marker event with no fields, so only its type carries meaning.
 */
package com.raldenex.pos.bluetooth.broadcast

class BtDiscoveryFinishedEvent
