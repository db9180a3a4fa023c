// Stand-in for ContentBuilderLegacy, a type with no public form (named in the androidx/** fragments only): just the members they call.
package viewcompat;

import android.content.ClipData;

public final class ContentBuilderLegacy extends ContentBuilder {
    public ContentBuilderLegacy(ClipData clip, int source) {
        super(clip, source);
    }
}
