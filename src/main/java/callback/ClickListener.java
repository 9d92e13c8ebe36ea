package callback;

import android.view.View;

/**
 * Click listener of a generated binding: forwards a click to the binding together with the id of
 * the view it was set on, so one handler serves all the layout's clickable views.
 */
public final class ClickListener implements View.OnClickListener {

    /** The binding that handles the clicks. */
    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    private final ClickCallback callback;

    private final int sourceId;

    public ClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(sourceId, view);
    }
}
