// Stand-in for Firestore's internal Function (Firestore is not served by any registry): only the members the androidx/** fragments call.
package com.google.firebase.firestore.util;

public interface Function {
    Object apply(Object value);
}
