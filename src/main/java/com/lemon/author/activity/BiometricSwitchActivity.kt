package com.lemon.author.activity

import android.os.Bundle
import android.widget.CompoundButton
import app.prefs.AppPrefs
import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.BiometricHelper
import com.lemon.author.R
import com.lemon.author.databinding.ActivityBiometircSwitchBinding
import com.lemon.author.ext.nowMillis

class BiometricSwitchActivity : BaseActivity<ActivityBiometircSwitchBinding>() {
    private fun onBiometricSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (BiometricHelper.isSupported()) {
                BiometricHelper.authenticate(this)
            } else {
                // Without support, the current time is saved as the last lock time and the switch
                // goes back off, so auto-lock is not stored on with no way to unlock.
                AppPrefs.lastLockTime = nowMillis()
                ToastUtils.showShort(R.string.not_support_biometric_authentication)
                button.isChecked = false
                return
            }
        }
        AppPrefs.isAutoLockSwitch = isChecked
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.switchBiometric.apply {
            // The saved value is set before the listener is attached, so loading it does not write
            // back.
            isChecked = AppPrefs.isAutoLockSwitch
            setOnCheckedChangeListener { button, isChecked ->
                onBiometricSwitchChanged(button, isChecked)
            }

        }
    }
}
