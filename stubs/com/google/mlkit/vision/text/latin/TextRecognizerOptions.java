// Stand-in for ML Kit's TextRecognizerOptions (ML Kit is not served by any registry): the Latin-script default.
package com.google.mlkit.vision.text.latin;

public final class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();
}
