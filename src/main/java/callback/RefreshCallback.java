package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Refresh listener of a generated binding: forwards a pull-to-refresh to the binding together
 * with the id of the layout it was set on.
 */
public final class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener {

    /** The binding that handles the refreshes. */
    public interface Listener {
        void _internalCallbackOnRefresh(int sourceId);
    }

    private final Listener listener;

    private final int sourceId;

    public RefreshCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        listener._internalCallbackOnRefresh(sourceId);
    }
}
