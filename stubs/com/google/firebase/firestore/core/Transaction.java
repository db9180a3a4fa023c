// Stand-in for Firestore's internal Transaction (Firestore is not served by any registry): only the members the androidx/** fragments call.
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.Task;

public final class Transaction {
    public static Object b(Transaction transaction, Task task) {
        return null;
    }
}
