/*
 * Lets one stored target serve five callback interfaces, so a single instance can be handed to a
 * future adapter, an input connection, an accessibility action, or a Tasks listener or
 * continuation. The mode fixed at construction chooses the branch in attachCompleter and
 * onComplete, and the other three methods ignore it. Each method casts target to the type it
 * needs, so a target of the wrong type throws ClassCastException only when that callback fires.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.content.ClipData;
import android.content.ClipDescription;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.core.Transaction;
import com.rd.kredi.MainActivity;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.tasks.TasksKt;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Continuation;

/** Shared callback; the mode picks which target method is called. */
public final class SharedCallback implements CallbackToFutureAdapter.Resolver, InputConnectionCompat.OnCommitContentListener, AccessibilityViewCommand, OnCompleteListener, Continuation {
    /**
     * Any value not listed in a switch goes to that switch's default branch.
     */
    public final int mode;
    public final Object target;

    public SharedCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Closes the given drawer with animation and returns true only when it is open and not locked
     * open; otherwise it returns false so the action counts as not handled.
     */
    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        // Throws NullPointerException at once if target is null.
        drawerLayout.getClass();
        if (!drawerLayout.isDrawerOpen(view) || drawerLayout.getDrawerLockMode(view) == DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            return false;
        }
        drawerLayout.closeDrawer(view, true);
        return true;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Mode 4, or any other unlisted value including negatives, reaches the AudioSource branch.
        // Whatever is returned is what CallbackToFutureAdapter keeps as the completer's debug
        // label.
        switch (mode) {
            case 0:
                return WaitForRepeatingRequestStart.a((WaitForRepeatingRequestStart) target, completer);
            case 1:
                return CameraRepository.a((CameraRepository) target, completer);
            case 2:
                return LiveDataObservable.d((LiveDataObservable) target, completer);
            case 3:
                return Futures.a((ListenableFuture) target, completer);
            default:
                return AudioSource.c((AudioSource) target, completer);
        }
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat content, int flags, Bundle bundle) {
        View view = (View) this.target;
        // The grant flag asks for permission before the content is read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                content.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) content.unwrap();
            // Copies the caller's bundle rather than writing into it; a null bundle becomes a new
            // empty one.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ClipDescription description = content.getDescription();
        // The clip carries exactly one item, the content URI, under the content's own description.
        ClipData.Item item = new ClipData.Item(content.getContentUri());
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(new ClipData(description, item), ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(content.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns what the receiver left unconsumed, so true means all of it
        // was taken and any remainder gives false.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // Mode 0 needs a Function0 target; any other mode treats target as a CompletableDeferred.
        switch (mode) {
            case 0:
                MainActivity.onRecognitionComplete((Function0) target, task);
                return;
            default:
                TasksKt.a((CompletableDeferred) target, task);
                return;
        }
    }

    /**
     * Ignores mode; a FirebaseFirestoreException thrown by the call escapes then, which fails the
     * continuation task.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws FirebaseFirestoreException {
        return Transaction.b((Transaction) this.target, task);
    }
}
