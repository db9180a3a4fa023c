// Stand-in for FontEmojiConfig, a type with no public form (named in the androidx/** fragments only): just the members they call.
package fontloader;

public final class FontEmojiConfig {
    public FontMetadataLoader loader;
}
