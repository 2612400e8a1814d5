/*
 * Declares configuration, state queries, torch and zoom switches and image handling that
 * implementations of this controller must provide.
 */
package app.callbacks;

public interface UseCaseController {
    void setConfig(androidx.camera.core.impl.SessionConfig.Builder builder);

    boolean isEnabled();

    boolean isActive();

    boolean tryApply(androidx.camera.core.ImageProxy image);

    void setTorchEnabled(boolean isTorchEnabled);

    void setZoomEnabled(boolean isZoomEnabled);

    androidx.camera.core.ImageProxy getResult();
}
