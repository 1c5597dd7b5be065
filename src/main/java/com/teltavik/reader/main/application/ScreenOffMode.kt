/*
 * How long the reading screen stays lit: Init goes back to the reader's own setting, AlwaysLight
 * keeps it on.
 */
package com.teltavik.reader.main.application

enum class ScreenOffMode {
    Init,
    AlwaysLight
}
