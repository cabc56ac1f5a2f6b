/*
 * Reads and writes an object of three string properties, lineups, lineupsLight and worm, from keys
 * of nearly the same names. parse passes each key to parseField, which sets the matching property,
 * and serialize writes the non-null ones back, so the output parses to the same values.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SettingsResponse$Watermark$$JsonObjectMapper extends JsonMapper<SettingsResponse.Watermark> {
  @Override
  public SettingsResponse.Watermark parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.Watermark instance = new SettingsResponse.Watermark();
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
  public void parseField(SettingsResponse.Watermark instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The key "lineups-light" has a hyphen and fills lineupsLight. Keys are compared exactly, so
    // "lineupsLight" in the input is ignored, as is any other key. A non-string scalar is stored
    // as its text, so true becomes "true".
    if ("lineups".equals(fieldName)) {
      instance.setLineups(jsonParser.getValueAsString(null));
    } else if ("lineups-light".equals(fieldName)) {
      instance.setLineupsLight(jsonParser.getValueAsString(null));
    } else if ("worm".equals(fieldName)) {
      instance.setWorm(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SettingsResponse.Watermark object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null property writes no key rather than a JSON null.
    if (object.getLineups() != null) {
      jsonGenerator.writeStringField("lineups", object.getLineups());
    }
    if (object.getLineupsLight() != null) {
      jsonGenerator.writeStringField("lineups-light", object.getLineupsLight());
    }
    if (object.getWorm() != null) {
      jsonGenerator.writeStringField("worm", object.getWorm());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
