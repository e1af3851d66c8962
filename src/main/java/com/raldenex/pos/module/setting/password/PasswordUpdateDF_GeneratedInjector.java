/*
 * Declares one method that injects dependencies into a given PasswordUpdateDF.
 */
package com.raldenex.pos.module.setting.password;

public interface PasswordUpdateDF_GeneratedInjector {
  void injectPasswordUpdateDF(PasswordUpdateDF passwordUpdateDF);
}
