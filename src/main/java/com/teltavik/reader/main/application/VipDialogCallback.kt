/*
 * What the VIP-expired dialog keeps of the screen that opened it: the screen's weak context tag,
 * through which the dialog opens the membership page or lets the screen go (WeakContextTagActions).
 */
package com.teltavik.reader.main.application

typealias VipDialogCallback = WeakContextTag
