package signin

/** The sign-in screen's Hilt base. */
typealias BaseFragment = base.BaseFragment
