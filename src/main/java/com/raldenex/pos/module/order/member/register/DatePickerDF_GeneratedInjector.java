/*
 * Declares the hook through which Hilt injects members into a DatePickerDF.
 */
package com.raldenex.pos.module.order.member.register;

public interface DatePickerDF_GeneratedInjector {
  void injectDatePickerDF(DatePickerDF datePickerDF);
}
