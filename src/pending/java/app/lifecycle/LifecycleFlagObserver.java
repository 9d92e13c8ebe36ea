/*
 * Copies a lifecycle's started state into the holder's started flag: ON_START sets it, ON_STOP
 * clears it, and any other event leaves it unchanged. The holder is given at construction. Each
 * callback passes the holder, the owner and the event to NullChecks.checkParameter before it acts.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import checks.NullChecks;

/*
 * A lifecycle observer that sets the owner's flag on start and clears it on stop.
 */
public final class LifecycleFlagObserver implements LifecycleEventObserver {

    public final FlagHolder owner;

    public LifecycleFlagObserver(FlagHolder flagHolder) {
        this.owner = flagHolder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner,
                                     Lifecycle.Event event) {
        FlagHolder flagHolder = this.owner;
        NullChecks.checkParameter(flagHolder, "this$0");
        NullChecks.checkParameter(lifecycleOwner, "<anonymous parameter 0>");
        NullChecks.checkParameter(event, "event");
        if (event == Lifecycle.Event.ON_START) {
            flagHolder.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            flagHolder.started = false;
        }
    }
}
