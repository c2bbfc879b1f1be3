package com.landetor.core.inapp.billing

import com.landetor.core.firebase.FirebaseManager
import db.PurchasesRepository

class InAppHelper {
    companion object {
        /**
         * Both must be assigned before any purchase is processed.
         */
        lateinit var purchasesRepo : PurchasesRepository
        lateinit var fireBaseManager: FirebaseManager
    }
}
