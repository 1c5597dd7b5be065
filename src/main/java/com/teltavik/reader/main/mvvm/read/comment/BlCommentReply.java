/*
 * One reply under a comment (the server's BlCommentReply); index is its place in the comment's
 * shown replies, which the list uses to find its row.
 */
package com.teltavik.reader.main.mvvm.read.comment;

/**
 * Every server field is boxed except index, so a field the data leaves out reads as null, while an
 * index never set reads 0.
 */
public class BlCommentReply {
    private Integer rid;
    private Integer cid;
    private int index;
    private Long cuid;
    private String nickname;
    private String header;
    private String content;
    /**
     * upCount and hasUp are boxed, so a caller that unboxes getUpCount() or getHasUp() without a
     * null check throws NullPointerException when the value was never set.
     */
    private Integer upCount;
    private Boolean hasUp;
    private Long createdOn;
    /**
     * replyToRid and replyToNickname are set on their own, and nothing in this class keeps the two
     * consistent with each other.
     */
    private Integer replyToRid;
    private String replyToNickname;
    /** Set while the replies after this one load (its row's "more replies"). */
    private transient boolean loading;

    public Integer getRid() {
        return rid;
    }

    public void setRid(Integer rid) {
        this.rid = rid;
    }

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    /**
     * index is plain state: no method here derives or checks it, so whoever builds the list of
     * replies has to set it.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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

    public Integer getReplyToRid() {
        return replyToRid;
    }

    public void setReplyToRid(Integer replyToRid) {
        this.replyToRid = replyToRid;
    }

    public String getReplyToNickname() {
        return replyToNickname;
    }

    public void setReplyToNickname(String replyToNickname) {
        this.replyToNickname = replyToNickname;
    }

    /**
     * loading is transient, so Java serialization, and serializers that honour the modifier, leave
     * it out, and a reply rebuilt by them starts with false.
     */
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
