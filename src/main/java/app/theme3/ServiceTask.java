package app.theme3;

/** A background task's hold on the service that runs it (owner). */
public final class ServiceTask {

    public final Object owner;

    public ServiceTask(Object owner) {
        this.owner = owner;
    }
}
