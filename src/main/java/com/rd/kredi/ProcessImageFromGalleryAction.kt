package com.rd.kredi

private object ProcessImageFromGalleryAction : () -> Unit {
    override fun invoke() {}
}
