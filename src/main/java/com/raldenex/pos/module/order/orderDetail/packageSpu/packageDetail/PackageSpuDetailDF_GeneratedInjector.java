/*
 * Declares the hook that injects dependencies into a PackageSpuDetailDF.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu.packageDetail;

public interface PackageSpuDetailDF_GeneratedInjector {
  void injectPackageSpuDetailDF(PackageSpuDetailDF packageSpuDetailDF);
}
