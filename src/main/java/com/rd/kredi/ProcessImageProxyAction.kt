/*
 * Closes the wrapped CameraX ImageProxy when invoked, releasing that frame.
 */
package com.rd.kredi

import androidx.camera.core.ImageProxy

internal class ProcessImageProxyAction(private val proxy: ImageProxy) : () -> Unit {
    override fun invoke() = proxy.close()
}
