package callback;

import androidx.recyclerview.widget.RecyclerView;

import app.pagination.FilterToggleListener;

/**
 * End-of-list listener of a generated binding: forwards "scrolled near the end" to the binding
 * together with the id of the list it was set on, so the binding can load the next page.
 */
public final class LoadMoreCallback implements FilterToggleListener {

    /** The binding that handles the end of the list. */
    public interface Listener {
        void _internalCallbackOnReset(int sourceId, RecyclerView recyclerView);
    }

    private final Listener listener;

    private final int sourceId;

    public LoadMoreCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onReset(RecyclerView recyclerView) {
        listener._internalCallbackOnReset(sourceId, recyclerView);
    }
}
