/*
 * Reads and writes the app list wrapper. parseField turns the array under its one recognised key
 * into a list of SettingsResponse.AppData through the shared AppData mapper, and serialize writes
 * that list back as an array of objects.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps the app list; only the "android" list is read.
 */
public final class SettingsResponse$AppDataWrapper$$JsonObjectMapper extends JsonMapper<SettingsResponse.AppDataWrapper> {
  /**
   * Resolved once through LoganSquare.mapperFor and reused for every element.
   */
  private static final JsonMapper<SettingsResponse.AppData> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_APPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.AppData.class);

  @Override
  public SettingsResponse.AppDataWrapper parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.AppDataWrapper instance = new SettingsResponse.AppDataWrapper();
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
  public void parseField(SettingsResponse.AppDataWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("android".equals(fieldName)) {
      // Anything but an array, JSON null included, sets appDataList to null rather than to an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SettingsResponse.AppData> collection1 = new ArrayList<SettingsResponse.AppData>();
        // The AppData mapper ends each element on its END_OBJECT, so nextToken moves to the next
        // element or to END_ARRAY; non-object elements are added as null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SettingsResponse.AppData value1 = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_APPDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        // A repeated key replaces the list built earlier.
        instance.appDataList = collection1;
      } else {
        instance.appDataList = null;
      }
    }
  }

  @Override
  public void serialize(SettingsResponse.AppDataWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SettingsResponse.AppData> lslist2 = object.appDataList;
    // A null list omits the key, while an empty list is written as [].
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("android");
      jsonGenerator.writeStartArray();
      for (SettingsResponse.AppData element2 : lslist2) {
        // Null entries are not written, so [app, null] read in comes back out as a one-element
        // array.
        if (element2 != null) {
          COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_APPDATA__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
