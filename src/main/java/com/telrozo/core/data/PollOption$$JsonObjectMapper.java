/*
 * Converts one poll answer between JSON and PollOption. parse walks the object's fields, and
 * parseField fills count and label and ignores other keys. serialize always writes count, and
 * writes label only when it is non-null.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one poll answer of a news item.
 */
public final class PollOption$$JsonObjectMapper extends JsonMapper<PollOption> {
  @Override
  public PollOption parse(JsonParser jsonParser) throws IOException {
    PollOption instance = new PollOption();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PollOption instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // count uses getValueAsInt, so a missing or unreadable count stays 0 and a numeric string
      // such as "12" becomes 12.
      instance.count = jsonParser.getValueAsInt();
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PollOption object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // count is written even when it is 0, so every serialized answer carries a count.
    jsonGenerator.writeNumberField("count", object.count);
    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
