/*
 * ViewModel for screens that keep no state of their own.
 */
package com.teltavik.reader.main.mvvm.base

class BlDefaultViewModel : BlBaseViewModel<BlDefaultRepository>()
