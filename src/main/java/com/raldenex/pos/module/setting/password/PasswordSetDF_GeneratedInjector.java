/*
 * Declares one method that injects dependencies into a given PasswordSetDF.
 */
package com.raldenex.pos.module.setting.password;

public interface PasswordSetDF_GeneratedInjector {
  void injectPasswordSetDF(PasswordSetDF passwordSetDF);
}
