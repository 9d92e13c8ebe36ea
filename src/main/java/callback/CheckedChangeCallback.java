package callback;

import android.widget.CompoundButton;

/**
 * Checked-change listener of a generated binding: forwards a switch or check box change to the
 * binding together with the id of the view it was set on.
 */
public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {

    /** The binding that handles the changes. */
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean checked);
    }

    private final Listener listener;

    private final int sourceId;

    public CheckedChangeCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        listener._internalCallbackOnCheckedChanged(sourceId, button, checked);
    }
}
