/*
 * Reads and writes a sponsorship object made of two nested parts, "splash" and "watermarks", each
 * handled by the mapper for its own type. parse steps through the keys and parseField hands each
 * value to the nested mapper. serialize writes each non-null part back under the same key, so the
 * output reads back into the same properties.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SettingsResponse$Sponsorship$$JsonObjectMapper extends JsonMapper<SettingsResponse.Sponsorship> {
  /**
   * Both mappers are looked up once, when the class is initialised, and shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<SettingsResponse.WatermarkWrapper> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_WATERMARKWRAPPER__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.WatermarkWrapper.class);
  private static final JsonMapper<SettingsResponse.Splash> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_SPLASH__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.Splash.class);

  @Override
  public SettingsResponse.Sponsorship parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.Sponsorship instance = new SettingsResponse.Sponsorship();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input returns null after skipChildren passes over any array, so a sponsorship
    // given as an array or a scalar leaves the parent's property null.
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
  public void parseField(SettingsResponse.Sponsorship instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key "watermarks" fills watermarkWrapper. A non-object value for either key makes
    // the nested mapper return null, which clears that property, and other keys are ignored.
    if ("splash".equals(fieldName)) {
      instance.setSplash(COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_SPLASH__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("watermarks".equals(fieldName)) {
      instance.setWatermarkWrapper(COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_WATERMARKWRAPPER__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(SettingsResponse.Sponsorship object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null part writes no key, so it is absent from the output rather than written as JSON null.
    if (object.getSplash() != null) {
      jsonGenerator.writeFieldName("splash");
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_SPLASH__JSONOBJECTMAPPER.serialize(object.getSplash(), jsonGenerator, true);
    }
    if (object.getWatermarkWrapper() != null) {
      jsonGenerator.writeFieldName("watermarks");
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_WATERMARKWRAPPER__JSONOBJECTMAPPER.serialize(object.getWatermarkWrapper(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
