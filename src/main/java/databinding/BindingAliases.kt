package databinding

// Names the screens use for the app's binding classes (app.databinding), one per layout.

/** fragment_onboarding1 */
typealias FragmentOnboarding1Binding = app.databinding.BaseFabBinding

/** fragment_onboarding2 */
typealias FragmentOnboarding2Binding = app.databinding.OnboardingBaseBinding

/** fragment_onboarding3 */
typealias FragmentOnboarding3Binding = app.databinding.AbstractFabBinding

/** fragment_onboarding4 */
typealias FragmentOnboarding4Binding = app.databinding.AbstractFabScreenBinding

/** fragment_reporte_create3 */
typealias ReporteCreate3Binding = app.databinding.FragmentReporteCreate3Binding

/** fragment_reporte_create9 */
typealias FragmentReporteCreate9Binding = app.databinding.ReporteCreate9Binding
