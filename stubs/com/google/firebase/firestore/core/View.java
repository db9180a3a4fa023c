// Stand-in for Firestore's internal View (Firestore is not served by any registry): only the members the androidx/** fragments call.
package com.google.firebase.firestore.core;

public final class View {
    public static int a(View view, DocumentViewChange left, DocumentViewChange right) {
        return 0;
    }
}
