/*
 * Reads and writes one ad placement. parseField copies scalar keys straight into fields and hands
 * the "adParameters" and "restrictions" objects to the shared AdsParams and Restrictions mappers.
 * serialize writes those two back as nested objects, each with its own braces.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one ad placement. A missing "type" keeps the class default; "adParameters" fills
 * adsParams and "dispersion" fills dispersionRange.
 */
public final class SettingsResponse$Banner$$JsonObjectMapper extends JsonMapper<SettingsResponse.Banner> {
  /**
   * Both nested mappers are looked up once and shared by every Banner that is parsed or written.
   */
  private static final JsonMapper<SettingsResponse.AdsParams> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_ADSPARAMS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.AdsParams.class);
  private static final JsonMapper<SettingsResponse.Restrictions> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_RESTRICTIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.Restrictions.class);

  @Override
  public SettingsResponse.Banner parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.Banner instance = new SettingsResponse.Banner();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object element in a placement list, such as a string, yields null here and a null
      // entry in that list.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested objects under recognised keys have already been consumed, so this only steps over
      // objects or arrays under unknown keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse.Banner instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adParameters".equals(fieldName)) {
      // A non-object value, e.g. "adParameters": null, sets adsParams to null.
      instance.adsParams = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_ADSPARAMS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("device".equals(fieldName)) {
      instance.device = jsonParser.getValueAsString(null);
    } else if ("dispersion".equals(fieldName)) {
      instance.dispersionRange = jsonParser.getValueAsString(null);
    } else if ("promptPremiseCounter".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "3" into 3, and gives 0 for JSON null,
      // objects, arrays and text that is not a number.
      instance.promptCounter = jsonParser.getValueAsInt();
    } else if ("restrictions".equals(fieldName)) {
      instance.restrictions = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_RESTRICTIONS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("service".equals(fieldName)) {
      instance.service = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("style".equals(fieldName)) {
      instance.style = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // A JSON null here sets type to null, replacing the class default.
      instance.type = jsonParser.getValueAsString(null);
    } else if ("viewIdentifier".equals(fieldName)) {
      instance.viewIdentifier = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SettingsResponse.Banner object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Nested objects go through the sub-mapper with writeStartAndEnd true, which opens and closes
    // their braces after the field name.
    if (object.adsParams != null) {
      jsonGenerator.writeFieldName("adParameters");
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_ADSPARAMS__JSONOBJECTMAPPER.serialize(object.adsParams, jsonGenerator, true);
    }
    if (object.device != null) {
      jsonGenerator.writeStringField("device", object.device);
    }
    if (object.dispersionRange != null) {
      jsonGenerator.writeStringField("dispersion", object.dispersionRange);
    }
    // The int is written on every call, so a banner read without "promptPremiseCounter" gains that
    // key on output, holding its constructor value.
    jsonGenerator.writeNumberField("promptPremiseCounter", object.promptCounter);
    if (object.restrictions != null) {
      jsonGenerator.writeFieldName("restrictions");
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_RESTRICTIONS__JSONOBJECTMAPPER.serialize(object.restrictions, jsonGenerator, true);
    }
    if (object.service != null) {
      jsonGenerator.writeStringField("service", object.service);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (object.style != null) {
      jsonGenerator.writeStringField("style", object.style);
    }
    // A type left null is not written, so reading the output back falls to the class default
    // again.
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.viewIdentifier != null) {
      jsonGenerator.writeStringField("viewIdentifier", object.viewIdentifier);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
