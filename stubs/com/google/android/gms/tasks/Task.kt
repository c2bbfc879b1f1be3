// Stands in for Google Play services Tasks (com.google.android.gms:play-services-tasks), the result
// type of the Firebase stand-ins. Only the members the app calls: a task that is already complete.
package com.google.android.gms.tasks

class Task<T> internal constructor(private val result: T) {
    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        listener.onSuccess(result)
        return this
    }
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

/** For the Firebase stand-ins: a task done with [result]. */
object Tasks {
    @JvmStatic
    fun <T> forResult(result: T) = Task(result)
}
