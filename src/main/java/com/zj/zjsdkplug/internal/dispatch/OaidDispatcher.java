/*
 * A lazily created singleton passes each OAID to every callback. Both methods lock the dispatcher,
 * so a registration and a dispatch never interleave. Callbacks run on the dispatching thread while
 * it holds the lock.
 */
package com.zj.zjsdkplug.internal.dispatch;

import com.zj.zjsdkplug.internal.oaid.OaidManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the latest OAID and hands each one to every registered callback. A callback registered
 * after a dispatch gets the kept OAID at once.
 */
public class OaidDispatcher {

    public static class Holder {
        /**
         * Created the first time Holder is used, by the language's class-initialization rules.
         */
        private static final OaidDispatcher instance = new OaidDispatcher();

        public static OaidDispatcher getInstance() {
            return instance;
        }
    }

    private final List<OaidManager.OaidCallback> callbacks = new ArrayList<>();

    private String oaid;

    public synchronized void register(OaidManager.OaidCallback callback) {
        callbacks.add(callback);
        // A dispatched null is kept too, and a callback registered later then gets nothing.
        if (oaid != null) {
            callback.onOaidLoaded(oaid);
        }
    }

    public synchronized void dispatch(String oaid) {
        this.oaid = oaid;
        for (OaidManager.OaidCallback callback : callbacks) {
            callback.onOaidLoaded(oaid);
        }
    }
}
