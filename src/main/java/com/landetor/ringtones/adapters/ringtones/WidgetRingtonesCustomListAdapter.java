/*
 * Binds the ringtone rows of a widget variant of the ringtone list. Each ringtone row shows its
 * name in the current two-letter locale, its composer, its duration and an icon loaded through
 * Picasso, while the favourites, delete and shadow parts of the row are hidden. A tap on a row is
 * passed to the inherited adapter interface. Ad and category rows are left unbound here, and the
 * ad insertion step is replaced by an empty one.
 */
package com.landetor.ringtones.adapters.ringtones;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landetor.ringtones.models.RecyclerAbstractItemModel;
import com.landetor.ringtones.models.RingtoneItem;
import com.landetor.template.AppClass;
import com.landetor.template.R;
import com.helper.utils.Utils;

public class WidgetRingtonesCustomListAdapter extends RingtonesCustomListAdapter {

    public WidgetRingtonesCustomListAdapter(Context c)
    {
        super(c);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        // Native ad and category rows return before any binding, so the casts to RingtoneItem and
        // RingtoneViewHolder below only run for ringtone rows.
        if (RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.NATIVE_AD_ITEM_TYPE.getValue() == viewType
                || RecyclerAbstractItemModel.RECYCLER_VIEW_TYPE.CATEGORY_ITEM_TYPE.getValue() == viewType)
            return;

        final RingtoneItem currentRingtone = (RingtoneItem) recyclerArrayList.get(position);

        final RingtoneViewHolder ringtoneViewHolder = (RingtoneViewHolder) holder;

        ringtoneViewHolder.ringtoneNameTV.setText(currentRingtone.getRingtoneName(Utils.GetTwoLetterCurrentLocale(AppClass.getAppContext())));

        // GONE rather than INVISIBLE lets the row close up when there is no composer name.
        if (!currentRingtone.getCompositorName().isEmpty()) {
            ringtoneViewHolder.ringtoneCompositorName.setText(currentRingtone.getCompositorName());
            ringtoneViewHolder.ringtoneCompositorName.setVisibility(View.VISIBLE);
        } else {
            ringtoneViewHolder.ringtoneCompositorName.setVisibility(View.GONE);
        }

        ringtoneViewHolder.durattionOfRingtone.setText(currentRingtone.getRingtoneDurration());

        AppClass.getPicassoInstance()
                .load(currentRingtone.getImageURL())
                .placeholder(R.drawable.category_icon_place_holder)
                .resize(Utils.ReturnIconSizeOfcategoryImagePx(AppClass.getAppContext()),
                        Utils.ReturnIconSizeOfcategoryImagePx(AppClass.getAppContext()))
                .centerInside()
                .into(ringtoneViewHolder.ringtoneIconBackground);

        ringtoneViewHolder.deleteBackgroundForFavs.setVisibility(View.INVISIBLE);

        // Holders are recycled, so the play/stop animation is rewound to its first frame and a
        // reused row never shows a previous row's playing state.
        ringtoneViewHolder.ringtonePlayStopIcon.setProgress(0.0f);

        ringtoneViewHolder.addToFavoritesBtn.setVisibility(View.INVISIBLE);

        // mutate() gives this view its own drawable state, so the tint does not carry over to
        // other views that share the same mask drawable.
        ringtoneViewHolder.ringtoneIconBackgroundMask.getDrawable().mutate().setColorFilter(ContextCompat.getColor(AppClass.getAppContext(), R.color.listItemColor), PorterDuff.Mode.MULTIPLY);

        ringtoneViewHolder.ringtoneIconBackgroundShadow.setVisibility(View.INVISIBLE);

        ((RingtoneViewHolder) holder).wholeContentWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ringtoneCustomAdapterInterface.RingtonesAdapterElementClicked(currentRingtone);
            }
        });
    }

    /**
     * The body is empty and super is not called, so the parent's version of this step never runs
     * for this adapter.
     */
    @Override
    protected void InsertNativeadsInAppropriatePositions() {

    }

}
