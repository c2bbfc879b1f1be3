/*
 * Language picker. app_language_names gives the rows, and app_language_tags gives the language tag
 * at the same position, so both arrays must keep the same order and length. The row that matches
 * the current configuration's first locale is checked. Tapping a row sets the app's locales
 * through AppCompatDelegate and returns to the previous screen.
 */
package com.landetor.classes.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.landetor.classes.R
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager

/** Lists the languages the app is translated into; a choice becomes the app's language. */
class LanguagesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_languages, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NavigationStateManager.navigationState.postValue(NavigationState.BackButtonNoSettings)
        val tags = resources.getStringArray(R.array.app_language_tags)
        val list = view.findViewById<ListView>(R.id.languages_list)
        list.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_single_choice,
            resources.getStringArray(R.array.app_language_names)
        )
        // indexOf compares only the language part, for example "en" for en-GB, so only a tag
        // without a region can match; with no match the index is -1.
        list.setItemChecked(tags.indexOf(ConfigurationCompat.getLocales(resources.configuration)[0]?.language), true)
        list.setOnItemClickListener { _, _, position, _ ->
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tags[position]))
            findNavController().popBackStack()
        }
        view.findViewById<View>(R.id.languages_back_button).setOnClickListener {
            findNavController().popBackStack()
        }
    }
}
