// Stand-in for FontConfigFactory, a type with no public form (named in the androidx/** fragments only): just the members they call.
package emojiconfig;

import android.content.Context;

import fontloader.FontEmojiConfig;

public final class FontConfigFactory {
    /** null: there is no emoji font provider here. */
    public static FontEmojiConfig create(Context context) {
        return null;
    }
}
