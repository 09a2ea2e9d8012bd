/*
 * Shows three guide-type images; tapping one opens AddGuideActivity with an integer "type" extra
 * of 1, 2 or 3, matching the tapped image, and the title bar's left view closes the screen.
 */
package com.lemon.author.activity

import android.os.Bundle
import android.view.View
import com.lemon.author.databinding.ActivityFaqGuideBinding
import navigator.start

class FAQGuideActivity : BaseActivity<ActivityFaqGuideBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Method references give each click its own handler; the View parameter exists only to fit
        // the listener signature and is not used.
        binding.titleBar.leftView.setOnClickListener(this::onBackClick)
        binding.ivType1.setOnClickListener(this::openAddGuideType1)
        binding.ivType2.setOnClickListener(this::openAddGuideType2)
        binding.ivType3.setOnClickListener(this::openAddGuideType3)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun openAddGuideType1(view: View) {
        start(this, AddGuideActivity::class.java) {
            it.putExtra("type", 1)
        }
    }

    private fun openAddGuideType2(view: View) {
        start(this, AddGuideActivity::class.java) {
            it.putExtra("type", 2)
        }
    }

    private fun openAddGuideType3(view: View) {
        start(this, AddGuideActivity::class.java) {
            it.putExtra("type", 3)
        }
    }
}
