/*
 * Declares the one method through which a LoginRightFragment receives its injected dependencies.
 */
package com.raldenex.pos.module.login.ui;

public interface LoginRightFragment_GeneratedInjector {
  void injectLoginRightFragment(LoginRightFragment loginRightFragment);
}
