/*
 * Base fragment that returns a lazily created view binding as its view, supplies a main-thread
 * coroutine scope and fetches view models from its CCBaseActivity host. onCreateView creates the
 * binding before calling initView.
 */
package com.belrinia.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.belrinia.base.activity.CCBaseActivity

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import util.getVB

import androidx.viewbinding.ViewBinding

/**
 * note: base fragment  with viewModel support
 */
abstract class CCBaseFragment<T : ViewBinding> : Fragment() {

    abstract fun initView()

    fun <VM : ViewModel> getViewModel(clazz: Class<VM>) =
        (activity as CCBaseActivity<*>).getViewModel(clazz)

    /**
     * 使用范围内的scope，避免内存泄漏
     */
    val fragmentScope = MainScope()
    val binding: T by lazy { getVB(this, layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflater and container go unused; the lazy binding returns the same root on later calls.
        val rootView=binding.root
        initView()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Coroutines outlive the view until this point.
        fragmentScope.cancel()
    }
}
