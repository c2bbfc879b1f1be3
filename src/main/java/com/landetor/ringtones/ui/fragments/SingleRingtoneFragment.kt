/*
 * Shows one ringtone. It reads the RingtoneFullData handed in as the fragment's argument, puts its
 * text fields into the layout's TextViews and loads its image through setImageUrl.
 */
package com.landetor.ringtones.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.landetor.common.ui.bindings.setImageUrl
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.ringtones.R

/** One ringtone's screen: the ringtone the list opens it with (its ringtoneFullData argument), with its credits. */
class SingleRingtoneFragment : Fragment(R.layout.fragment_single_ringtone) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both requireArguments and the !! throw if the fragment is created without a bundle, or
        // without a RingtoneFullData under ringtoneFullData, so the argument is required.
        val ringtone = BundleCompat.getParcelable(requireArguments(), "ringtoneFullData", RingtoneFullData::class.java)!!.ringtone
        view.findViewById<TextView>(R.id.single_ringtone_name).text = ringtone.name
        view.findViewById<TextView>(R.id.single_ringtone_compositor).text = ringtone.compositor
        view.findViewById<TextView>(R.id.single_ringtone_duration).text = ringtone.duration
        // Author and licence go into formatted string resources rather than being shown bare, so
        // each value appears inside that string's wording.
        view.findViewById<TextView>(R.id.single_ringtone_author).text = getString(R.string.single_ringtone_author, ringtone.author)
        view.findViewById<TextView>(R.id.single_ringtone_licence).text = getString(R.string.single_ringtone_licence, ringtone.licence)
        setImageUrl(view.findViewById(R.id.single_ringtone_image), ringtone.imageUrl, com.landetor.core.R.drawable.category_ringtones_placeholder, null, null, null)
    }
}
