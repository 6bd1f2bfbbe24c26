package app.scene;

/** The scene id of a SceneIdStore (the store it belongs to is kept with it). */
public final class SceneIdHolder {

    public final SceneIdStore store;
    private long sceneId;

    public SceneIdHolder(long sceneId, SceneIdStore store) {
        this.sceneId = sceneId;
        this.store = store;
    }

    public long get() {
        return sceneId;
    }

    public void set(long sceneId) {
        this.sceneId = sceneId;
    }
}
