/*
 * Reads and writes one news provider. parseField converts a boolean, an int id and a name, and
 * serialize writes the two primitives on every call and the name only when it is non-null.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one news provider.
 */
public final class SettingsResponse$NewsProvider$$JsonObjectMapper extends JsonMapper<SettingsResponse.NewsProvider> {
  @Override
  public SettingsResponse.NewsProvider parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.NewsProvider instance = new SettingsResponse.NewsProvider();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value yields null rather than a provider.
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
  public void parseField(SettingsResponse.NewsProvider instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("canBeRemoved".equals(fieldName)) {
      // A nonzero integer or the string "true" also reads as true; JSON null reads as false.
      instance.canBeRemoved = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      // A numeric string such as "7" gives 7, while JSON null or non-numeric text gives 0, so a
      // stored 0 does not show whether the value was 0 or unreadable.
      instance.id = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SettingsResponse.NewsProvider object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both primitives are always written, so a provider read without them comes out with their
    // constructor values.
    jsonGenerator.writeBooleanField("canBeRemoved", object.canBeRemoved);
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
