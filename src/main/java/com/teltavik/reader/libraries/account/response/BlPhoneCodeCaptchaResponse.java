/*
 * Answer to asking for the captcha that guards SMS codes.
 */
package com.teltavik.reader.libraries.account.response;

public class BlPhoneCodeCaptchaResponse {
    private String phone;
    private String captcha;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
