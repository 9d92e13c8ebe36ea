package app.di;

/**
 * Marker parameter of the component and builder constructors; the graph always passes null.
 */
public final class ComponentToken {
    private ComponentToken() {
    }
}
