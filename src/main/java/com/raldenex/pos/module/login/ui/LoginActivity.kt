/*
 * Shows the login screen, with one fragment in each of the fragment1 and fragment2 containers.
 * initView adds both fragments in one transaction, requests Bluetooth permission with an empty
 * result callback, and registers the activity as the version-check observer.
 */
package com.raldenex.pos.module.login.ui

import androidx.fragment.app.FragmentTransaction
import com.allenliu.versionchecklib.v2.extra.CheckVersionUtil
import com.raldenex.baselib.base.BaseActivity
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ActivityLoginBinding
import com.raldenex.pos.utils.PermissionUtil
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/main/login_activity")
@AndroidEntryPoint
class LoginActivity : BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {


    override fun initView() {
        super.initView()

        val fragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()

        transaction.add(R.id.fragment1, LoginLeftFragment())

        transaction.add(
            R.id.fragment2,
            LoginRightFragment()
        )
        // Both fragments are committed together, so they attach in the same step.
        transaction.commit()
        PermissionUtil.checkBluetoothPermission(this) {
        }

        CheckVersionUtil.setVersionObserver(this)
    }

    fun initDataObserver() {
    }

    /**
     * Back finishes the activity with its exit transition rather than using the default back
     * handling.
     */
    override fun onBackPressed() {
        finishAfterTransition();
    }
}
