// Stand-in for ContentInfoImpl, a type with no public form (named in the androidx/** fragments only): just the members they call.
package contentinfo;

import android.content.ClipDescription;
import android.net.Uri;

/** Holds no content: each getter answers null. */
public final class ContentInfoImpl {
    public void requestPermission() {
    }

    public Object getInputContentInfo() {
        return null;
    }

    public ClipDescription getDescription() {
        return null;
    }

    public Uri getContentUri() {
        return null;
    }

    public Uri getLinkUri() {
        return null;
    }
}
