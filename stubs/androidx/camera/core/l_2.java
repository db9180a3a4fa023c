// Stand-in for the CameraX helper (no public form) through which CameraCallbackDispatcher gives ImageAnalysis.Analyzer's default answers.
package androidx.camera.core;

import android.graphics.Matrix;
import android.util.Size;

public abstract class l_2 {
    public static Size a(ImageAnalysis.Analyzer analyzer) {
        return null;
    }

    public static int b(ImageAnalysis.Analyzer analyzer) {
        return 0;
    }

    public static void c(ImageAnalysis.Analyzer analyzer, Matrix matrix) {
    }
}
