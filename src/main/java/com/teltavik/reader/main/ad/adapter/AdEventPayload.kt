package com.teltavik.reader.main.ad.adapter

import com.teltavik.reader.common.common.CommonProvider

/** Builds a log message by kind, only when invoked: the ad event upload and the preference/device dump lines. */
class AdEventPayload(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            1 -> "uploadAdEvents"
            6 -> "genderConfirm:" + CommonProvider.getPreferenceManager().genderConfirm
            7 -> "bookViewMode:" + CommonProvider.getPreferenceManager().bookViewMode
            8 -> "isSendAdInfoEnabled:" + CommonProvider.getPreferenceManager().isSendAdInfoEnabled
            9 -> "directory:" + CommonProvider.getPreferenceManager().directory
            10 -> "tempVipExpiredTime:" + CommonProvider.getPreferenceManager().tempVipExpiredTime
            23 -> "uniqueDeviceId:" + CommonProvider.getDeviceInfoManager().getUniqueDeviceId()
            else -> null
        }
    }
}
