/*
 * Shows a loading dialog that back presses and outside touches cannot close, with an icon that
 * spins while the dialog is visible. onCreate builds the rotation animator, onStart resets the
 * text to the loading string and starts the animator, and onStop cancels it.
 */
package com.lemon.author.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.animation.DecelerateInterpolator

import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.R
import com.lemon.author.databinding.DialogLoadingBinding

class LoadingDialog(context: Context) : CCBaseDialog<DialogLoadingBinding>(context) {

    /**
     * Updates the text only while the dialog is showing, so a call made before show is dropped;
     * onStart would reset the text to the loading string anyway.
     */
    fun showMessage(msg: String) {
        if (isShowing) {
            binding.tvMsg.text = msg
        }
    }

    private lateinit var loadingAnimator: ObjectAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Turns one full circle, from -90 to 270 degrees, every 1200 ms and repeats without end.
        // The decelerate interpolator slows each turn near its end.
        loadingAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", -90f, 270f).apply {
            duration = 1200
            interpolator = DecelerateInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }
    }

    override fun onStart() {
        super.onStart()
        binding.tvMsg.text = hostContext.getString(R.string.loading)
        loadingAnimator.start()
    }

    override fun onStop() {
        super.onStop()
        loadingAnimator.cancel()
    }

}
