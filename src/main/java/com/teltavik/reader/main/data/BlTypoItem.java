/*
 * A reported typo: the chapter (cid), the paragraph (pIdx), the span [start, end) and its text.
 */
package com.teltavik.reader.main.data;

public class BlTypoItem {
    private String cid;
    private int start;
    private int end;
    private String typo;
    private int pIdx;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getTypo() {
        return typo;
    }

    public void setTypo(String typo) {
        this.typo = typo;
    }

    public int getpIdx() {
        return pIdx;
    }

    public void setpIdx(int pIdx) {
        this.pIdx = pIdx;
    }

    /** The reader's correction of the typo. */
    private String correctWords;

    public String getCorrectWords() {
        return correctWords;
    }

    public void setCorrectWords(String correctWords) {
        this.correctWords = correctWords;
    }
}
