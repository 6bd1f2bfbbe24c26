package app.animation;

/** A renderer of a scene; app.callbacks.CallbackAdapter(sceneId, renderer) keeps that scene's id. */
public interface Renderer {
}
