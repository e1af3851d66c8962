/*
 * Declares the one method through which a LoginLeftFragment receives its injected dependencies.
 */
package com.raldenex.pos.module.login.ui;

public interface LoginLeftFragment_GeneratedInjector {
  void injectLoginLeftFragment(LoginLeftFragment loginLeftFragment);
}
