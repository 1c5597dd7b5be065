/*
 * One online book as the mall, ranks, search and recommendations list it (the server's TYBookItem):
 * the Book fields plus score, tags, rank data, the reading position kept for reading records, and
 * whether it is a drama (then relateBookItem is the novel it was made from), and optionally a
 * poster design (creative) for promoting it.
 */
package com.teltavik.reader.libraries.model.data;

import java.util.List;

public class TYBookItem extends com.teltavik.reader.libraries.model.data.abs.Book {
    private String title;
    private String recTitle;
    private String recDesc;
    private String categoryInfo;
    private String recommendId;
    private String firstChapterId;
    private String deeplink;
    private String bigCover;
    private Integer rank;
    private Integer userCount;
    private String tag;
    private String bookInfo;
    private String tagInfo;
    private List<String> tags;
    private Double score;
    private Integer freeType;
    private Integer readCount;
    private Integer wordCount;
    private int brType;
    private String rankDesc;
    private boolean isDrama;
    private String relatedTitle;
    private TYBookItem relateBookItem;
    private boolean inBookStore;
    private Creative creative;
    private transient boolean goReading;
    private transient boolean exposed;
    private Integer readingChapterIndex;
    private Integer readingContentPos;
    private Integer readingContentLength;
    private Long markTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecTitle() {
        return recTitle;
    }

    public void setRecTitle(String recTitle) {
        this.recTitle = recTitle;
    }

    public String getRecDesc() {
        return recDesc;
    }

    public void setRecDesc(String recDesc) {
        this.recDesc = recDesc;
    }

    public String getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(String categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getFirstChapterId() {
        return firstChapterId;
    }

    public void setFirstChapterId(String firstChapterId) {
        this.firstChapterId = firstChapterId;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getBigCover() {
        return bigCover;
    }

    public void setBigCover(String bigCover) {
        this.bigCover = bigCover;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(String bookInfo) {
        this.bookInfo = bookInfo;
    }

    public String getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(String tagInfo) {
        this.tagInfo = tagInfo;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Integer getFreeType() {
        return freeType;
    }

    public void setFreeType(Integer freeType) {
        this.freeType = freeType;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public Integer getWordCount() {
        return wordCount;
    }

    public void setWordCount(Integer wordCount) {
        this.wordCount = wordCount;
    }

    public int getBrType() {
        return brType;
    }

    public void setBrType(int brType) {
        this.brType = brType;
    }

    public String getRankDesc() {
        return rankDesc;
    }

    public void setRankDesc(String rankDesc) {
        this.rankDesc = rankDesc;
    }

    public boolean isDrama() {
        return isDrama;
    }

    public void setDrama(boolean isDrama) {
        this.isDrama = isDrama;
    }

    public String getRelatedTitle() {
        return relatedTitle;
    }

    public void setRelatedTitle(String relatedTitle) {
        this.relatedTitle = relatedTitle;
    }

    public TYBookItem getRelateBookItem() {
        return relateBookItem;
    }

    public void setRelateBookItem(TYBookItem relateBookItem) {
        this.relateBookItem = relateBookItem;
    }

    public boolean isInBookStore() {
        return inBookStore;
    }

    public void setInBookStore(boolean inBookStore) {
        this.inBookStore = inBookStore;
    }

    public Creative getCreative() {
        return creative;
    }

    public void setCreative(Creative creative) {
        this.creative = creative;
    }

    public Integer getReadingChapterIndex() {
        return readingChapterIndex;
    }

    public void setReadingChapterIndex(Integer readingChapterIndex) {
        this.readingChapterIndex = readingChapterIndex;
    }

    public Integer getReadingContentPos() {
        return readingContentPos;
    }

    public void setReadingContentPos(Integer readingContentPos) {
        this.readingContentPos = readingContentPos;
    }

    public Integer getReadingContentLength() {
        return readingContentLength;
    }

    public void setReadingContentLength(Integer readingContentLength) {
        this.readingContentLength = readingContentLength;
    }

    public Long getMarkTime() {
        return markTime;
    }

    public void setMarkTime(Long markTime) {
        this.markTime = markTime;
    }

    /** True when the book carries no usable score (none, or zero and below). */
    public boolean invalidScore() {
        return score == null || score <= 0;
    }

    /** Set on a promoted book the app should open for reading as soon as it can. */
    public boolean getGoReading() {
        return goReading;
    }

    public void setGoReading(boolean goReading) {
        this.goReading = goReading;
    }

    /** Whether the item was already reported as seen. */
    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    /** A drama made from a novel names that novel in relatedTitle. */
    public boolean withRelatedBook() {
        return relatedTitle != null && !relatedTitle.isEmpty();
    }

    /** Where the book comes from. */
    public Source getSource() {
        return new Source(getSourceName(), getSourceId());
    }

    /** A count as shown: below ten thousand as it is, above in units of ten thousand (万). */
    public String getNumbers(Integer count) {
        if (count == null) return "0";
        if (count < 10000) return String.valueOf(count);
        return String.format(java.util.Locale.US, "%.1f万", count / 10000f);
    }

    /** A poster design: background image, title and text, and where the text sits on the image. */
    public static class Creative implements java.io.Serializable {
        private String bgImg;
        private String title;
        private String content;
        private int textRectTop;
        private int textRectBottom;

        /** Colors of the promotion card's title and text ("#rrggbb"), as the server sends them. */
        private String titleColor;
        private String fontColor;

        public String getTitleColor() {
            return titleColor;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getBgImg() {
            return bgImg;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getTextRectTop() {
            return textRectTop;
        }

        public int getTextRectBottom() {
            return textRectBottom;
        }
    }
}
