/*
 * The app's id and secret for the backend: the id goes into requests and web pages, the secret
 * signs requests.
 */
package sources

class AppKey(val appId: String, val secret: String)
