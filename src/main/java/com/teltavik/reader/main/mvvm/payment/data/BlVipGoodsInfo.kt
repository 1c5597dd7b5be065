/*
 * The VIP goods screen reads the same vip_info answer.
 */
package com.teltavik.reader.main.mvvm.payment.data

typealias BlVipGoodsInfo = BlVipInfo
