/*
 * Shows a bottom-anchored star-rating prompt. Each child of the star layout acts as one star:
 * tapping it sets the rating and restyles the OK button. Each start resets the rating to zero and
 * the button to its muted style. OK permanently turns off the prompt, runs the submit callback and
 * then opens either the store page or feedback email, depending on the rating. The close icon only
 * records that the prompt was closed. show is skipped entirely once the never-show flag is set.
 */
package com.lemon.author.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import app.prefs.AppPrefs
import app.util.AppActions
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.R
import com.lemon.author.databinding.DialogRateBinding
import android.view.View

class RateDialog(context: Context) : CCBaseDialog<DialogRateBinding>(context), View.OnClickListener {

    var onSubmitCallback: (() -> Unit)? = null

    var onCloseCallback: (() -> Unit)? = null

    /**
     * The gravity is set on the window during construction, so the dialog is bottom-aligned from
     * its first show.
     */
    init {
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        for (i in 0 until binding.layoutStar.childCount) {
            binding.layoutStar.getChildAt(i)
                .setOnClickListener(this)
        }

        binding.ivClose.setOnClickListener {
            dismiss()
            onCloseCallback?.invoke()
            AppPrefs.setRateClosed()
        }

        binding.tvOk.setOnClickListener {
            AppPrefs.setNeverShowRate()
            dismiss()
            onSubmitCallback?.invoke()

            // Only a rating above 4 goes to the store page. An OK tap with no star picked still
            // has a rating of 0 and opens feedback email.
            if (rating > 4) {
                AppActions.openStorePage(hostContext)
            } else {
                AppActions.sendFeedbackEmail(hostContext)
            }
        }
    }

    override fun onClick(v: View?) {
        v ?: return
        // The star's position gives the rating: tapping the third child gives index 2 and a rating
        // of 3.
        val index = binding.layoutStar.indexOfChild(v)
        setRating(index + 1)

        binding.tvOk.apply {
            setStroke(strokeColor = hostContext.resources.getColor(R.color.divideColor))
            setFillColor(hostContext.resources.getColor(R.color.transparent))
            setTextColor(hostContext.resources.getColor(R.color.rateColor))
        }
    }

    override fun onStart() {
        super.onStart()
        // Resetting here means a reopened dialog never shows the previous selection.
        setRating(0)
        binding.tvOk.apply {
            setFillColor(hostContext.resources.getColor(R.color.backgroundColor));
            setTextColor(hostContext.resources.getColor(R.color.textColor3))
        }
    }

    override fun show() {
        // When the flag is set, the call does nothing, so no start or callback runs.
        if (!AppPrefs.isNeverShowRate)
            super.show()
    }

    private var rating = 0
    fun setRating(rating: Int) {
        this.rating = rating
        // Children before the rating index are selected. A rating of 3 selects children 0, 1 and
        // 2.
        for (i in 0 until binding.layoutStar.childCount) {
            binding.layoutStar.getChildAt(i)
                .setSelected(i < rating)
        }
    }
}
