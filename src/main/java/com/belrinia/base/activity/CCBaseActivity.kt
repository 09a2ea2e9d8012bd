package com.belrinia.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import util.getVB

/**
 * note: base activity with viewBinding and viewModel support
 */
abstract class CCBaseActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Inflated from the first type argument of the subclass's superclass; set as the content
     * view in onCreate.
     */
    val binding: T by lazy { getVB(this, layoutInflater) }
    val viewBinding get() = binding

    /**
     * Main-dispatched; every coroutine started here ends once the activity is destroyed.
     */
    val activityScope = MainScope()

    /**
     * One instance per activity and class, kept across configuration changes.
     */
    fun <VM : ViewModel> getViewModel(clazz: Class<VM>): VM =
        ViewModelProvider(this).get(clazz)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        activityScope.cancel()
    }
}
