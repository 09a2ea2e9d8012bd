/*
 * Shows one of three guide layouts, chosen by the integer "type" intent extra, and gives the title
 * bar a matching title.
 */
package com.lemon.author.activity

import android.os.Bundle
import androidx.core.view.isVisible
import com.lemon.author.databinding.ActivityAddGuideBinding

class AddGuideActivity : BaseActivity<ActivityAddGuideBinding>() {
    /**
     * A missing extra defaults to 1, the scan-code guide.
     */
    val type: Int by lazy { intent.getIntExtra("type", 1) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.titleBar.leftView.setOnClickListener { finish() }

        when (type) {
            1 -> viewBinding.titleBar.setTitle("扫描二维码")
            2 -> viewBinding.titleBar.setTitle("选择照片")
            3 -> viewBinding.titleBar.setTitle("手动输入")
        }

        // A type outside 1 to 3 keeps the default title and hides all three layouts.
        viewBinding.layoutType1.isVisible = type == 1
        viewBinding.layoutType2.isVisible = type == 2
        viewBinding.layoutType3.isVisible = type == 3
    }
}
