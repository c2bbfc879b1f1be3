/*
 * Declares the typed binding for the home fragment layout. Static factories inflate or bind that
 * layout with the default or a supplied binding component and cast the result to this type. Each
 * instance exposes thirteen views: several layout containers, the back and credits buttons, the
 * navigation host and bottom navigation, the no-internet notice and label, a player view and a
 * blur image. It also holds a HomeViewModelCM variable whose abstract setter subclasses implement
 * to schedule a rebind.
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
import com.landetor.classical_music.ui.viewmodel.HomeViewModelCM;

public abstract class FragmentHomeCmBinding extends androidx.databinding.ViewDataBinding {

    public static @NonNull FragmentHomeCmBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull FragmentHomeCmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Without a parent the returned root is detached, and its layout params are not resolved
        // against a container.
        return (FragmentHomeCmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_cm, null, false, bindingComponent);
    }

    public static @NonNull FragmentHomeCmBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull FragmentHomeCmBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root as well as returned.
        return (FragmentHomeCmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_cm, root, attachToRoot, bindingComponent);
    }

    public static @NonNull FragmentHomeCmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull FragmentHomeCmBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (FragmentHomeCmBinding)bind(bindingComponent, view, R.layout.fragment_home_cm);
    }

    // views
    @NonNull
    public final android.widget.RelativeLayout adDivider;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout appBarLayout;
    @NonNull
    public final android.widget.Button backArrow;
    @NonNull
    public final android.widget.ImageView blurProjection;
    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationCm;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentWrapper;
    @NonNull
    public final android.widget.Button creditsButton;
    @NonNull
    public final android.widget.RelativeLayout fixedBottomWrapper;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView navHostContainer;
    @NonNull
    public final android.widget.TextView noInternetLabel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout noInternetNotif;
    @NonNull
    public final com.landetor.classical_music.ui.custom.PlayerView playerView;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinatorLayout;
    // variables
    @Bindable
    protected HomeViewModelCM mViewModel;

    /**
     * The view arguments are positional and follow the order of the fields above, so a subclass
     * must pass them in exactly that order. _localFieldCount is how many observables it watches.
     */
    protected FragmentHomeCmBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, android.widget.RelativeLayout adDivider, androidx.constraintlayout.widget.ConstraintLayout appBarLayout,
        android.widget.Button backArrow, android.widget.ImageView blurProjection,
        com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationCm,
        androidx.constraintlayout.widget.ConstraintLayout contentWrapper, android.widget.Button creditsButton,
        android.widget.RelativeLayout fixedBottomWrapper, androidx.fragment.app.FragmentContainerView navHostContainer,
        android.widget.TextView noInternetLabel, androidx.constraintlayout.widget.ConstraintLayout noInternetNotif,
        com.landetor.classical_music.ui.custom.PlayerView playerView,
        androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinatorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adDivider = adDivider;
        this.appBarLayout = appBarLayout;
        this.backArrow = backArrow;
        this.blurProjection = blurProjection;
        this.bottomNavigationCm = bottomNavigationCm;
        this.contentWrapper = contentWrapper;
        this.creditsButton = creditsButton;
        this.fixedBottomWrapper = fixedBottomWrapper;
        this.navHostContainer = navHostContainer;
        this.noInternetLabel = noInternetLabel;
        this.noInternetNotif = noInternetNotif;
        this.playerView = playerView;
        this.rootCoordinatorLayout = rootCoordinatorLayout;
    }

    public abstract void setViewModel(@Nullable HomeViewModelCM viewModel);

    /**
     * Returns the last view model set, which is null until setViewModel is called.
     */
    public @Nullable HomeViewModelCM getViewModel() {
        return mViewModel;
    }
}
