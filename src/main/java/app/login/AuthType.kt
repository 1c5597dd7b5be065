/*
 * What the login screen is opened for: a plain login, or binding / validating a phone number or a
 * WeChat account.
 */
package app.login

enum class AuthType {
    LOGIN,
    BIND_MOBILE,
    COMMENT_BIND_MOBILE,
    PHONE_BIND,
    VALIDATE_MOBILE,
    WECHAT_BIND
}
