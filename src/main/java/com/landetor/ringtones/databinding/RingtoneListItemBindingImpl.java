/*
 * Fills a ringtone list row from a RingtoneFullData: the compositor, duration and name of its
 * inner ringtone go into three text views. Clicks on the arrow and the favorite icon are passed to
 * the RingtoneListItem callback with the current ringtone. mDirtyFlags bit 0x1 marks the callback,
 * 0x2 the ringtone and 0x4 a full refresh; setters set bits and request a rebind, and
 * executeBindings applies them. The click handlers read both variables at click time, so changing
 * them never needs the listeners to be reattached.
 */
package com.landetor.ringtones.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landetor.core.database.ringtones.relations.RingtoneFullData;
import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.interfaces.RingtoneInterfaces;

public class RingtoneListItemBindingImpl extends RingtoneListItemBinding implements com.landetor.ringtones.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings relies only on the id table and the view tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id fill slots 6 to 13 of the 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.item_number, 7);
        sViewsWithIds.put(R.id.ringtone_image, 8);
        sViewsWithIds.put(R.id.ringtone_image_play_mask, 9);
        sViewsWithIds.put(R.id.progressBarListItem, 10);
        sViewsWithIds.put(R.id.equalizer, 11);
        sViewsWithIds.put(R.id.equalizer_out, 12);
        sViewsWithIds.put(R.id.guideline3, 13);
    }

    /**
     * Each is built once with this binding and a source id, 1 or 2, that _internalCallbackOnClick
     * branches on.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public RingtoneListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private RingtoneListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (CardView) bindings[6]
                , (LottieAnimationView) bindings[11]
                , (LottieAnimationView) bindings[12]
                , (Guideline) bindings[13]
                , (TextView) bindings[7]
                , (ProgressBar) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
        );
        // Slots 0 to 5 are the wrapper, arrow, favorite icon, name, compositor and duration views;
        // their tags are cleared after mapping.
        this.arrowRight.setTag(null);
        this.ringtoneCompositor.setTag(null);
        this.ringtoneDuration.setTag(null);
        this.ringtoneItemWrapper.setTag(null);
        this.ringtoneName.setTag(null);
        this.updateFavorite.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.landetor.ringtones.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.landetor.ringtones.generated.callback.OnClickListener(this, 2);
        // Runs after both callbacks exist, since the first bind attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit is set. It passes both the 0x4 and 0x6 tests, so the first
            // bind attaches the listeners and fills all three texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Two ids are accepted, the same ones the two setters notify with; any other id returns
        // false.
        if (8257543 == variableId) {
            setRingtoneListItem((com.landetor.ringtones.ui.interfaces.RingtoneInterfaces.RingtoneListItem) variable);
        } else if (8257542 == variableId) {
            setRingtone((com.landetor.core.database.ringtones.relations.RingtoneFullData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRingtoneListItem(@Nullable RingtoneInterfaces.RingtoneListItem RingtoneListItem) {
        // Sets bit 0x1, which no block in executeBindings tests. Example: after only this call the
        // flags are 0x1, so neither block runs and the texts stay, while the next click reads the
        // new callback.
        this.mRingtoneListItem = RingtoneListItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257543);
        super.requestRebind();
    }

    @Override
    public void setRingtone(@Nullable RingtoneFullData Ringtone) {
        // Bit 0x2 passes the 0x6 test, so the next bind rereads the three texts but does not touch
        // the listeners.
        this.mRingtone = Ringtone;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257542);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during the bind set fresh bits
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landetor.ringtones.ui.interfaces.RingtoneInterfaces.RingtoneListItem ringtoneListItem = mRingtoneListItem;
        com.landetor.core.database.ringtones.relations.RingtoneFullData ringtone = mRingtone;
        java.lang.String ringtoneCompositor = null;
        java.lang.String ringtoneDuration;
        java.lang.String ringtoneName;
        com.landetor.core.database.ringtones.entity.Ringtone ringtoneRingtone = null;

        if ((dirtyFlags & 0x6L) != 0) {


            // read ringtone.ringtone
            ringtoneRingtone = (ringtone != null) ? ringtone.getRingtone() : null;


            // read ringtone.ringtone.compositor
            ringtoneCompositor = (ringtoneRingtone != null) ? ringtoneRingtone.getCompositor() : null;
            // read ringtone.ringtone.duration
            ringtoneDuration = (ringtoneRingtone != null) ? ringtoneRingtone.getDuration() : null;
            // read ringtone.ringtone.name
            ringtoneName = (ringtoneRingtone != null) ? ringtoneRingtone.getName() : null;
        } else {
            ringtoneName = null;
            ringtoneDuration = null;
        }
        // Listeners are attached only on a full refresh; because they read the fields at click
        // time, later variable changes need no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.arrowRight.setOnClickListener(mCallback1);
            this.updateFavorite.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs for ringtone changes and full refreshes; the strings are shown as the getters
            // return them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ringtoneCompositor, ringtoneCompositor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ringtoneDuration, ringtoneDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ringtoneName, ringtoneName);
        }
    }

    // sourceId 1 is the arrow click, sourceId 2 the favorite toggle
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // For source 1, a null callback makes the click do nothing; the ringtone, even if null, is
        // passed to RingtoneClickToSinglePage.
        if (sourceId == 1) {
            // localize variables for thread safety
            com.landetor.ringtones.ui.interfaces.RingtoneInterfaces.RingtoneListItem ringtoneListItem = mRingtoneListItem;
            com.landetor.core.database.ringtones.relations.RingtoneFullData ringtone = mRingtone;
            // ringtoneListItem != null
            boolean ringtoneListItemJavaLangObjectNull = false;


            ringtoneListItemJavaLangObjectNull = (ringtoneListItem) != (null);
            if (ringtoneListItemJavaLangObjectNull) {
                ringtoneListItem.RingtoneClickToSinglePage(ringtone);
            }
        } else if (sourceId == 2) {
            // Favorite clicks go to a separate helper that follows the same null rule.
            _internalCallbackOnClick1(sourceId, callbackArg_0);
        }
    }

    private void _internalCallbackOnClick1(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.landetor.ringtones.ui.interfaces.RingtoneInterfaces.RingtoneListItem ringtoneListItem = mRingtoneListItem;
        com.landetor.core.database.ringtones.relations.RingtoneFullData ringtone = mRingtone;
        // ringtoneListItem != null
        boolean ringtoneListItemJavaLangObjectNull = false;


        ringtoneListItemJavaLangObjectNull = (ringtoneListItem) != (null);
        // A null callback means the click is ignored; the ringtone argument may be null.
        if (ringtoneListItemJavaLangObjectNull) {
            ringtoneListItem.updateFavoriteStateRingtone(ringtone);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because this binding observes no fields, so no field change can trigger a
        // rebind.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ringtoneListItem
        flag 1 (0x2L): ringtone
        flag 2 (0x4L): null
    flag mapping end*/
}
