// Stand-in for Firestore's FirebaseFirestore (Firestore is not served by any registry): an in-memory store shared by the process; it changes no document by itself.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Document path ("collection/id") to its fields; guarded by this. */
    final Map<String, Map<String, Object>> documents = new HashMap<>();
    /** Document path to its snapshot listeners; guarded by this. */
    final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Empties the store and drops every snapshot listener, without telling them (a reset between tests). */
    public Task<Void> clearPersistence() {
        synchronized (this) {
            documents.clear();
            listeners.clear();
        }
        return Tasks.forResult(null);
    }

    synchronized List<EventListener<DocumentSnapshot>> listenersOf(String path) {
        List<EventListener<DocumentSnapshot>> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        return list;
    }

    public static Object c(FirebaseFirestore firestore, Executor executor, Transaction.Function function, com.google.firebase.firestore.core.Transaction transaction) {
        return null;
    }
}
