/*
 * parse walks one JSON object and hands each key to parseField, which keeps only "type"; serialize
 * writes that one field back.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the "type" of a socket message and skips every other key.
 */
public final class EventType$$JsonObjectMapper extends JsonMapper<EventType> {
  @Override
  public EventType parse(JsonParser jsonParser) throws IOException {
    EventType instance = new EventType();
    // A new parser has no current token yet, so step once; a parser already on the object is left
    // where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object is skipped and gives null, not an empty EventType.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField didn't read, so the next nextToken lands on
      // the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EventType instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      // A number or boolean is kept as its text; a JSON null gives null.
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(EventType object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null type writes no key at all, rather than JSON null.
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
