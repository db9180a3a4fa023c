/*
 * Action that does nothing when it is invoked.
 */
package com.rd.kredi

internal object ProcessImageFromGalleryAction : () -> Unit {
    override fun invoke() {}
}
