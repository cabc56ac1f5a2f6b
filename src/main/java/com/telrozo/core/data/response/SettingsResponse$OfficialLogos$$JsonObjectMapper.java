/*
 * Converts the official-logos switch between JSON and the OfficialLogos object using Jackson's
 * streaming parser and generator. parse walks the object's fields and passes each value to
 * parseField, and serialize writes the one boolean back under the same key.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the official logos switch; only the "android" flag is read.
 */
public final class SettingsResponse$OfficialLogos$$JsonObjectMapper extends JsonMapper<SettingsResponse.OfficialLogos> {
  @Override
  public SettingsResponse.OfficialLogos parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.OfficialLogos instance = new SettingsResponse.OfficialLogos();
    // A parser handed over before its first read has no current token yet, so it is advanced once
    // to reach the opening brace.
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
      // skipChildren passes over any object or array value that parseField left unread, such as an
      // unknown nested key, so the next loop turn lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse.OfficialLogos instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("android".equals(fieldName)) {
      // A JSON null or a value that cannot be read as a boolean gives false here.
      instance.isUseOfficialLogos = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(SettingsResponse.OfficialLogos object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("android", object.isUseOfficialLogos);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
