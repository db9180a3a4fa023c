/*
 * Routes a view click by kind: 0 calls MainActivity.onShareClick with an activity, a dialog and a
 * string, and any other value calls ScanHistoryAdapter.onItemClick.
 */
package com.rd.kredi

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

/**
 * Dispatches view clicks to the handler selected by [kind].
 */
class ViewClickDispatcher(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Each of first, second and third must have the type cast in its branch, or the click
            // throws ClassCastException.
            0 -> MainActivity.onShareClick(first as MainActivity, second as AlertDialog, third as String, v)
            else -> ScanHistoryActivity.ScanHistoryAdapter.onItemClick(first as Ref.ObjectRef<*>, second as ScanHistoryActivity, third as ScanResult, v)
        }
    }
}
