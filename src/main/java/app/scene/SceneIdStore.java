package app.scene;

/** Keeps the id of the scene being shown; clear forgets it (-1). */
public interface SceneIdStore {

    long getSceneId();

    void setSceneId(long sceneId);

    void clear();
}
