package com.teltavik.reader.main.model

/** One app event as posted to events (normalActions.json keeps the unsent ones). */
class BlNormalEvent(val type: Int, val message: String?)
