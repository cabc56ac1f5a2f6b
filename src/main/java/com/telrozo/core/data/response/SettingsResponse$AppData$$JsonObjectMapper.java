/*
 * Reads and writes one app entry as a flat object of five string fields. parse advances to the
 * object, loops over its keys and lets parseField copy each recognised value; serialize writes the
 * non-null fields back in a fixed order.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one entry of the app list. Every key is a string.
 */
public final class SettingsResponse$AppData$$JsonObjectMapper extends JsonMapper<SettingsResponse.AppData> {
  @Override
  public SettingsResponse.AppData parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.AppData instance = new SettingsResponse.AppData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object element, such as a number in the app list, yields null, which the list mapper
      // keeps as a null entry.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over nested objects or arrays under keys that parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse.AppData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // Non-string scalars are kept as text, e.g. "id": 7 gives "7", while objects, arrays and
      // JSON null give null.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("identifier".equals(fieldName)) {
      instance.identifier = jsonParser.getValueAsString(null);
    } else if ("imageVersion".equals(fieldName)) {
      instance.imageVersion = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SettingsResponse.AppData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so an entry read from {"id": null} is written back without an "id"
    // key.
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.identifier != null) {
      jsonGenerator.writeStringField("identifier", object.identifier);
    }
    if (object.imageVersion != null) {
      jsonGenerator.writeStringField("imageVersion", object.imageVersion);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
