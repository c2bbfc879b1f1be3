package com.landetor.common.ui.base

import androidx.fragment.app.DialogFragment

/** Base of the app's dialogs; DialogTags names each in its fragment manager. */
abstract class BaseDialogClass : DialogFragment() {
    enum class DialogTags { CategoryUnlockedDialog, GoPremium }
}
