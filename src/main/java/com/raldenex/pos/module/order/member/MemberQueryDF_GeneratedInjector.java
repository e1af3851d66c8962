/*
 * Declares the hook through which a component injects dependencies into a MemberQueryDF.
 */
package com.raldenex.pos.module.order.member;

public interface MemberQueryDF_GeneratedInjector {
  void injectMemberQueryDF(MemberQueryDF memberQueryDF);
}
