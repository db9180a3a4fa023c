// Stand-in for Firestore's internal FirestoreClient (Firestore is not served by any registry): only the members the androidx/** fragments call.
package com.google.firebase.firestore.core;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.LoadBundleTask;
import com.google.firebase.firestore.bundle.BundleReader;

import java.util.List;

public final class FirestoreClient {
    public static void f(FirestoreClient client, List mutations, TaskCompletionSource source) {
    }

    public static void g(FirestoreClient client, TaskCompletionSource source, Context context, FirebaseFirestoreSettings settings) {
    }

    public static void h(FirestoreClient client, String name, TaskCompletionSource source) {
    }

    public static void p(FirestoreClient client, Query query, List values, TaskCompletionSource source) {
    }

    public static void x(FirestoreClient client, BundleReader reader, LoadBundleTask task) {
    }
}
