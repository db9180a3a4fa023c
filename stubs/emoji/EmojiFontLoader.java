// Stand-in for EmojiFontLoader, a type with no public form (named in the androidx/** fragments only): just the members they call.
package emoji;

import android.content.Context;

public final class EmojiFontLoader {
    public Context context;
}
