// Stand-in for androidx.databinding:databinding-runtime (DataBinderMapper), which is not served.
// A mapper turns an inflated layout root into the binding generated for that layout.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** The binding for layoutId bound to view, or null when this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
