/*
 * Binds the four required views of the activity_scan_history layout, whose root is a LinearLayout,
 * to final fields. inflate builds the tree and passes its root to bind, which checks btnClearAll,
 * emptyView, recyclerViewHistory and toolbarHistory in that order and throws on the first one
 * missing, so every field of a returned binding is set.
 */
package com.rd.kredi.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.rd.kredi.R;

public final class ActivityScanHistoryBinding {
    @NonNull
    public final Button btnClearAll;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final RecyclerView recyclerViewHistory;
    /**
     * Private root returned by getRoot as a View and by getRootView as a LinearLayout; bind casts
     * to LinearLayout only after all four lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbarHistory;

    private ActivityScanHistoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnClearAll,
            @NonNull LinearLayout emptyView, @NonNull RecyclerView recyclerViewHistory,
            @NonNull MaterialToolbar toolbarHistory) {
        this.rootView = rootView;
        this.btnClearAll = btnClearAll;
        this.emptyView = emptyView;
        this.recyclerViewHistory = recyclerViewHistory;
        this.toolbarHistory = toolbarHistory;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivityScanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflated root is what gets bound; when attachToParent is
        // true the root is added to parent afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_scan_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The only way to obtain an instance. Each lookup casts to the field type, so a view of
     * another class under one of these ids throws ClassCastException, while an absent id leads to
     * the NullPointerException below.
     */
    @NonNull
    public static ActivityScanHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnClearAll;
            Button btnClearAll = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnClearAll == null) {
                break missingId;
            }

            id = R.id.emptyView;
            LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.recyclerViewHistory;
            RecyclerView recyclerViewHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewHistory == null) {
                break missingId;
            }

            // Last check; if only toolbarHistory is absent, id still holds its value when the
            // break runs, so the message ends in :id/toolbarHistory.
            id = R.id.toolbarHistory;
            MaterialToolbar toolbarHistory = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarHistory == null) {
                break missingId;
            }

            return new ActivityScanHistoryBinding((LinearLayout) rootView, btnClearAll, emptyView,
                    recyclerViewHistory, toolbarHistory);
        }
        // getResourceName converts the id recorded before the failed lookup into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
