package app.di.messaging;

import com.google.firebase.messaging.FirebaseMessaging;

import javax.inject.Provider;

import app.notifications2.Config;

public final class MessagingProvider implements Provider {
    public final Config module;
    public final int switchingId;

    public MessagingProvider(Config module, int switchingId) {
        this.module = module;
        this.switchingId = switchingId;
    }

    @Override
    public Object get() {
        // Id 0 copies the target activity, flavor and icon from the module on every call. Any
        // other id yields FirebaseMessaging.
        switch (this.switchingId) {
            case 0:
                Class receiver = module.getDefaultTargetActivity();
                String session = module.getFlavor();
                Integer rootResId = module.getNotificationIcon();
                return new Config(receiver, session, rootResId);
            default:
                // getInstance returns the shared default instance, so repeated calls give the same
                // object.
                FirebaseMessaging instance = FirebaseMessaging.getInstance();
                return instance;
        }
    }
}
