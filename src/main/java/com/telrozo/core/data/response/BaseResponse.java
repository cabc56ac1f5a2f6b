/*
 * Base type for feed responses: it holds the version number and requires each subclass to expose
 * its content through getContent, so callers can read both without knowing the concrete response.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.squareup.moshi.Json;

/**
 * Envelope shared by every feed document: the feed version sits under "v" and the content under
 * "c". Each subclass declares its own "c" field with the concrete content type and returns it
 * from getContent, so this class maps only "v" (for LoganSquare and Moshi alike).
 */
@JsonObject
public abstract class BaseResponse<T> {

    /**
     * Stays 0 when the document has no "v"; the sync services then store version 0.
     */
    @JsonField(name = "v")
    @Json(name = "v")
    public long version;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * In the subclasses shown, this returns the "c" field, which is null when the document has
     * none.
     */
    public abstract T getContent();
}
