// Stand-in for Firestore's internal Document (Firestore is not served by any registry): only the members the androidx/** fragments call.
package com.google.firebase.firestore.model;

public final class Document {
}
