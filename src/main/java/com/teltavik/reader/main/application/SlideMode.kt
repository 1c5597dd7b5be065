/*
 * The reader's page-turn modes, each with the value stored under pref_reading_slider_mode.
 */
package com.teltavik.reader.main.application

enum class SlideMode(val value: Int) {
    PAGER_SLIDER(0),
    OVERLAPPED_SLIDER(1),
    SCROLL_SLIDER(2),
    STATIC_SLIDER(3),
    SIM_SLIDER(4)
}
