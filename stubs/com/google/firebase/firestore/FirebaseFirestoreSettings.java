// Stand-in for Firestore's FirebaseFirestoreSettings (Firestore is not served by any registry): only the members the androidx/** fragments call.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {
}
