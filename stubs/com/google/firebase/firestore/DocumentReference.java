// Stand-in for Firestore's DocumentReference (Firestore is not served by any registry): reads and writes one document of the in-memory store.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    /** Replaces the document with a copy of data, a Map of fields. */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        Map<String, Object> fields = new HashMap<>((Map<String, Object>) data);
        synchronized (firestore) {
            firestore.documents.put(path, fields);
        }
        changed();
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        synchronized (firestore) {
            firestore.documents.remove(path);
        }
        changed();
        return Tasks.forResult(null);
    }

    /** listener hears the document now and after every change, on the main thread, until removed. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        synchronized (firestore) {
            firestore.listenersOf(path).add(listener);
        }
        tell(listener, snapshot());
        return () -> {
            synchronized (firestore) {
                firestore.listenersOf(path).remove(listener);
            }
        };
    }

    private DocumentSnapshot snapshot() {
        synchronized (firestore) {
            return new DocumentSnapshot(firestore.documents.get(path));
        }
    }

    private void changed() {
        DocumentSnapshot snapshot = snapshot();
        List<EventListener<DocumentSnapshot>> listeners;
        synchronized (firestore) {
            listeners = new ArrayList<>(firestore.listenersOf(path));
        }
        for (EventListener<DocumentSnapshot> listener : listeners) {
            tell(listener, snapshot);
        }
    }

    /** Posts to the main thread; a listener removed by then hears nothing. */
    private void tell(EventListener<DocumentSnapshot> listener, DocumentSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (firestore) {
                if (!firestore.listenersOf(path).contains(listener)) {
                    return;
                }
            }
            listener.onEvent(snapshot, null);
        });
    }
}
