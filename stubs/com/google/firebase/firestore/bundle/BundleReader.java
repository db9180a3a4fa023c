// Stand-in for Firestore's internal BundleReader (Firestore is not served by any registry): only the members the androidx/** fragments call.
package com.google.firebase.firestore.bundle;

public final class BundleReader {
}
