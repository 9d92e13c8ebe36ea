package app.di.messaging;

/**
 * Gives the notifications manager the component that holds the push messaging bindings.
 */
public interface MessagingComponentProvider {
    Object getComponent();
}
