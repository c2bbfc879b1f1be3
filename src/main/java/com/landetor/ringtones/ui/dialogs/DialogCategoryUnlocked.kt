/*
 * Builds an alert with the category name as its title, the category image loaded into the inflated
 * view, and an OK button.
 */
package com.landetor.ringtones.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.landetor.common.ui.base.BaseDialogClass
import com.landetor.common.ui.bindings.setImageUrl
import com.landetor.ringtones.R

/** Tells that a category is unlocked: its name and image (arguments "categoryName", "categoryImage"). */
class DialogCategoryUnlocked : BaseDialogClass() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent, since the dialog attaches the view through setView.
        val view = layoutInflater.inflate(R.layout.dialog_category_unlocked, null)
        setImageUrl(view.findViewById<ImageView>(R.id.category_unlocked_image), requireArguments().getString("categoryImage"),
            com.landetor.core.R.drawable.category_ringtones_placeholder, null, null, null)
        // A null listener still closes the dialog when OK is tapped.
        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString("categoryName"))
            .setView(view)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
