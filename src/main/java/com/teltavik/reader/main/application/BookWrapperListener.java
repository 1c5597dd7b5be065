/*
 * Callback pair: one receives an updated BookWrapper, the other signals a refresh.
 */
package com.teltavik.reader.main.application;

import com.teltavik.reader.libraries.model.data.BookWrapper;

public interface BookWrapperListener {
    void onBookUpdated(BookWrapper bookWrapper);

    void onRefresh();
}
