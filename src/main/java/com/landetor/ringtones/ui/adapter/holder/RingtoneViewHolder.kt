/*
 * Fills one ringtone row from RingtoneFullData and asks the listener whether this ringtone is
 * playing. The answer sets the progress bar's visibility, its value and the play or pause icon.
 */
package com.landetor.ringtones.ui.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.ringtones.databinding.RingtoneListItemBinding
import com.landetor.ringtones.ui.interfaces.RingtoneInterfaces

/**
 * A ringtone row: its number, texts and, while it plays, its progress. Tapping its image plays or
 * stops it.
 */
class RingtoneViewHolder(private val binding: RingtoneListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(ringtone: RingtoneFullData, listener: RingtoneInterfaces.RingtoneListItem) {
        binding.ringtone = ringtone
        binding.ringtoneListItem = listener
        binding.itemNumber.text = ringtone.ringtone.listNumberIndicator.toString()
        val playing = listener.isSoundPlaying(ringtone.ringtone.id)
        binding.progressBarListItem.visibility = if (playing) View.VISIBLE else View.INVISIBLE
        // The progress arrives as text; text that is not an integer shows as 0.
        binding.progressBarListItem.progress = if (playing) listener.getSongProgress().toIntOrNull() ?: 0 else 0
        binding.ringtoneImagePlayMask.setImageResource(
            if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        )
        // The position is read at click time, so it reflects moves since binding; after the row is
        // removed it can be RecyclerView.NO_POSITION.
        binding.cardView.setOnClickListener { listener.playStopSoundsClicked(ringtone, bindingAdapterPosition) }
        // Applies the bound variables now, so a recycled row does not show the previous ringtone
        // until the next frame.
        binding.executePendingBindings()
    }
}
