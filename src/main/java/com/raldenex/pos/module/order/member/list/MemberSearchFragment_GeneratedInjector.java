/*
 * Declares the hook that injects dependencies into a MemberSearchFragment.
 */
package com.raldenex.pos.module.order.member.list;

public interface MemberSearchFragment_GeneratedInjector {
  void injectMemberSearchFragment(MemberSearchFragment memberSearchFragment);
}
