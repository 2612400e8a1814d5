package app.callbacks;

/** Stand-in for the camera control (CameraX camera2 Camera2CameraControlImpl) that owns a FlagGuard. */
public interface ControlHost {
}
