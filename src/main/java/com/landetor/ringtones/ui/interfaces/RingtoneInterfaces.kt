package com.landetor.ringtones.ui.interfaces

import com.landetor.core.database.ringtones.relations.RingtoneFullData

interface RingtoneInterfaces {

    /** What a ringtone row of the list asks of its screen. */
    interface RingtoneListItem {
        fun RingtoneClickToSinglePage(ringtone: RingtoneFullData?)

        fun updateFavoriteStateRingtone(ringtone: RingtoneFullData?)

        /** The row at adapter [position] was tapped to play or stop [ringtone]. */
        fun playStopSoundsClicked(ringtone: RingtoneFullData, position: Int)

        fun isSoundPlaying(ringtoneId: String): Boolean

        /** How much of the playing ringtone was played, in percent. */
        fun getSongProgress(): String
    }
}
