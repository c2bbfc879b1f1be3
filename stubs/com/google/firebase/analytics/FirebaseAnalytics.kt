// Stands in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served.
// Only the members the app calls. There is no Analytics server, so it keeps, in order, the events
// and user properties it is given; one instance per application.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAnalytics private constructor() {
    /** Name and parameters of each event logged, oldest first. */
    val loggedEvents = CopyOnWriteArrayList<Pair<String, Bundle?>>()
    val userProperties = ConcurrentHashMap<String, String>()

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents.add(name to params)
    }

    fun setUserProperty(name: String, value: String?) {
        if (value == null) userProperties.remove(name) else userProperties[name] = value
    }

    companion object {
        private val instances = WeakHashMap<Context, FirebaseAnalytics>()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = synchronized(instances) {
            instances.getOrPut(context.applicationContext) { FirebaseAnalytics() }
        }
    }
}
