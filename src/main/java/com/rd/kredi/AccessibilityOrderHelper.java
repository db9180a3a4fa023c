/*
 * Makes accessibility services visit the node described by info after the given view.
 */
package com.rd.kredi;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityOrderHelper {
    public static void setTraversalAfter(View view, AccessibilityNodeInfo info) {
        info.setTraversalAfter(view);
    }
}
