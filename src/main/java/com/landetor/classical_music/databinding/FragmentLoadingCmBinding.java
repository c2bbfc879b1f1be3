/*
 * Declares the typed binding for the loading fragment layout. Static factories inflate or bind
 * that layout, with the default or a supplied binding component, and cast the result to this type.
 * Each instance exposes a shimmer layout and a plain view. It also holds a LoadingViewModelCM
 * variable whose abstract setter subclasses implement.
 */
package com.landetor.classical_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.classical_music.R;
import com.landetor.classical_music.ui.viewmodel.LoadingViewModelCM;

public abstract class FragmentLoadingCmBinding extends androidx.databinding.ViewDataBinding {

    public static @NonNull FragmentLoadingCmBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull FragmentLoadingCmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the returned root is detached and its layout
        // params are not resolved against a container.
        return (FragmentLoadingCmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loading_cm, null, false, bindingComponent);
    }

    public static @NonNull FragmentLoadingCmBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull FragmentLoadingCmBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root as well as returned.
        return (FragmentLoadingCmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loading_cm, root, attachToRoot, bindingComponent);
    }

    public static @NonNull FragmentLoadingCmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull FragmentLoadingCmBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an existing view of this layout rather than inflating a new one.
        return (FragmentLoadingCmBinding)bind(bindingComponent, view, R.layout.fragment_loading_cm);
    }

    // views
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final android.view.View view;
    // variables
    @Bindable
    protected LoadingViewModelCM mViewModel;

    /**
     * The views come from the slots a subclass maps out of the hierarchy, and _localFieldCount is
     * how many observables it watches.
     */
    protected FragmentLoadingCmBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, com.facebook.shimmer.ShimmerFrameLayout shimmerLayout, android.view.View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerLayout = shimmerLayout;
        this.view = view;
    }

    public abstract void setViewModel(@Nullable LoadingViewModelCM viewModel);

    /**
     * Returns the last view model set, which is null until setViewModel is called.
     */
    public @Nullable LoadingViewModelCM getViewModel() {
        return mViewModel;
    }
}
