// Stands in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), whose tokens come
// from Firebase's servers, which cannot be reached here. Only the members the app calls: the
// registration token, made once per app process.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val registrationToken by lazy { UUID.randomUUID().toString() }

    val token: Task<String>
        get() = Tasks.forResult(registrationToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
