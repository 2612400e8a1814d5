/*
 * Wraps a component's registered factory so every creation call runs between Trace.beginSection
 * and Trace.endSection. TracedComponentRegistrar builds one wrapper for each named component and
 * passes that name as the section label.
 */
package app.tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

// Runs the component's own factory inside a trace section named after the component.
public final class TracedComponentFactory implements ComponentFactory {
  public final String sectionName;
  public final Component component;

  public TracedComponentFactory(String sectionName, Component component) {
    this.sectionName = sectionName;
    this.component = component;
  }

  @Override
  public final Object create(ComponentContainer container) {
    String sectionName = this.sectionName;
    Component component = this.component;

    try {
      Trace.beginSection(sectionName);
      return component.getFactory().create(container);
    } finally {
      // This sits in finally so the section also closes when the delegate factory throws, keeping
      // begin and end calls paired.
      Trace.endSection();
    }
  }
}
