/*
 * Base dialog whose content view is a lazily created view binding; onCreate makes the first access
 * by setting binding.root as content. Each constructor keeps the given context, which getViewModel
 * casts to CCBaseActivity to share that activity's view models.
 */
package com.belrinia.base.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import com.belrinia.base.R
import com.belrinia.base.activity.CCBaseActivity

import androidx.lifecycle.ViewModel

import util.getVB

import androidx.viewbinding.ViewBinding

open class CCBaseDialog<T : ViewBinding> : Dialog {

    val binding: T by lazy { getVB(this, layoutInflater) }

    val hostContext: Context
        get() = context

    private val context: Context

    /**
     * Without a theme argument the CCDialog style is applied.
     */
    constructor(context: Context) : super(context, R.style.CCDialog) {
        this.context = context
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        this.context = context
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) :
            super(context, cancelable, cancelListener) {
        this.context = context
    }

    /**
     * Throws ClassCastException if the context is not a CCBaseActivity.
     */
    fun <VM : ViewModel> getViewModel(clazz: Class<VM>): VM =
        (context as CCBaseActivity<*>).getViewModel(clazz)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

}
