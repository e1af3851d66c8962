/*
 * Declares the single method that fills a UsbReceiver's injected dependencies.
 */
package com.raldenex.pos.receiver;

public interface UsbReceiver_GeneratedInjector {
  void injectUsbReceiver(UsbReceiver usbReceiver);
}
