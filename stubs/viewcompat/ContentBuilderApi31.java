// Stand-in for ContentBuilderApi31, a type with no public form (named in the androidx/** fragments only): just the members they call.
package viewcompat;

import android.content.ClipData;

public final class ContentBuilderApi31 extends ContentBuilder {
    public ContentBuilderApi31(ClipData clip, int source) {
        super(clip, source);
    }
}
