package com.landetor.common.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * A screen over a data-bound layout. onCreateView inflates the binding (bound to the view's
 * lifecycle), then calls onInitDependencyInjection and onInitDataBinding, so the subclass has its
 * dependencies and viewModel before its onViewCreated runs.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModel>(@LayoutRes private val layoutId: Int) : Fragment() {

    lateinit var viewBinding: B
        private set

    lateinit var viewModel: VM

    abstract fun onInitDependencyInjection()

    abstract fun onInitDataBinding()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        viewBinding.lifecycleOwner = viewLifecycleOwner
        onInitDependencyInjection()
        onInitDataBinding()
        return viewBinding.root
    }

    fun requireCompatActivity(): AppCompatActivity = requireActivity() as AppCompatActivity
}
