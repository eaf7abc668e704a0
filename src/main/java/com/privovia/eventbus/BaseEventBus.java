package com.privovia.eventbus;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus. It is the library's default bus, so events posted through
 * EventBus.getDefault() and through getInstance() reach the same subscribers.
 */
public class BaseEventBus {

    private BaseEventBus() {
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
