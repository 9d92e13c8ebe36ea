package app.di.messaging;

import androidx.fragment.app.h0_2;

import com.google.firebase.messaging.FirebaseMessaging;

import javax.inject.Provider;

import config.ServerConfig;

public final class MessagingProvider implements Provider {
    public final h0_2 module;
    public final int switchingId;

    public MessagingProvider(h0_2 module, int switchingId) {
        this.module = module;
        this.switchingId = switchingId;
    }

    @Override
    public Object get() {
        // Id 0 reads q, r and s from the module on every call, and they must hold a Class, a
        // String and an Integer. Any other id yields FirebaseMessaging.
        switch (this.switchingId) {
            case 0:
                Class receiver = (Class) module.q;
                String session = (String) module.r;
                Integer rootResId = (Integer) module.s;
                return new ServerConfig(receiver, session, rootResId);
            default:
                // getInstance returns the shared default instance, so repeated calls give the same
                // object.
                FirebaseMessaging instance = FirebaseMessaging.getInstance();
                return instance;
        }
    }
}
