/*
 * Turns one JSON object of string values into a SettingsResponse.AdsParams and back. parse checks
 * that the parser sits on an object, then loops over its keys and lets parseField copy each
 * recognised string into the matching field. serialize writes the non-null fields in a fixed order
 * and wraps them in braces only when writeStartAndEnd is true.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the parameters of an ad placement. Keys ending in "ID" or "URL" fill the fields of the
 * same name with that part spelt as in the class.
 */
public final class SettingsResponse$AdsParams$$JsonObjectMapper extends JsonMapper<SettingsResponse.AdsParams> {
  @Override
  public SettingsResponse.AdsParams parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.AdsParams instance = new SettingsResponse.AdsParams();
    // A parser that has not been advanced yet has no current token, so the first token is read
    // before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, such as JSON null or a string, yields null; for an array,
      // skipChildren moves to its END_ARRAY so the caller's loop carries on after it.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array under an unrecognised key, e.g. "extra": {"a": 1}, whose inner
      // names would otherwise be read as keys of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse.AdsParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adUnitID".equals(fieldName)) {
      // getValueAsString(null) gives the text of numbers and booleans, e.g. 42 becomes "42", and
      // gives null for JSON null, objects and arrays.
      instance.adUnitId = jsonParser.getValueAsString(null);
    } else if ("analyticsIdentifier".equals(fieldName)) {
      instance.analyticsIdentifier = jsonParser.getValueAsString(null);
    } else if ("channelID".equals(fieldName)) {
      instance.channelId = jsonParser.getValueAsString(null);
    } else if ("clickURL".equals(fieldName)) {
      instance.clickURL = jsonParser.getValueAsString(null);
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("logoURL".equals(fieldName)) {
      instance.logoURL = jsonParser.getValueAsString(null);
    } else if ("placement".equals(fieldName)) {
      instance.placement = jsonParser.getValueAsString(null);
    } else if ("placementID".equals(fieldName)) {
      instance.placementId = jsonParser.getValueAsString(null);
    } else if ("space".equals(fieldName)) {
      instance.space = jsonParser.getValueAsString(null);
    } else if ("target".equals(fieldName)) {
      instance.target = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SettingsResponse.AdsParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as null, so reading the output back leaves them
    // at whatever the constructor sets.
    if (object.adUnitId != null) {
      jsonGenerator.writeStringField("adUnitID", object.adUnitId);
    }
    if (object.analyticsIdentifier != null) {
      jsonGenerator.writeStringField("analyticsIdentifier", object.analyticsIdentifier);
    }
    if (object.channelId != null) {
      jsonGenerator.writeStringField("channelID", object.channelId);
    }
    if (object.clickURL != null) {
      jsonGenerator.writeStringField("clickURL", object.clickURL);
    }
    if (object.color != null) {
      jsonGenerator.writeStringField("color", object.color);
    }
    if (object.logoURL != null) {
      jsonGenerator.writeStringField("logoURL", object.logoURL);
    }
    if (object.placement != null) {
      jsonGenerator.writeStringField("placement", object.placement);
    }
    if (object.placementId != null) {
      jsonGenerator.writeStringField("placementID", object.placementId);
    }
    if (object.space != null) {
      jsonGenerator.writeStringField("space", object.space);
    }
    if (object.target != null) {
      jsonGenerator.writeStringField("target", object.target);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
