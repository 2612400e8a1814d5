/*
 * Checks that TracedComponentRegistrar wraps each named Firebase component so that its factory
 * runs inside an Android trace section carrying the component's name. Unnamed components must pass
 * through unchanged. The named factory records the trace sections open while it runs, read from
 * Robolectric's ShadowTrace. The test then checks that exactly that one section was open and that
 * it was closed after create returned.
 */
package app.tracing

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTrace

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TracedComponentRegistrarTest {
    /**
     * Every lookup throws. The factory under test asks the container for nothing, so any
     * dependency request would fail the test.
     */
    private val container = object : ComponentContainer {
        override fun <T : Any?> getProvider(anInterface: com.google.firebase.components.Qualified<T>): Provider<T> = throw UnsupportedOperationException()
        override fun <T : Any?> getDeferred(anInterface: com.google.firebase.components.Qualified<T>): Deferred<T> = throw UnsupportedOperationException()
        override fun <T : Any?> setOfProvider(anInterface: com.google.firebase.components.Qualified<T>): Provider<Set<T>> = throw UnsupportedOperationException()
    }

    @Test
    fun aNamedComponentIsCreatedInsideATraceSection() {
        val seenSections = mutableListOf<List<String>>()
        val named = Component.builder(StringBuilder::class.java).name("fire-test")
            .factory { seenSections += ShadowTrace.getCurrentSections().toList(); StringBuilder("made") }.build()
        // Component.of builds a component with no name, which processRegistrar must return as the
        // very same object.
        val unnamed = Component.of("four", String::class.java)
        val registrar = ComponentRegistrar { listOf(named, unnamed) }

        val processed = TracedComponentRegistrar().processRegistrar(registrar)

        assertEquals(2, processed.size)
        // Order is kept, and the unnamed component is not copied.
        assertSame(unnamed, processed[1])
        assertEquals("fire-test", processed[0].name)
        // The wrapped component must provide the same interfaces as the one it wraps.
        assertEquals(named.providedInterfaces, processed[0].providedInterfaces)
        val made = processed[0].factory.create(container)
        assertEquals("made", made.toString())
        // The factory ran once, with exactly one open section, named after the component.
        assertEquals(listOf(listOf("fire-test")), seenSections)
        // No section is left open once the factory has returned.
        assertEquals(0, ShadowTrace.getCurrentSections().size)
    }
}
