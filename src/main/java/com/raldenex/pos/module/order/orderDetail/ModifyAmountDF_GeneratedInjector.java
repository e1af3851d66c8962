/*
 * Declares one method through which a ModifyAmountDF instance receives its injected dependencies.
 */
package com.raldenex.pos.module.order.orderDetail;

public interface ModifyAmountDF_GeneratedInjector {
  void injectModifyAmountDF(ModifyAmountDF modifyAmountDF);
}
