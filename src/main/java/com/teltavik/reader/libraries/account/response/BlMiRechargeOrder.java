/*
 * A recharge order: what was bought (productId, subject), its price (money, in cents), whether it
 * is paid (status 2) and the store's purchase token once it is.
 */
package com.teltavik.reader.libraries.account.response;

/**
 * Every field is a reference or boxed type, so each reads null until set, and no setter checks one
 * field against another.
 */
public class BlMiRechargeOrder {
    private Integer roid;
    private Long uid;
    private String productId;
    private String subject;
    /**
     * Cents per the header: 499 stands for 4.99, and dividing by 100.0 rather than 100 keeps the
     * fraction.
     */
    private Integer money;
    /**
     * Compare with Integer.valueOf(2).equals(status) or check for null first, because status == 2
     * on an unset value unboxes null and throws.
     */
    private Integer status;
    private String extra;
    private String type;
    private Long createdOn;
    /**
     * Per the header this is filled once the order is paid (status 2), but nothing here links the
     * two, and paidOn is just as unchecked.
     */
    private String purchaseToken;
    private Long paidOn;

    public Integer getRoid() {
        return roid;
    }

    public void setRoid(Integer roid) {
        this.roid = roid;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public Long getPaidOn() {
        return paidOn;
    }

    public void setPaidOn(Long paidOn) {
        this.paidOn = paidOn;
    }
}
