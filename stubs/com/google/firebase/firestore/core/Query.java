// Stand-in for Firestore's internal Query (Firestore is not served by any registry): only the members the androidx/** fragments call.
package com.google.firebase.firestore.core;

public final class Query {
}
