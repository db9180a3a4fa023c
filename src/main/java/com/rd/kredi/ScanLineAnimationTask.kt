/*
 * Bounces the scan line between 0 and maxY, moving it by step on each run and reposting itself
 * every 16 ms. Position and direction live in the shared Ref holders, so they persist between runs
 * and can be read by the activity.
 */
package com.rd.kredi

import kotlin.jvm.internal.Ref

class ScanLineAnimationTask(
    private val goingDown: Ref.BooleanRef,
    private val currentY: Ref.FloatRef,
    private val step: Float,
    private val maxY: Float,
    private val activity: MainActivity
) : Runnable {
    override fun run() {
        if (goingDown.element) {
            currentY.element += step
            if (currentY.element >= maxY) {
                // Clamping to maxY stops an overshoot when step does not divide maxY evenly.
                currentY.element = maxY
                goingDown.element = false
            }
        } else {
            currentY.element -= step
            if (currentY.element <= 0f) {
                currentY.element = 0f
                goingDown.element = true
            }
        }
        activity.scanLine.translationY = currentY.element
        activity.scanAnimHandler.postDelayed(this, 16L)
    }
}
