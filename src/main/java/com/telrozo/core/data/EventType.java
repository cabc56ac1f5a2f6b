/*
 * The mapper assigns type directly instead of through setType, so the field must stay visible to
 * EventType$$JsonObjectMapper in this package.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The "type" of a message received on the live updates socket, such as "match-update". Every
 * other key of the message is left to the parser of that type.
 */
@JsonObject
public class EventType {

    @JsonField(name = "type")
    public String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
