/*
 * Answer to asking for an SMS code: the phone, the seconds before another may be asked, and
 * whether it was sent.
 */
package com.teltavik.reader.libraries.account.response;

public class BlPhoneCodeResponse {
    private String phone;
    private Integer interval;
    private Boolean sent;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    public Boolean getSent() {
        return sent;
    }

    public void setSent(Boolean sent) {
        this.sent = sent;
    }
}
