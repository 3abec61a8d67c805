/*
 * Contract for registering push observers, removing them and notifying them.
 */
package com.alririo.api.push.obs;

import android.content.Context;

public interface Function {
    void addObserver(PushObserver obs);

    void removeObserver();

    void notifyObserver(Context context);
}
