/*
 * Converts the watermark settings between JSON and WatermarkWrapper: one watermark under
 * "default", and an object of named watermarks under "regions" that is kept in the region map.
 * Both are read and written through a single shared Watermark mapper. parseField handles the two
 * keys, and serialize writes them back in the same shapes.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the watermarks: the "default" set and the sets keyed by region.
 */
public final class SettingsResponse$WatermarkWrapper$$JsonObjectMapper extends JsonMapper<SettingsResponse.WatermarkWrapper> {
  private static final JsonMapper<SettingsResponse.Watermark> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_WATERMARK__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.Watermark.class);

  @Override
  public SettingsResponse.WatermarkWrapper parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.WatermarkWrapper instance = new SettingsResponse.WatermarkWrapper();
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
  public void parseField(SettingsResponse.WatermarkWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("default".equals(fieldName)) {
      // The Watermark mapper returns null for any non-object value, so JSON null or a string here
      // leaves defaultValue null.
      instance.defaultValue = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_WATERMARK__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("regions".equals(fieldName)) {
      // A region whose value is JSON null keeps its key with a null value.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        // A HashMap keeps one value per key, so if the JSON repeats a region name, the later value
        // replaces the earlier one.
        HashMap<String, SettingsResponse.Watermark> map1 = new HashMap<String, SettingsResponse.Watermark>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside the object the current token is the field name, so getText gives the region key
          // before the parser steps onto its value.
          String key1 = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map1.put(key1, null);
          } else {
            map1.put(key1, COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_WATERMARK__JSONOBJECTMAPPER.parse(jsonParser));
          }
        }
        instance.region = map1;
      } else {
        // A non-object "regions" value sets the map to null instead of leaving the previous one in
        // place.
        instance.region = null;
      }
    }
  }

  @Override
  public void serialize(SettingsResponse.WatermarkWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null default is left out entirely, so it reads back as null.
    if (object.defaultValue != null) {
      jsonGenerator.writeFieldName("default");
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_WATERMARK__JSONOBJECTMAPPER.serialize(object.defaultValue, jsonGenerator, true);
    }
    Map<String, SettingsResponse.Watermark> lsmap2 = object.region;
    if (lsmap2 != null) {
      jsonGenerator.writeFieldName("regions");
      jsonGenerator.writeStartObject();
      // Entries come out in the map's iteration order, which for the HashMap built by parseField
      // need not match the order of the JSON that was read.
      for (Map.Entry<String, SettingsResponse.Watermark> entry2 : lsmap2.entrySet()) {
        jsonGenerator.writeFieldName(entry2.getKey());
        if (entry2.getValue() == null) {
          jsonGenerator.writeNull();
        } else {
          COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_WATERMARK__JSONOBJECTMAPPER.serialize(entry2.getValue(), jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
