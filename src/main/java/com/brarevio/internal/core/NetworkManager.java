package com.brarevio.internal.core;

import java.util.concurrent.Future;

/**
 * Runs network requests off the calling thread.
 */
public interface NetworkManager {

    <T> Future<T> execute(NetworkRequest<T> request);

    /**
     * Applies to requests executed after this call: plain http URLs are upgraded to https.
     */
    void setUseHTTPS(boolean enable);
}
