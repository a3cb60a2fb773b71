/*
 * Setters fill four slots: the request, the callback, a weak owner and a tag. execute checks the
 * owner, then runs start directly on the main thread or posts it there. start calls onStart. It
 * then either subscribes to the Observable on the io scheduler with results posted back through
 * the main handler, or enqueues the Call with its callbacks reposted to the main handler. Both
 * paths funnel into deliver or fail, which check the owner again and either cancel the work or
 * forward to the callback. Without an owner, results are always delivered.
 */
package com.vn.vega.net.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Runs one API call: an rx.Observable or a retrofit2.Call, off the main thread. The callback
 * gets onStart, then onFinish with the parsed answer or onError, all on the main thread. When an
 * owner is set (fragment, activity...) and it is gone by then, the result is dropped.
 * The call sites name the same steps in several ways, so each step has several setters.
 */
public class ApiRequest<T> {
    /**
     * Only an rx.Observable or a retrofit2.Call can run; any other value, including null, reaches
     * onError as an IllegalStateException.
     */
    private Object request;
    /**
     * Raw type so that any callback fits; onFinish receives the parsed body as an Object.
     */
    private ResponseCallback callback;
    /**
     * Held weakly so that a pending request does not keep a fragment or activity alive.
     */
    private WeakReference<Object> owner;
    private String tag;
    private Subscription subscription;
    /**
     * Created in execute, before start, deliver or fail can run, so they always find it set.
     */
    private Handler mainHandler;

    // ------------------------------------------------------------------ the call

    public ApiRequest<T> setRequest(Object request) {
        this.request = request;
        return this;
    }

    public ApiRequest<T> setObservable(Object observable) {
        return setRequest(observable);
    }

    public ApiRequest<T> setCall(Object call) {
        return setRequest(call);
    }

    public ApiRequest<T> setParams(Object request) {
        return setRequest(request);
    }

    public ApiRequest<T> setUrl(Object request) {
        return setRequest(request);
    }

    public ApiRequest<T> setEndpoint(Object request) {
        return setRequest(request);
    }

    public ApiRequest<T> setApi(Object request) {
        return setRequest(request);
    }

    public ApiRequest<T> setRequestBody(Object request) {
        return setRequest(request);
    }

    public ApiRequest<T> setSource(Object request) {
        return setRequest(request);
    }

    public ApiRequest<T> request(Object request) {
        return setRequest(request);
    }

    // ------------------------------------------------------------------ the callback

    public ApiRequest<T> setCallback(ResponseCallback callback) {
        this.callback = callback;
        return this;
    }

    public ApiRequest<T> callback(ResponseCallback callback) {
        return setCallback(callback);
    }

    public ApiRequest<T> setResponseCallback(ResponseCallback callback) {
        return setCallback(callback);
    }

    /**
     * A callback when none is set yet, else the owner.
     */
    public ApiRequest<T> setListener(Object listener) {
        // For example, setListener(a) with a callback a sets the callback; a later setListener(b)
        // with another callback makes b the owner instead, since a callback already exists.
        if (callback == null && listener instanceof ResponseCallback) {
            return setCallback((ResponseCallback) listener);
        }
        return setOwner(listener);
    }

    // ------------------------------------------------------------------ the owner and tag

    public ApiRequest<T> setOwner(Object owner) {
        // Null clears the owner, after which results are always delivered.
        this.owner = owner == null ? null : new WeakReference<>(owner);
        return this;
    }

    public ApiRequest<T> bindTo(Object owner) {
        return setOwner(owner);
    }

    public ApiRequest<T> setContext(Object owner) {
        return setOwner(owner);
    }

    public ApiRequest<T> setFragment(Object owner) {
        return setOwner(owner);
    }

    public ApiRequest<T> setActivity(Object owner) {
        return setOwner(owner);
    }

    public ApiRequest<T> setTarget(Object owner) {
        return setOwner(owner);
    }

    public ApiRequest<T> setHost(Object owner) {
        return setOwner(owner);
    }

    public ApiRequest<T> attach(Object owner) {
        return setOwner(owner);
    }

    public ApiRequest<T> referrer(Object owner) {
        return setOwner(owner);
    }

    public ApiRequest<T> bindLifecycle(Object owner) {
        return setOwner(owner);
    }

    /**
     * A text names the request; anything else is its owner.
     */
    public ApiRequest<T> setTag(Object tag) {
        // Non-strings go to setOwner, so setTag(null) clears the owner rather than the tag.
        if (tag instanceof String) {
            this.tag = (String) tag;
            return this;
        }
        return setOwner(tag);
    }

    public ApiRequest<T> tag(Object tag) {
        return setTag(tag);
    }

    public ApiRequest<T> setAction(String action) {
        this.tag = action;
        return this;
    }

    public String getTag() {
        return tag;
    }

    // ------------------------------------------------------------------ running

    public void enqueue() {
        execute();
    }

    public void execute() {
        // Bound to the main looper whichever thread calls execute.
        mainHandler = new Handler(Looper.getMainLooper());
        // The request is dropped before anything runs, so onStart is never called for a gone
        // owner.
        if (isOwnerGone()) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start();
        } else {
            // Off the main thread, start is posted, so onStart always runs on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    start();
                }
            });
        }
    }

    private void start() {
        // Checked again because a posted start may run after the owner has gone.
        if (isOwnerGone()) {
            return;
        }
        if (callback != null) {
            // onStart comes before the call is started, so a callback can show progress first.
            callback.onStart();
        }
        if (request instanceof Observable) {
            // Subscribes on the io scheduler and observes through MainExecutor, so onNext and
            // onError run on the main thread; each item the Observable emits is delivered
            // separately.
            subscription = ((Observable<?>) request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.from(new MainExecutor(mainHandler)))
                    .subscribe(new Subscriber<Object>() {
                        // Completion adds nothing, since every result already came through onNext.
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            fail(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            deliver(o);
                        }
                    });
        } else if (request instanceof Call) {
            ((Call<Object>) request).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, final Response<Object> response) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A non-2xx answer becomes an HttpException, which
                            // HttpRequest.ApiCallback turns into its status code.
                            if (response.isSuccessful()) {
                                deliver(response.body());
                            } else {
                                fail(new HttpException(response));
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<Object> call, final Throwable t) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fail(t);
                        }
                    });
                }
            });
        } else {
            fail(new IllegalStateException("no request to run: " + request));
        }
    }

    private void deliver(Object result) {
        if (isOwnerGone()) {
            // Stops the pending work instead of calling back into an owner that is gone.
            cancel();
        } else if (callback != null) {
            callback.onFinish(result);
        }
    }

    private void fail(Throwable e) {
        if (isOwnerGone()) {
            cancel();
        } else if (callback != null) {
            callback.onError(e);
        }
    }

    private void cancel() {
        // Set only on the Observable path; on the Call path the call itself is cancelled.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (request instanceof Call) {
            ((Call<?>) request).cancel();
        }
    }

    /**
     * True when an owner was set and it is collected, finished or no longer attached.
     */
    boolean isOwnerGone() {
        if (owner == null) {
            return false;
        }
        Object o = owner.get();
        if (o == null) {
            return true;
        }
        if (o instanceof Fragment) {
            // A support fragment counts as gone once it is no longer added to its activity.
            return !((Fragment) o).isAdded();
        }
        if (o instanceof android.app.Fragment) {
            return !((android.app.Fragment) o).isAdded();
        }
        if (o instanceof Activity) {
            // An activity counts as gone as soon as finishing starts, before it is destroyed.
            return ((Activity) o).isFinishing() || ((Activity) o).isDestroyed();
        }
        // Any other owner, such as a view or a plain object, counts as gone only once it is
        // collected.
        return false;
    }

    /**
     * Lets rx schedule work on the main looper through the shared handler.
     */
    private static class MainExecutor implements java.util.concurrent.Executor {
        private final Handler handler;

        MainExecutor(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
