/*
 * Tracks live activities through the application lifecycle callbacks. Creation appends the
 * activity to a list and destruction removes it. Destruction also resets shared state in the
 * registry returned by RegistryProvider: the tag entry keyed by the activity's string form, the
 * pending collection, and the interceptor store, which is refilled from the interceptor chain.
 * Every other lifecycle callback only runs the parameter checks.
 */
package player.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import checks.ParamChecks;
import registry.StateRegistry;
import provider.RegistryProvider;
import interceptor.InterceptorChain;
import store.InterceptorStore;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities created and not yet destroyed, in creation order; duplicates are possible if the
     * same instance is created twice.
     */
    public final ArrayList activities;

    public ActivityTracker() {
        new ArrayList();
        this.activities = new ArrayList();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        ParamChecks.checkNotNullParameter(activity, "activity");
        this.activities.add(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        ParamChecks.checkNotNullParameter(activity, "activity");
        // Removes one occurrence; an activity never added leaves the list unchanged.
        this.activities.remove(activity);
        StateRegistry instance = RegistryProvider.getInstance();
        // The registry key is the activity's toString, so this only finds entries stored under
        // that same string.
        String tag = activity.toString();
        ParamChecks.checkNotNullParameter(tag, "tag");
        instance.tagMap.remove(tag);
        StateRegistry instance2 = RegistryProvider.getInstance();
        // Cleared on every destruction, not only the matching activity's, so any activity ending
        // drops all pending entries.
        instance2.pending.clear();
        InterceptorChain interceptorChain = instance2.interceptors;
        interceptorChain.getClass();
        InterceptorStore interceptorStore = interceptorChain.store;
        interceptorStore.getClass();
        List list = interceptorChain.interceptors;
        ParamChecks.checkNotNullParameter(list, "interceptors");
        ArrayList arrayList = interceptorStore.items;
        // Clear then addAll replaces the store's contents with the chain's current interceptors,
        // so after each destroy the store holds the same elements as the chain.
        arrayList.clear();
        arrayList.addAll(list);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        ParamChecks.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        ParamChecks.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        ParamChecks.checkNotNullParameter(activity, "activity");
        ParamChecks.checkNotNullParameter(bundle, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        ParamChecks.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        ParamChecks.checkNotNullParameter(activity, "activity");
    }
}
