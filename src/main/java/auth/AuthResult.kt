/*
 * Closed set of outcomes; the two error cases carry an optional, possibly null message.
 */
package auth

/** Result of signing in (SignInUseCase) and of loading the account after it (SigninViewModel). */
sealed class AuthResult {
    object Success : AuthResult()
    data class Error(val message: String?) : AuthResult()
    object Unknown : AuthResult()
    data class DataSyncError(val message: String?) : AuthResult()
}
