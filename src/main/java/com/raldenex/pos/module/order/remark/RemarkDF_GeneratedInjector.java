/*
 * Declares the one method that fills the dependencies of a given RemarkDF instance.
 */
package com.raldenex.pos.module.order.remark;

public interface RemarkDF_GeneratedInjector {
  void injectRemarkDF(RemarkDF remarkdf);
}
