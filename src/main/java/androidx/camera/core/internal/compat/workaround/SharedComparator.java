/*
 * Exposes three unrelated orderings through one Comparator type: surface output configs through
 * SurfaceSorter, document view changes through a Firestore View, and documents through a wrapped
 * comparator.
 */
package androidx.camera.core.internal.compat.workaround;

import androidx.camera.core.impl.SessionConfig;

import com.google.firebase.firestore.core.DocumentViewChange;
import com.google.firebase.firestore.core.View;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentSet;

import java.util.Comparator;

/** Comparator whose mode picks which ordering is applied. */
public final class SharedComparator implements Comparator {
    public final int mode;
    public final Object target;

    public SharedComparator(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        // Modes 0 and 1 use target as the owner object, while the default, reached by 2 or any
        // other value, uses target as the Comparator itself. The sign and ties come entirely from
        // the delegated method.
        switch (mode) {
            case 0:
                return SurfaceSorter.a((SurfaceSorter) target, (SessionConfig.OutputConfig) left, (SessionConfig.OutputConfig) right);
            case 1:
                return View.a((View) target, (DocumentViewChange) left, (DocumentViewChange) right);
            default:
                return DocumentSet.a((Comparator) target, (Document) left, (Document) right);
        }
    }
}
