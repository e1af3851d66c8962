/*
 * Declares one method through which a PackageSpuDF instance receives its injected dependencies.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu;

public interface PackageSpuDF_GeneratedInjector {
  void injectPackageSpuDF(PackageSpuDF packageSpuDF);
}
