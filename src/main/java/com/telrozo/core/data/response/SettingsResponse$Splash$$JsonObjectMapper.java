/*
 * Reads and writes a splash object holding a "default" string and a "regions" object of string
 * values, stored as defaultImage and a region map. parseField copies each region key and value
 * into a new HashMap. serialize writes the map back as a nested object and keeps null values as
 * JSON null, so they survive a round trip.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class SettingsResponse$Splash$$JsonObjectMapper extends JsonMapper<SettingsResponse.Splash> {
  @Override
  public SettingsResponse.Splash parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.Splash instance = new SettingsResponse.Splash();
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
  public void parseField(SettingsResponse.Splash instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these two are ignored, and the outer skipChildren passes over any object or
    // array they hold.
    if ("default".equals(fieldName)) {
      instance.setDefaultImage(jsonParser.getValueAsString(null));
    } else if ("regions".equals(fieldName)) {
      // A regions value that is not an object, JSON null included, sets the map to null. An empty
      // object gives an empty map.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> mapValue = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside this loop the current token is a field name, so getText gives the key. A
          // repeated key overwrites its earlier value.
          String mapKey = jsonParser.getText();
          jsonParser.nextToken();
          // JSON null is kept as a null entry rather than dropped, while a number or boolean is
          // stored as its text, so {"uk": 2} maps "uk" to "2".
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            mapValue.put(mapKey, null);
          } else {
            mapValue.put(mapKey, jsonParser.getValueAsString(null));
          }
        }
        instance.setRegion(mapValue);
      } else {
        instance.setRegion((HashMap<String, String>) null);
      }
    }
  }

  @Override
  public void serialize(SettingsResponse.Splash object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDefaultImage() != null) {
      jsonGenerator.writeStringField("default", object.getDefaultImage());
    }
    Map lmapRegion = object.getRegion();
    if (lmapRegion != null) {
      jsonGenerator.writeFieldName("regions");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : ((Map<String, String>) lmapRegion).entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        // Null values are written as JSON null, matching the null entries that parse stores.
        if (entry.getValue() == null) {
          jsonGenerator.writeNull();
          continue;
        }
        jsonGenerator.writeString(( entry.getValue()));
      }
      jsonGenerator.writeEndObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
