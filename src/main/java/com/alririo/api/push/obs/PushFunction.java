/*
 * Holds one process-wide set of push observers and sends two kinds of events to all of them. A new
 * device token goes out through initToken. A clicked push's payload goes through setPushContent,
 * which stores it in obj and then calls notifyObserver. The push SDK code in this package reaches
 * the set through getInstance.
 */
package com.alririo.api.push.obs;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushFunction implements Function {
    private static volatile PushFunction instance = null;
    private Object obj;
    /**
     * Copy-on-write list, so each loop walks a snapshot: observers added or cleared during a
     * notification don't disturb the loop in progress.
     */
    private List<PushObserver> observers = new CopyOnWriteArrayList<PushObserver>();

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static PushFunction getInstance() {
        if (instance == null)
            synchronized (PushFunction.class) {
                if (instance == null)
                    instance = new PushFunction();
            }
        return instance;
    }

    @Override
    public void addObserver(PushObserver obs) {
        observers.add(obs);
    }

    @Override
    public void removeObserver() {
        // Clears every registered observer at once, not a single one.
        if (this.observers != null) {
            this.observers.clear();
        }
    }

    @Override
    public void notifyObserver(Context context) {
        if (this.observers != null) {
            for (PushObserver obs : observers) {
                obs.pushOnClick(context, obj);
            }
        }
    }

    public void initToken(Context context, String umengToken) {
        if (this.observers != null) {
            for (PushObserver obs : observers) {
                obs.initToken(context, umengToken);
            }
        }
    }

    public void setPushContent(Context context, Object obj) {
        this.obj = obj;
        notifyObserver(context);
    }
}
