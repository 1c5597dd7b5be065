/*
 * The signed-in user: id and session token, name, avatar (header), gender ('M' or 'F'), whether
 * it is a guest account, and what is bound to it.
 */
package com.teltavik.reader.libraries.account.response;

public class BlMiUser {
    private Long uid;
    /**
     * Stored and returned as given; the setter neither validates nor trims it.
     */
    private String token;
    private String nickname;
    private String header;
    /**
     * Only the exact uppercase 'M' and 'F' are recognised by isMale and isFemale; 'm' or any other
     * letter gives false from both.
     */
    private Character gender;
    /**
     * guest and weixinBound are primitive, so a missing value reads false, whereas uid, gender and
     * createdOn stay null.
     */
    private boolean guest;
    private String phone;
    private boolean weixinBound;
    private Long createdOn;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public Character getGender() {
        return gender;
    }

    public void setGender(Character gender) {
        this.gender = gender;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isWeixinBound() {
        return weixinBound;
    }

    public void setWeixinBound(boolean weixinBound) {
        this.weixinBound = weixinBound;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * The null check comes first because gender == 'M' unboxes the Character; with gender unset,
     * both this and isFemale return false instead of throwing.
     */
    public boolean isMale() {
        return gender != null && gender == 'M';
    }

    public boolean isFemale() {
        return gender != null && gender == 'F';
    }
}
