package app.nativelib;

/**
 * How a parallax renderer moves its camera; chosen by camera type in ParallaxRendererBase.
 */
public interface CameraTransition {
}
