/*
 * Routes a dialog button click by kind: 0 goes to MainActivity.onOperatorSelected, and any other
 * value goes to USSDPurchaseActivity.openPromoActivity.
 */
package com.rd.kredi

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/**
 * Dispatches dialog button clicks to the handler selected by [kind].
 */
class DialogClickDispatcher(val kind: Int, val target: Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // target must have the type cast in the chosen branch, or the click throws
            // ClassCastException.
            0 -> MainActivity.onOperatorSelected(target as Ref.IntRef, dialog, which)
            else -> USSDPurchaseActivity.openPromoActivity(target as USSDPurchaseActivity, dialog, which)
        }
    }
}
