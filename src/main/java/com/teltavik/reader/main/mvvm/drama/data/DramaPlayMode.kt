/*
 * Two play modes: a specified drama, or a recommend flow.
 */
package com.teltavik.reader.main.mvvm.drama.data

enum class DramaPlayMode {
    SPECIFIED_DRAMA,
    RECOMMEND_FLOW
}
