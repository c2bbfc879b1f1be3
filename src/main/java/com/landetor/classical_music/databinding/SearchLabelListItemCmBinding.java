/*
 * Declares the two views and the single label variable of a search label list item, plus static
 * methods that inflate search_label_list_item_cm or bind an existing view. The concrete binding
 * implements setLabelValue, whose value ends up as the text of categoryName. getLabelValue returns
 * the last value set, which may be null.
 */
package com.landetor.classical_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.classical_music.R;

public abstract class SearchLabelListItemCmBinding extends ViewDataBinding {

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final ConstraintLayout itemWrapper;

    /**
     * Holds the last value from setLabelValue; null is accepted.
     */
    @Bindable
    protected String mLabelValue;

    /**
     * Receives the views that the concrete binding already took from its mapped array.
     */
    protected SearchLabelListItemCmBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView categoryName, ConstraintLayout itemWrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryName = categoryName;
        this.itemWrapper = itemWrapper;
    }

    @NonNull
    public static SearchLabelListItemCmBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchLabelListItemCmBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate and bind path names this same layout and falls back to the default
        // component when none is given.
        return ViewDataBinding.<SearchLabelListItemCmBinding>inflateInternal(inflater, R.layout.search_label_list_item_cm, root, attachToRoot, component);
    }

    @NonNull
    public static SearchLabelListItemCmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchLabelListItemCmBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflated without a parent and left unattached.
        return ViewDataBinding.<SearchLabelListItemCmBinding>inflateInternal(inflater, R.layout.search_label_list_item_cm, null, false, component);
    }

    public static SearchLabelListItemCmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchLabelListItemCmBinding bind(@NonNull View view, @Nullable Object component) {
        return (SearchLabelListItemCmBinding)bind(component, view, R.layout.search_label_list_item_cm);
    }

    public abstract void setLabelValue(@Nullable String labelValue);

    @Nullable
    public String getLabelValue() {
        return mLabelValue;
    }
}
