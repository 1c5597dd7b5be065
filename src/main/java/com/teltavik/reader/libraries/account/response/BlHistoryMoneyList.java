/*
 * One page of the money history; the screen shows only that it arrived.
 */
package com.teltavik.reader.libraries.account.response;

public class BlHistoryMoneyList {
}
