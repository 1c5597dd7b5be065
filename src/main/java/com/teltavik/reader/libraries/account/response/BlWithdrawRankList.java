/*
 * The withdrawal rank; the screen shows only that it arrived.
 */
package com.teltavik.reader.libraries.account.response;

public class BlWithdrawRankList {
}
