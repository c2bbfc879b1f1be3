/*
 * Shows a mixed list of ringtone and native ad items through ListAdapter, which works out changes
 * with DIFF. getItemViewType picks the row type from the item's class, and onCreateViewHolder
 * builds the matching holder. onBindViewHolder then either binds a ringtone row to the listener or
 * hands the ad and the row's FrameLayout to AdsManager.
 */
package com.landetor.ringtones.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.ringtones.databinding.RingtoneListItemBinding
import com.landetor.ringtones.ui.adapter.holder.NativeAdViewHolder
import com.landetor.ringtones.ui.adapter.holder.RingtoneViewHolder
import com.landetor.ringtones.ui.interfaces.RingtoneInterfaces

/**
 * The ringtones list: ringtone rows (RingtoneFullData) and native ad rows (BaseNativeAd), which
 * AdsManager fills.
 */
class RingtonesListAdapter(
    private val ringtonesItemListener: RingtoneInterfaces.RingtoneListItem,
    private val context: Context,
    private val adsManager: AdsManager
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Any item that is not a RingtoneFullData gets the ad type. If such an item is not a
     * BaseNativeAd either, onBindViewHolder matches neither branch and leaves the row unbound.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is RingtoneFullData) TYPE_RINGTONE else TYPE_NATIVE_AD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_RINGTONE) {
            RingtoneViewHolder(RingtoneListItemBinding.inflate(LayoutInflater.from(context), parent, false))
        } else {
            NativeAdViewHolder(FrameLayout(context).apply {
                // Full width; the height wraps whatever content is added to the container later.
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            })
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is RingtoneViewHolder && item is RingtoneFullData) {
            holder.bind(item, ringtonesItemListener)
        } else if (holder is NativeAdViewHolder && item is BaseNativeAd) {
            adsManager.showNativeAd(item, holder.container)
        }
    }

    /** The row's item, or null for a position outside the list (e.g. a row being removed). */
    fun getItemAtPosition(position: Int): Any? = if (position in 0 until itemCount) getItem(position) else null

    companion object {
        private const val TYPE_RINGTONE = 0
        private const val TYPE_NATIVE_AD = 1

        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                if (oldItem is RingtoneFullData && newItem is RingtoneFullData) {
                    // Ringtones match by ringtone.id, so a row with the same id but changed data
                    // is updated in place rather than removed and reinserted. Any other items
                    // match only when they are the same object.
                    oldItem.ringtone.id == newItem.ringtone.id
                } else {
                    oldItem === newItem
                }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
