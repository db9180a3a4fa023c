package com.rd.kredi

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

/**
 * Dispatches view clicks to the handler selected by [kind].
 */
class ViewClickDispatcher(val ctx_: Any?, val sv: Any?, val buf_: Any?, val kind: Int) :
    android.view.View.OnClickListener {
    /**
     * Kind 0 handles MainActivity sharing, and any other kind is a scan history item click. Wrong
     * argument types throw ClassCastException.
     */
    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> MainActivity.onShareClick(ctx_ as MainActivity, sv as AlertDialog, buf_ as String, v)
            else -> ScanHistoryActivity.ScanHistoryAdapter.onItemClick(ctx_ as Ref.ObjectRef<*>, sv as ScanHistoryActivity, buf_ as ScanResult, v)
        }
    }
}
