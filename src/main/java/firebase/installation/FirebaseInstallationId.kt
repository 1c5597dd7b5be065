package firebase.installation

/**
 * A class that holds a firebase installation id and token
 */
data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
