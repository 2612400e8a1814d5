package app.tracing;

import android.os.Trace;

import r8.e_2;
import r8.r_2;

// Runs the component's own factory inside a trace section named after the component.
public final class TracedComponentFactory implements e_2 {
  public final String sectionName;
  public final r8.b_2 component;

  public TracedComponentFactory(String sectionName, r8.b_2 component) {
    this.sectionName = sectionName;
    this.component = component;
  }

  @Override
  public final Object c(r_2 container) {
    String sectionName = this.sectionName;
    r8.b_2 component = this.component;

    // The finally block ends the section even when the wrapped factory throws, so begin and end
    // calls stay paired on this thread.
    try {
      Trace.beginSection(sectionName);
      return component.f.c(container);
    } finally {
      Trace.endSection();
    }
  }
}
