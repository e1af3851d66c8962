/*
 * Declares the hook through which Hilt injects members into a MemberRegisterDF.
 */
package com.raldenex.pos.module.order.member.register;

public interface MemberRegisterDF_GeneratedInjector {
  void injectMemberRegisterDF(MemberRegisterDF memberRegisterDF);
}
