package signin

/** Watches the password field of the login screen as CuilTextWatcher watches the CUIL field. */
typealias PasswordTextWatcher = CuilTextWatcher
