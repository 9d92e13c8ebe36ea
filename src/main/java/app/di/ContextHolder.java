package app.di;

import android.content.Context;

/**
 * Module that hands the application context to the app-wide providers of {@link AppComponent}.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
