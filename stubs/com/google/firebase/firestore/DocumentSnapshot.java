// Stand-in for Firestore's DocumentSnapshot (Firestore is not served by any registry): a document's fields at one moment, or none.
package com.google.firebase.firestore;

import java.util.Map;

public final class DocumentSnapshot {
    private final Map<String, Object> fields;

    /** fields is null for a missing document; it is never changed once stored. */
    DocumentSnapshot(Map<String, Object> fields) {
        this.fields = fields;
    }

    public boolean exists() {
        return fields != null;
    }

    /** null when the field is missing or not a String. */
    public String getString(String field) {
        Object value = fields == null ? null : fields.get(field);
        return value instanceof String ? (String) value : null;
    }
}
