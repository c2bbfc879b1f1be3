/*
 * Shows one string in categoryName. setLabelValue stores the string, sets a dirty bit and
 * schedules a rebind, and executeBindings copies it into the text view. Both views are located
 * through layout tags, so no id table is needed.
 */
package com.landetor.classical_music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class SearchLabelListItemCmBindingImpl extends SearchLabelListItemCmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * 0x1 marks a new label and 0x2 a full invalidation; the constructor's invalidateAll sets the
     * field to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchLabelListItemCmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root itemWrapper in slot 0 and categoryName in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchLabelListItemCmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.categoryName.setTag(null);
        this.itemWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the label id is accepted; any other id returns false.
        if (8192004 == variableId) {
            setLabelValue((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabelValue(@Nullable java.lang.String LabelValue) {
        this.mLabelValue = LabelValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8192004);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no change is ever reported here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy-and-clear under the lock means a label set during this pass is applied in the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String labelValue = mLabelValue;
        // Either bit sets the text. For example, setLabelValue(null) leaves 0x1, 0x1 & 0x3 is
        // nonzero, and the text view is given null.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName, labelValue);
        }
    }
}
