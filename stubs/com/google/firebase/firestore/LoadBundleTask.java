// Stand-in for Firestore's LoadBundleTask (Firestore is not served by any registry): only the members the androidx/** fragments call.
package com.google.firebase.firestore;

public final class LoadBundleTask {
}
