/*
 * What sign-in answers: the user, the task (coins and money) account and the paid-content account.
 */
package com.teltavik.reader.libraries.account.response;

public class BlUserDetail {
    /**
     * Each of the three parts is null until set, so a caller must check userInfo before reading
     * its uid or token.
     */
    private BlMiUser userInfo;
    private BlMiTaskAccount taskAccount;
    /**
     * Named with its full package because the type belongs to rpauth.response; it is held
     * separately from taskAccount and is not merged with it.
     */
    private com.teltavik.reader.libraries.rpauth.response.MartianRPAccount account;

    public BlMiUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(BlMiUser userInfo) {
        this.userInfo = userInfo;
    }

    public BlMiTaskAccount getTaskAccount() {
        return taskAccount;
    }

    public void setTaskAccount(BlMiTaskAccount taskAccount) {
        this.taskAccount = taskAccount;
    }

    public com.teltavik.reader.libraries.rpauth.response.MartianRPAccount getAccount() {
        return account;
    }

    public void setAccount(com.teltavik.reader.libraries.rpauth.response.MartianRPAccount account) {
        this.account = account;
    }
}
