/*
 * Reads and writes a small object of two strings, "adUnitID" and "target", with the same parse,
 * parseField and serialize steps as the other mappers here, and writes only the non-null ones.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SettingsResponse$VisualStats$$JsonObjectMapper extends JsonMapper<SettingsResponse.VisualStats> {
  @Override
  public SettingsResponse.VisualStats parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.VisualStats instance = new SettingsResponse.VisualStats();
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
  public void parseField(SettingsResponse.VisualStats instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched case-sensitively, so "adUnitId" in the input is ignored. getValueAsString
    // keeps a number as its text and gives null for JSON null, an object or an array.
    if ("adUnitID".equals(fieldName)) {
      instance.setAdUnitId(jsonParser.getValueAsString(null));
    } else if ("target".equals(fieldName)) {
      instance.setTarget(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SettingsResponse.VisualStats object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null value writes no key, so the output omits it and reading it back never calls that
    // property's setter.
    if (object.getAdUnitId() != null) {
      jsonGenerator.writeStringField("adUnitID", object.getAdUnitId());
    }
    if (object.getTarget() != null) {
      jsonGenerator.writeStringField("target", object.getTarget());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
