// Stand-in for ViewContentHelper, a type with no public form (named in the androidx/** fragments only): just the members they call.
package viewcompat;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public final class ViewContentHelper {
    /** The part of payload that view did not take, as ViewCompat answers. */
    public static ContentInfoCompat performReceiveContent(View view, ContentInfoCompat payload) {
        return ViewCompat.performReceiveContent(view, payload);
    }
}
