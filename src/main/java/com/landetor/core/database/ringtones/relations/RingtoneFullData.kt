/*
 * Pairs a ringtone row with the category row that Room fills through the categoryId relation, and
 * carries the pair as a Parcelable.
 */
package com.landetor.core.database.ringtones.relations

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation
import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.entity.RingtoneCategory

/** A ringtone with its category; Parcelable, as it is a navigation argument. */
data class RingtoneFullData(
    @Embedded val ringtone: Ringtone,
    @Relation(parentColumn = "categoryId", entityColumn = "id")
    val category: RingtoneCategory
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both entities are written as Serializable, and createFromParcel reads them back in the
        // same order, ringtone first.
        parcel.writeSerializable(ringtone)
        parcel.writeSerializable(category)
    }

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RingtoneFullData> {
            override fun createFromParcel(parcel: Parcel) =
                RingtoneFullData(parcel.readSerializable() as Ringtone, parcel.readSerializable() as RingtoneCategory)

            override fun newArray(size: Int) = arrayOfNulls<RingtoneFullData>(size)
        }
    }
}
