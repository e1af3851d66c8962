/*
 * Shows a received message as the verify-code view's tips, then clears whatever code the view
 * holds.
 */
package com.raldenex.pos.module.login.ui

import com.raldenex.pos.databinding.FragmentLoginRightBinding

internal class LoginRightFragmentInitObserversClosure1x4(private val binding: FragmentLoginRightBinding) :
    (String) -> Unit {
    override fun invoke(it: String) {
        binding.verifyCodeView.setTips(it)
        binding.verifyCodeView.clear()
    }
}
