package app.subscriptions;

/**
 * Gives the session facade the component that holds the session bindings.
 */
public interface ComponentProvider {
    Object getComponent();
}
