/*
 * Runs the right-hand login panel. It switches between PIN, password and SMS entry according to
 * the shared view model's login mode, checks what the user typed, and passes credentials to
 * LoginViewModel. Clicks wired in initEvent call into the view model, and the flows collected in
 * initObservers rewrite field text, hints, icons and visibility in response. The fragment keeps
 * only two pieces of state of its own: the keypad adapter and the SMS resend countdown. The view
 * model is scoped to the activity, so any other fragment of the same activity sees the same mode
 * and account.
 */
package com.raldenex.pos.module.login.ui

import android.graphics.Color
import android.os.CountDownTimer
import android.text.InputType
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.utils.sha256
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.R
import com.raldenex.pos.data.repos.PermissionRepository
import com.raldenex.pos.databinding.FragmentLoginRightBinding
import com.raldenex.pos.module.login.LoginViewModel
import com.raldenex.pos.module.login.data.LoginModel
import com.raldenex.pos.module.login.ui.adapter.InputAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class LoginRightFragment :
    BaseFragment<FragmentLoginRightBinding>(FragmentLoginRightBinding::inflate) {

    @Inject
    lateinit var permissionRepo: PermissionRepository

    /**
     * Obtained through activityViewModels, so this instance belongs to the host activity rather
     * than to the fragment.
     */
    private val mViewModel by activityViewModels<LoginViewModel>()

    /**
     * Backs the three-column keypad grid, and its items are supplied by the view model's
     * inputDataList in initView.
     */
    private val mAdapter = InputAdapter()

    /**
     * Counts down 10 seconds in 1-second ticks after an SMS is sent. Integer division truncates
     * the label, so with 7400 ms left it shows 7. It is started by the toGetSmsSuccess observer
     * and cancelled in onDestroy.
     */
    private val countDownTimer = object : CountDownTimer(10000, 1000) {
        // Each callback reaches the fragment through this weak reference and skips the update when
        // the reference or its binding is null.
        private val wr = WeakReference(this@LoginRightFragment)
        override fun onTick(millisUntilFinished: Long) {
            wr.get()?.mBinding?.tvSendSmsCode?.text = "${millisUntilFinished / 1000}秒后重新获取"
        }

        // Restores the label and makes the button clickable again, undoing the disable applied
        // when the countdown started.
        override fun onFinish() {
            wr.get()?.apply {
                mBinding?.let {
                    it.tvSendSmsCode.text = "获取验证码"
                    it.tvSendSmsCode.isClickable = true
                }
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        mBinding.rvInput.layoutManager = GridLayoutManager(activity, 3)
        mBinding.rvInput.adapter = mAdapter
        mAdapter.setNewInstance(mViewModel.inputDataList)
    }

    // Login modes: 110 = PIN, 111 = account and password, 112 = SMS code
    override fun initEvent() {
        mBinding.tvForgetPwd.setOnClickListener {
            ARouter.getInstance().build("/main/forget_password_activity").navigation()
        }
        mBinding.tvUsePwd.setOnClickListener {
            mViewModel.setLoginMode(111)
        }
        mBinding.tvUsePin.setOnClickListener {
            mViewModel.setLoginMode(110)
        }
        // Each keypad tap passes the tapped item to the code view along with a lambda, and that
        // lambda submits the view's full code to loginByPin.
        mAdapter.setOnItemClickListener { _, _, i ->
            mBinding.verifyCodeView.setCode(mAdapter.getItem(i)) {
                mViewModel.loginByPin(mBinding.verifyCodeView.getAllCode())
            }
        }

        mBinding.tvMsgLogin.setOnClickListener {
            mViewModel.setLoginMode(112)
        }
        mBinding.tvAccountLogin.setOnClickListener {
            mViewModel.setLoginMode(111)
        }
        // The empty check comes first so an empty field gets its own message. After that, any
        // input of 11 or more characters reaches sendSms, because longer values are not rejected
        // here.
        mBinding.tvSendSmsCode.setOnClickListener {
            if (mBinding.etAccount.text.isEmpty()) {
                showToast("手机号码不能为空!")
                return@setOnClickListener
            }

            if (mBinding.etAccount.text.length < 11) {
                showToast("请输入正确的手机号码")
                return@setOnClickListener
            }

            mViewModel.sendSms(mBinding.etAccount.text.toString())
        }

        // The checks run in order: account, then password or code, then phone length. Mode 111
        // shows account and password wording, while every other value, including 110, shows phone
        // and code wording.
        mBinding.btnLogin.setOnClickListener {
            if (mBinding.etAccount.text.isEmpty()) {
                when (mViewModel.loginMode.value) {
                    111 -> {
                        showToast("账号不能为空")
                    }
                    else -> {
                        showToast("手机号码不能为空")
                    }
                }
                return@setOnClickListener
            }

            if (mBinding.etPassword.text.isEmpty()) {
                when (mViewModel.loginMode.value) {
                    111 -> {
                        showToast("密码不能为空")
                    }
                    else -> {
                        showToast("验证码不能为空")
                    }
                }
                return@setOnClickListener
            }

            // In mode 111 the password is hashed with sha256 before it is sent, and the two unused
            // LoginModel fields are filled with empty strings. The SMS branch sends the code
            // exactly as typed.
            when (mViewModel.loginMode.value) {
                111 -> {
                    mViewModel.loginByPwd(
                        LoginModel(
                            mBinding.etAccount.text.toString(),
                            mBinding.etPassword.text.toString().sha256(),
                            "",
                            ""
                        )
                    )
                }
                else -> {
                    // The length check applies only outside mode 111. For example, a 10-digit
                    // phone number passes the empty check but stops here.
                    if (mBinding.etAccount.text.length < 11) {
                        showToast("请输入正确的手机号码")
                        return@setOnClickListener
                    }
                    mViewModel.loginBySms(
                        LoginModel(
                            "",
                            "",
                            mBinding.etAccount.text.toString(),
                            mBinding.etPassword.text.toString()
                        )
                    )
                }
            }
        }
    }


    override fun initObservers() {
        // Whenever the account changes, the account field is refilled with the username in mode
        // 111 or the mobile number otherwise. The secret field is cleared so an old entry does not
        // carry over.
        collectIn(mViewModel.currentAccount) {
            mBinding.etAccount.setText(
                when (mViewModel.loginMode.value) {
                    111 -> {
                        mViewModel.currentAccount.value?.username ?: ""
                    }
                    else -> {
                        mViewModel.currentAccount.value?.mobile ?: ""
                    }
                }
            )
            mBinding.etPassword.setText("")
        }
        // The current account is read once per mode change. If mode 110 is entered with a null
        // account, both llPin and clContent are hidden.
        collectIn(mViewModel.loginMode) {
            val account = mViewModel.currentAccount.value

            mBinding.llPin.apply {
                visibility = when {
                    it == 110 && account != null -> {
                        View.VISIBLE
                    }
                    else -> {
                        View.GONE
                    }
                }
            }
            mBinding.clContent.apply {
                visibility = when {
                    it != 110 -> {
                        View.VISIBLE
                    }
                    else -> {
                        View.GONE
                    }
                }
            }
            // The link to PIN entry appears only outside PIN mode and only when an account is
            // known. The link to password entry appears only inside PIN mode.
            mBinding.tvUsePin.apply {
                visibility = when {
                    it != 110 && account != null -> {
                        View.VISIBLE
                    }
                    else -> {
                        View.GONE
                    }
                }
            }
            mBinding.tvUsePwd.apply {
                visibility = when {
                    it == 110 -> {
                        View.VISIBLE
                    }
                    else -> {
                        View.GONE
                    }
                }
            }
            mBinding.tvAccountIndicator.apply {
                visibility =
                    if (it == 111) {
                        View.VISIBLE
                    } else View.GONE
            }
            mBinding.tvMsgIndicator.apply {
                visibility =
                    if (it == 112) {
                        View.VISIBLE
                    } else View.GONE
            }

            // The secret field is cleared on every mode switch, so a password is never reused as
            // an SMS code or the reverse.
            mBinding.etPassword.setText("")
            mBinding.etPassword.hint = if (it == 111) {
                "请输入密码"
            } else "请输入验证码"

            mBinding.etAccount.hint = if (it == 111) {
                "请输入账号"
            } else "请输入手机号"
            mBinding.etAccount.setText(
                if (it == 111) {
                    mViewModel.currentAccount.value?.username ?: ""
                } else {
                    mViewModel.currentAccount.value?.mobile ?: ""
                }
            )
            // In mode 112 the field uses plain text so the code stays visible, and in every other
            // mode it is masked as a password.
            mBinding.etPassword.inputType =
                if (it == 112) {
                    InputType.TYPE_CLASS_TEXT
                } else InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT

            mBinding.tvSendSmsCode.apply {
                visibility = if (it == 112) {
                    View.VISIBLE
                } else View.GONE
            }
            mBinding.tvForgetPwd.apply {
                visibility = if (it == 111) {
                    View.VISIBLE
                } else View.GONE
            }


            // Mode 111 shows the user and lock icons, and every other mode shows the phone and
            // guard icons.
            mBinding.ivEtAccount.setImageResource(
                if (it == 111) {
                    R.drawable.ic_login_user
                } else R.drawable.ic_login_phone
            )

            mBinding.ivEtPwd.setImageResource(
                if (it == 111) {
                    R.drawable.ic_login_lock
                } else R.drawable.ic_login_guard
            )

            // The active tab is drawn dark at 26f, and the inactive tab is drawn grey at 22f.
            mBinding.tvMsgLogin.apply {
                setTextColor(
                    if (it == 112) {
                        Color.parseColor("#111111")
                    } else Color.parseColor("#999999")
                )
            }
            mBinding.tvAccountLogin.apply {
                setTextColor(
                    if (it == 111) {
                        Color.parseColor("#111111")
                    } else Color.parseColor("#999999")
                )
            }

            mBinding.tvMsgLogin.textSize = if (it == 112) {
                26f
            } else 22f
            mBinding.tvAccountLogin.textSize = if (it == 111) {
                26f
            } else 22f
        }

        // A failed login clears only the secret field, so the account the user entered stays in
        // place.
        collectIn(mViewModel.toLoginError) {
            mBinding.etPassword.setText("")
        }

        collectIn(mViewModel.toPinLoginError, block = LoginRightFragmentInitObserversClosure1x4(mBinding))

        // The button is disabled once the send succeeds, and only the timer's onFinish makes it
        // clickable again.
        collectIn(mViewModel.toGetSmsSuccess) {
            showToast("发送成功!")
            countDownTimer.start()
            mBinding.tvSendSmsCode.isClickable = false
        }

        collectIn(mViewModel.toBrandPage) {
            // A successful brand-page event opens ChooseBrandDF on the child fragment manager.
            ChooseBrandDF().show(childFragmentManager)
        }
    }

    /**
     * Cancelling here stops any ticks from arriving after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }
}
