package com.vn.vega.net;

import com.vn.vega.base.model.VegaObject;

import java.lang.ref.WeakReference;

/**
 * Callback that keeps its owner weakly and hands it the data of a successful answer (code 0)
 * while the owner is alive.
 */
public abstract class AbsPersiCallback<O, D> implements HttpRequest.ResponseCallback<VegaObject<D>> {
    private final WeakReference<O> owner;

    public AbsPersiCallback(O owner) {
        this.owner = new WeakReference<>(owner);
    }

    protected abstract void processSuccess(O owner, D data);

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject<D> response) {
        O o = owner.get();
        if (o != null && response != null && response.getCode() == 0) {
            processSuccess(o, response.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
