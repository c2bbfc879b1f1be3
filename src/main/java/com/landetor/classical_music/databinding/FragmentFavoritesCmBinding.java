/*
 * Declares the typed binding for the favorites fragment layout. Static factories inflate or bind
 * that one layout, with either the default binding component or a supplied one, and cast the
 * result to this type. Each instance exposes the included empty-list binding, the included
 * songs-list binding and a plain view. It also holds a view-model variable whose abstract setter
 * subclasses implement so that a change schedules a rebind.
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
import com.landetor.classical_music.ui.viewmodel.FavoritesViewModel;

public abstract class FragmentFavoritesCmBinding extends androidx.databinding.ViewDataBinding {

    public static @NonNull FragmentFavoritesCmBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull FragmentFavoritesCmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing no parent and attachToRoot false leaves the returned root detached, and its
        // layout params are not resolved against any container.
        return (FragmentFavoritesCmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_favorites_cm, null, false, bindingComponent);
    }

    public static @NonNull FragmentFavoritesCmBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull FragmentFavoritesCmBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root as well as returned.
        return (FragmentFavoritesCmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_favorites_cm, root, attachToRoot, bindingComponent);
    }

    public static @NonNull FragmentFavoritesCmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull FragmentFavoritesCmBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (FragmentFavoritesCmBinding)bind(bindingComponent, view, R.layout.fragment_favorites_cm);
    }

    // views
    @NonNull
    public final com.landetor.classical_music.databinding.ViewFavoriteListEmptyCmBinding includeListFavoritesEmpty;
    @NonNull
    public final com.landetor.classical_music.databinding.ViewSongsListBinding includeSongsList;
    @NonNull
    public final android.view.View view;
    // variables
    @Bindable
    protected FavoritesViewModel mViewModel;

    /**
     * _localFieldCount is how many observable slots the subclass watches. The view arguments
     * arrive in the order of the fields above and come from the slots the subclass maps.
     */
    protected FragmentFavoritesCmBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, com.landetor.classical_music.databinding.ViewFavoriteListEmptyCmBinding includeListFavoritesEmpty,
        com.landetor.classical_music.databinding.ViewSongsListBinding includeSongsList, android.view.View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeListFavoritesEmpty = includeListFavoritesEmpty;
        this.includeSongsList = includeSongsList;
        this.view = view;
    }

    public abstract void setViewModel(@Nullable FavoritesViewModel viewModel);

    /**
     * Returns whatever was last passed to setViewModel, which is null before the first call.
     */
    public @Nullable FavoritesViewModel getViewModel() {
        return mViewModel;
    }
}
