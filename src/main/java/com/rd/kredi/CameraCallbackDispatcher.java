/*
 * Adapts two callback interfaces to static MainActivity handlers. The kind chosen at construction
 * picks the activity-result handler, while camera frames go to one handler whatever the kind. The
 * activity is held for the object's lifetime and passed as the first argument to each call.
 */
package com.rd.kredi;

import android.graphics.Matrix;
import android.net.Uri;
import android.util.Size;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import java.util.Map;

// Routes activity results and camera frames to MainActivity.
public final class CameraCallbackDispatcher implements ActivityResultCallback, ImageAnalysis.Analyzer {
    public final int kind;
    public final MainActivity activity;

    public CameraCallbackDispatcher(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object arg) {
        // Kind 0 expects a Uri result and any other kind a Map. A result of the other type throws
        // ClassCastException, while null passes through both casts.
        switch (kind) {
            case 0: {
                MainActivity.onImagePicked(activity, (Uri) arg);
                return;
            }
            default: {
                MainActivity.onPermissionsResult(activity, (Map) arg);
                return;
            }
        }
    }

    @Override
    public final void analyze(ImageProxy image) {
        MainActivity.onImageProxyAnalyzed(this.activity, image);
    }

    @Override
    public final Size getDefaultTargetResolution() {
        return ImageAnalysis.Analyzer.super.getDefaultTargetResolution();
    }

    @Override
    public final int getTargetCoordinateSystem() {
        return ImageAnalysis.Analyzer.super.getTargetCoordinateSystem();
    }

    @Override
    public final void updateTransform(Matrix matrix) {
        ImageAnalysis.Analyzer.super.updateTransform(matrix);
    }
}
