// Stands in for Cloud Firestore (com.google.firebase:firebase-firestore), which is not served and
// has no server here. Only the members the app calls: documents kept in memory, by collection and id.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap

class FirebaseFirestore private constructor() {
    private val collections = ConcurrentHashMap<String, CollectionReference>()

    fun collection(path: String): CollectionReference = collections.getOrPut(path) { CollectionReference() }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

class CollectionReference internal constructor() {
    private val documents = ConcurrentHashMap<String, DocumentReference>()

    fun document(id: String): DocumentReference = documents.getOrPut(id) { DocumentReference() }
}

class DocumentReference internal constructor() {
    /** The fields last set, or null before any. */
    @Volatile
    var data: Map<String, Any>? = null
        private set

    fun set(data: Map<String, Any>): Task<Void?> {
        this.data = HashMap(data)
        return Tasks.forResult(null)
    }
}
