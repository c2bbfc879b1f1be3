package com.landetor.ringtones.ui.viewevent

import com.landetor.core.database.ringtones.relations.RingtoneFullData

/** What the ringtones list asks its screen to do. */
sealed class RingtoneListViewEvent {
    class OpenSingleRingtone(val ringtoneFullData: RingtoneFullData) : RingtoneListViewEvent()

    /** Play or stop [ringtone], the row at adapter [position]. */
    class PlayStopSound(val ringtone: RingtoneFullData, val position: Int) : RingtoneListViewEvent()

    object FireNoInternetDialog : RingtoneListViewEvent()
}
