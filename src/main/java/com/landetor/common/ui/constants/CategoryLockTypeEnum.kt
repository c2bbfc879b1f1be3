package com.landetor.common.ui.constants

/** How a category is locked: the content's lock_type_id values. */
enum class CategoryLockTypeEnum(val value: Int) {
    FREE(1),
    VIDEO_LOCK(2),
    PREMIUM(3)
}
