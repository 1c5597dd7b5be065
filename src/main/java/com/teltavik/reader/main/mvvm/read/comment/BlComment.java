/*
 * One comment on a book, chapter or paragraph (the server's BlComment). replyList holds every reply
 * known so far (the first ones come with the comment, more are fetched page by page);
 * commentReplyList holds the ones the list shows under it, and it grows a page at a time.
 */
package com.teltavik.reader.main.mvvm.read.comment;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one comment's data together with two reply lists that drive an expandable list row.
 * getItemSublist hands the visible list to the list as the row's children, while the other list is
 * a pool that addNetMoreCommentReply grows from fetched pages. getCacheMoreCommentReply cuts the
 * next slice of at most pageSize replies from the pool, starting at the number already shown.
 * addExpandCommentReplyList then appends that slice and numbers each reply. The offset works only
 * while the visible list is a prefix of the pool, so replies should be shown only through this
 * slice-then-append order.
 */
public class BlComment extends BlItemExpand {
    private Integer cid;
    private Long cuid;
    private String nickname;
    private String header;
    private String content;
    private Integer upCount;
    private Boolean hasUp;
    private Long createdOn;
    private Integer type;
    private String sourceName;
    private String sourceId;
    private String sourceString;
    private String chapterId;
    private String chapterName;
    private Integer paragraphIdx;
    private String paragraphDesc;
    private Integer score;
    private int replyCount;
    private List<BlCommentReply> replyList = new ArrayList<>();
    private List<BlCommentReply> commentReplyList = new ArrayList<>();
    /**
     * Transient keeps the paging state out of serialization, so a rebuilt object starts at page 0
     * and not loading.
     */
    private transient int page;
    /**
     * There is no setter, so every slice taken from the pool holds at most 10 replies.
     */
    private transient int pageSize = 10;
    private transient boolean loading;

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public Long getCuid() {
        return cuid;
    }

    public void setCuid(Long cuid) {
        this.cuid = cuid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getUpCount() {
        return upCount;
    }

    public void setUpCount(Integer upCount) {
        this.upCount = upCount;
    }

    public Boolean getHasUp() {
        return hasUp;
    }

    public void setHasUp(Boolean hasUp) {
        this.hasUp = hasUp;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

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

    public String getSourceString() {
        return sourceString;
    }

    public void setSourceString(String sourceString) {
        this.sourceString = sourceString;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public Integer getParagraphIdx() {
        return paragraphIdx;
    }

    public void setParagraphIdx(Integer paragraphIdx) {
        this.paragraphIdx = paragraphIdx;
    }

    public String getParagraphDesc() {
        return paragraphDesc;
    }

    public void setParagraphDesc(String paragraphDesc) {
        this.paragraphDesc = paragraphDesc;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setReplyList(List<BlCommentReply> replyList) {
        this.replyList = replyList;
    }

    public List<BlCommentReply> getReplyList() {
        // A null from setReplyList is replaced by an empty list, so callers never get null.
        if (replyList == null) replyList = new ArrayList<>();
        return replyList;
    }

    public List<BlCommentReply> getCommentReplyList() {
        if (commentReplyList == null) commentReplyList = new ArrayList<>();
        return commentReplyList;
    }

    @Override
    public List<?> getItemSublist() {
        return getCommentReplyList();
    }

    /** A comment opens first on the replies that came with it, at most one page. */
    @Override
    public List<?> addDefaultExpandItemSubList() {
        // Only an empty visible list gets a first page. Reopening a row that is already expanded
        // keeps what it shows and adds nothing.
        if (getCommentReplyList().isEmpty()) {
            addExpandCommentReplyList(getCacheMoreCommentReply());
        }
        return getCommentReplyList();
    }

    /** The next page of replies already held but not shown yet. */
    public List<BlCommentReply> getCacheMoreCommentReply() {
        List<BlCommentReply> all = getReplyList();
        // With 25 pooled replies and 10 shown, the slice is 10 to 20. With 20 shown, it is 20 to
        // 25 (5 replies). With 25 shown, it is empty. The min also turns a visible list longer
        // than the pool into an empty slice instead of an exception.
        int from = Math.min(getCommentReplyList().size(), all.size());
        // The slice is copied, so a later addAll on the pool cannot break the returned list as a
        // live subList view would.
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** Shows the given replies under the comment. */
    public void addExpandCommentReplyList(List<BlCommentReply> replies) {
        if (replies == null) return;
        for (BlCommentReply reply : replies) {
            // The index is set before the add, so it equals the reply's position in the visible
            // list, starting at 0.
            reply.setIndex(getCommentReplyList().size());
            getCommentReplyList().add(reply);
        }
    }

    /** Keeps replies fetched from the server with the ones already held. */
    public void addNetMoreCommentReply(List<BlCommentReply> replies) {
        // This only grows the pool. Nothing new is shown until the caller takes
        // getCacheMoreCommentReply and passes it to addExpandCommentReplyList. Duplicates are kept
        // as they come.
        if (replies != null) getReplyList().addAll(replies);
    }

    /**
     * This class never reads page or loading. The caller sets and checks them around its own
     * fetching.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
