/*
 * Reads and writes the advertising object by passing the value of its one recognised key to the
 * shared AdsWrapper mapper. parse steps over every other key, and serialize writes back only that
 * key.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the "advertising" block; only the "android" object is read.
 */
public final class SettingsResponse$Advertising$$JsonObjectMapper extends JsonMapper<SettingsResponse.Advertising> {
  private static final JsonMapper<SettingsResponse.AdsWrapper> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_ADSWRAPPER__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.AdsWrapper.class);

  @Override
  public SettingsResponse.Advertising parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.Advertising instance = new SettingsResponse.Advertising();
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
      // An object or array under any other key is skipped whole here, which leaves the parser on
      // its closing token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse.Advertising instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("android".equals(fieldName)) {
      // A non-object value such as JSON null makes the AdsWrapper mapper return null, so wrapper
      // ends up null.
      instance.wrapper = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_ADSWRAPPER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SettingsResponse.Advertising object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With wrapper null the key is left out, and the result may be an empty object.
    if (object.wrapper != null) {
      jsonGenerator.writeFieldName("android");
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_ADSWRAPPER__JSONOBJECTMAPPER.serialize(object.wrapper, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
