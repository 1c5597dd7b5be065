/*
 * BlAppRepository2's request for one recharge order by id: the order, or a thrown BlErrorResult.
 */
package com.teltavik.reader.main.mvvm.mine.viewmodel

import app.api.BlAppRepository2
import app.api2.ReaderApi
import com.teltavik.reader.libraries.account.response.BlMiRechargeOrder

suspend fun BlAppRepository2.getRechargeOrder(roid: Int): BlMiRechargeOrder =
    request { apiService(ReaderApi::class.java).getRechargeOrder(roid) }
