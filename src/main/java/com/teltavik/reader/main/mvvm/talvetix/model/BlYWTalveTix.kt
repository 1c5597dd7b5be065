/*
 * Holds the book-mall response: a nullable, mutable channel list.
 */
package com.teltavik.reader.main.mvvm.talvetix.model

data class BlYWTalveTix(var channelList: MutableList<BlYWBookChannel>? = null)
