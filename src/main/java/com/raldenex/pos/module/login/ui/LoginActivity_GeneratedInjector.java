/*
 * Declares the one method through which a LoginActivity receives its injected dependencies.
 */
package com.raldenex.pos.module.login.ui;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
