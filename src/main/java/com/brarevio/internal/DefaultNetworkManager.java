/*
 * Runs network requests on a fixed-size thread pool and returns their futures, stamping each
 * request with the current HTTPS setting just before queuing it. The pool size is read once from
 * settings (default 7) in the constructor.
 */
package com.brarevio.internal;

import com.brarevio.internal.core.NetworkManager;
import com.brarevio.internal.core.NetworkRequest;
import com.brarevio.internal.core.SPXContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DefaultNetworkManager implements NetworkManager {

    public final String TAG = DefaultNetworkManager.class.getSimpleName();

    public SPXContext _ctx;

    public int _threadPoolSize;

    public final ExecutorService _queue;

    public boolean _useHTTPS = true;

    public DefaultNetworkManager(SPXContext context) {
        _ctx = context;
        _threadPoolSize = context.getSettings().getInt("dnm.thread_pool_size", 7);
        _queue = Executors.newFixedThreadPool(_threadPoolSize);
    }

    @Override
    public <T> Future<T> execute(NetworkRequest<T> request) {

        // The flag is copied into the request at submit time, so setUseHTTPS() affects only
        // requests executed afterwards.
        request.setUseHTTPS(_useHTTPS);

        return _queue.submit(request);
    }


    @Override
    public void setUseHTTPS(boolean enable) {

        _useHTTPS = enable;
    }
}
