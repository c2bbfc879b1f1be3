// Stands in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served
// and has no config server here: every value is the default the app set. Only the members the app calls.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {
    @Volatile
    private var defaults: Map<String, Any> = emptyMap()

    fun setDefaultsAsync(defaults: Map<String, Any>) {
        this.defaults = HashMap(defaults)
    }

    fun getString(key: String): String = defaults[key]?.toString() ?: ""

    /** As Remote Config reads a boolean: "true" or "1" (any case); false for a key with no default. */
    fun getBoolean(key: String): Boolean = getString(key).let { it.equals("true", ignoreCase = true) || it == "1" }

    /** As Remote Config reads a number: 0 for a key with no default or a value that is none. */
    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
