/*
 * The display language the user picked: follow the system, simplified Chinese, or traditional
 * Chinese (Taiwan, Hong Kong). code is the BCP 47 tag saved in preferences ("" follows the system).
 */
package lang

enum class AppLanguage(val code: String) {
    FOLLOW_SYSTEM(""),
    SIMPLIFIED_CHINESE("zh-CN"),
    TRADITIONAL_CHINESE("zh-TW"),
    TRADITIONAL_CHINESE_HK("zh-HK"),
}
