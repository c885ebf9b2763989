/*
 * Event bus that finds subscriber methods by reflection. Each posted object goes to every
 * registered method whose single parameter type is the event's class, one of its superclasses or
 * one of its interfaces. register walks the subscriber's class chain and stores a Subscription for
 * each matching method in one map keyed by event type, guarded by the instance lock. post copies
 * the matching records under that lock and delivers outside it, on the thread chosen by the method
 * name's suffix. invoke checks again under the lock that the record is still registered, so
 * unregister also stops deliveries that are queued but not yet run.
 */
package com.eltetia.widget.dragtop.event;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按方法名订阅的事件总线: onEvent / onEventMainThread / onEventBackgroundThread / onEventAsync,
 * 参数类型即事件类型. 主线程 post 给 MainThread 订阅者是同步送达的.
 */
public class EventBus {
    private static final String TAG = "EventBus";
    /**
     * Created lazily by the synchronized getDefault, so all callers share one instance.
     */
    private static EventBus defaultInstance;

    private final Map<Class<?>, List<Subscription>> subscriptions = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cached pool that creates threads as needed for BackgroundThread and Async deliveries.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized EventBus getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new EventBus();
        }
        return defaultInstance;
    }

    /**
     * seen is local to each call, so registering the same object twice adds its methods again.
     * That object then receives each event twice.
     */
    public synchronized void register(Object subscriber) {
        Set<String> seen = new HashSet<>();
        Class<?> clazz = subscriber.getClass();
        while (clazz != null) {
            String name = clazz.getName();
            // The walk stops at platform classes, so their methods are never scanned.
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                break;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                String methodName = method.getName();
                int mod = method.getModifiers();
                // getDeclaredMethods also returns private methods, hence the public check. A
                // method qualifies only if it is public, not static, named onEvent followed by a
                // suffix, and takes exactly one parameter.
                if (!methodName.startsWith("onEvent") || !Modifier.isPublic(mod) || Modifier.isStatic(mod)
                        || method.getParameterTypes().length != 1) {
                    continue;
                }
                // Example: onEventMainThread leaves the suffix "MainThread" and maps to
                // MainThread. onEventFoo maps to null and is skipped.
                ThreadMode mode = modeOf(methodName.substring("onEvent".length()));
                Class<?> eventType = method.getParameterTypes()[0];
                // 子类覆盖的方法只登记一次
                if (mode == null || !seen.add(methodName + ">" + eventType.getName())) {
                    continue;
                }
                List<Subscription> list = subscriptions.get(eventType);
                if (list == null) {
                    list = new ArrayList<>();
                    subscriptions.put(eventType, list);
                }
                list.add(new Subscription(subscriber, method, mode));
            }
            // Subclass methods are scanned first, so an override hides the parent method with the
            // same name and parameter type.
            clazz = clazz.getSuperclass();
        }
    }

    /**
     * An empty suffix means a plain onEvent, which runs on the posting thread.
     */
    private static ThreadMode modeOf(String suffix) {
        if (suffix.length() == 0) return ThreadMode.PostThread;
        if (suffix.equals("MainThread")) return ThreadMode.MainThread;
        if (suffix.equals("BackgroundThread")) return ThreadMode.BackgroundThread;
        if (suffix.equals("Async")) return ThreadMode.Async;
        return null;
    }

    /**
     * Records are matched by object identity. Emptied lists stay in the map.
     */
    public synchronized void unregister(Object subscriber) {
        for (List<Subscription> list : subscriptions.values()) {
            Iterator<Subscription> it = list.iterator();
            while (it.hasNext()) {
                if (it.next().subscriber == subscriber) {
                    it.remove();
                }
            }
        }
    }

    /**
     * event must not be null, because getClass is called on it.
     */
    public void post(Object event) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            // Example: posting an ArrayList looks up ArrayList, List, AbstractList, Object and
            // others. A subscriber with methods for both List and Object is therefore called
            // twice.
            for (Class<?> type : eventTypes(event.getClass())) {
                List<Subscription> list = subscriptions.get(type);
                if (list != null) {
                    targets.addAll(list);
                }
            }
        }
        if (targets.isEmpty()) {
            Log.d(TAG, "No subscribers registered for event " + event.getClass());
            return;
        }
        // The thread is checked once, on the posting thread, before any delivery starts.
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        for (Subscription sub : targets) {
            deliver(sub, event, isMainThread);
        }
    }

    private void deliver(final Subscription sub, final Object event, boolean isMainThread) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                invoke(sub, event);
            }
        };
        // MainThread runs inline when posted from main and is queued otherwise. BackgroundThread
        // goes to the pool when posted from main and runs inline otherwise. Async always uses the
        // pool, and PostThread always runs inline.
        switch (sub.mode) {
            case MainThread:
                if (isMainThread) r.run();
                else mainHandler.post(r);
                break;
            case BackgroundThread:
                if (isMainThread) executor.execute(r);
                else r.run();
                break;
            case Async:
                executor.execute(r);
                break;
            default:
                r.run();
                break;
        }
    }

    private void invoke(Subscription sub, Object event) {
        synchronized (this) {
            // 送达前已注销的不再调用
            List<Subscription> list = subscriptions.get(sub.method.getParameterTypes()[0]);
            if (list == null || !list.contains(sub)) return;
        }
        try {
            sub.method.invoke(sub.subscriber, event);
        } catch (InvocationTargetException e) {
            // The subscriber's exception is rethrown unchecked. For an inline delivery it leaves
            // post and skips the remaining targets.
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 事件类及其所有父类、接口 */
    private static List<Class<?>> eventTypes(Class<?> clazz) {
        List<Class<?>> types = new ArrayList<>();
        while (clazz != null) {
            addWithInterfaces(types, clazz);
            clazz = clazz.getSuperclass();
        }
        return types;
    }

    private static void addWithInterfaces(List<Class<?>> types, Class<?> clazz) {
        // A type already in the list is skipped, so an interface reached by several paths appears
        // once.
        if (types.contains(clazz)) return;
        types.add(clazz);
        for (Class<?> i : clazz.getInterfaces()) {
            addWithInterfaces(types, i);
        }
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.mode = mode;
        }
    }
}
