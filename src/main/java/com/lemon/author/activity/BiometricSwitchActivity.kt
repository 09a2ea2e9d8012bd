package com.lemon.author.activity

import android.os.Bundle
import android.widget.CompoundButton
import app.prefs.AppPrefs
import com.lemon.author.BiometricHelper
import com.lemon.author.databinding.ActivityBiometircSwitchBinding
import com.lemon.author.ext.nowMillis

class BiometricSwitchActivity : BaseActivity<ActivityBiometircSwitchBinding>() {
    private fun onBiometricSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (BiometricHelper.isSupported()) {
                BiometricHelper.authenticate(this)
            } else {
                // Without support, the current time is saved as the last lock time when the switch
                // turns on.
                AppPrefs.lastLockTime = nowMillis()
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
