// Stand-in for Firestore's internal DocumentSet (Firestore is not served by any registry): only the members the androidx/** fragments call.
package com.google.firebase.firestore.model;

import java.util.Comparator;

public final class DocumentSet {
    /** Orders two documents with comparator. */
    public static int a(Comparator<Document> comparator, Document left, Document right) {
        return comparator.compare(left, right);
    }
}
