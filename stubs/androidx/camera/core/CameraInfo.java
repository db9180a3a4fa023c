// Stand-in for CameraX's CameraInfo (CameraX is not served by any registry): the torch state of the stand-in camera.
package androidx.camera.core;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class CameraInfo {
    private final MutableLiveData<Integer> torchState = new MutableLiveData<>();

    public LiveData<Integer> getTorchState() {
        return torchState;
    }

    /** At once on the main thread, posted to it from any other. */
    void setTorchState(int state) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            torchState.setValue(state);
        } else {
            torchState.postValue(state);
        }
    }
}
