package nav

/** The base of the wizard's steps 2 and 3: the report screens' Hilt base. */
typealias BaseFragment = reporte.ReporteBaseFragment
