/*
 * Where a book comes from: the source's name (tf for online novels, dr for dramas) and the book's
 * id there; sourceString joins them as "name_id".
 */
package com.teltavik.reader.libraries.model.data;

public class Source implements reader.source.SourceInfo {
    private String sourceName;
    private String sourceId;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Source() {
    }

    public Source(String sourceName, String sourceId) {
        this.sourceName = sourceName;
        this.sourceId = sourceId;
    }

    public String getSourceString() {
        return sourceName + "_" + sourceId;
    }
}
