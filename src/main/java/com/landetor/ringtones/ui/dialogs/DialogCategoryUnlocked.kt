package com.landetor.ringtones.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.landetor.common.ui.base.BaseDialogClass
import com.landetor.ringtones.R

/** Tells that the category of the argument "categoryName" is unlocked. */
class DialogCategoryUnlocked : BaseDialogClass() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString("categoryName"))
            .setMessage(R.string.category_unlocked)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
