/*
 * Describes one push notification channel, with its id, name, description, importance and sound
 * setting.
 */
package app.core

data class PushChannelInfo(
    val channelId: String,      // 渠道id
    val channelName: String,    // 渠道名称
    val channelDesc: String,    // 描述
    val important: Int,         // 该渠道重要性
    val withSound: Boolean      // 该渠道是否需要声音
)
