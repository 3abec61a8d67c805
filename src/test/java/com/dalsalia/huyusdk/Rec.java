package com.dalsalia.huyusdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Records the calls made on listeners and callbacks, in order, with the last arguments of each. */
final class Rec {
    final List<String> events = new ArrayList<>();
    final Map<String, Object[]> args = new HashMap<>();

    <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
            if (m.getDeclaringClass() == Object.class) return m.invoke(this, a);
            events.add(m.getName());
            args.put(m.getName(), a);
            return null;
        }));
    }

    boolean has(String event) {
        return events.contains(event);
    }

    Object arg(String event, int i) {
        return args.get(event)[i];
    }

    /** Runs the main looper until done, without creating the services the app asks for. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }
}
