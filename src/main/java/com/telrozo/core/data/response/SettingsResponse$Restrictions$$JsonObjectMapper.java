/*
 * Converts the region restrictions attached to a navigation tab between JSON and the Restrictions
 * model. parse checks for an object and walks its keys, with parseField reading
 * displayIfRegionUnknown, a regions array of strings and a type string. serialize writes those
 * keys back, always writing the boolean and leaving out a null type or a null regions list.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SettingsResponse$Restrictions$$JsonObjectMapper extends JsonMapper<SettingsResponse.Restrictions> {

  @Override
  public SettingsResponse.Restrictions parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.Restrictions instance = new SettingsResponse.Restrictions();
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
      // Skips an unread object or array value, such as an unknown key's, so the loop resumes at
      // the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse.Restrictions instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("displayIfRegionUnknown".equals(fieldName)) {
      // A JSON null or a non-scalar value reads as false.
      instance.setDisplayIfRegionUnknown(jsonParser.getValueAsBoolean());
    } else if ("regions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          List<String> collection1;
          collection1 = new ArrayList<String>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // A JSON null element stays as a null entry, and numbers are kept as their text, so
            // ["x", 5] gives "x" and "5".
            collection1.add(jsonParser.getValueAsString(null));
          }
          instance.setRegions(collection1);
      } else {
        instance.setRegions(null);
      }
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SettingsResponse.Restrictions object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("displayIfRegionUnknown", object.isDisplayIfRegionUnknown());
    List<String> list1 = object.getRegions();
    if (list1 != null) {
      jsonGenerator.writeFieldName("regions");
      jsonGenerator.writeStartArray();
      for (String item1 : list1) {
        // Null entries are dropped on output, so a parsed ["x", null] writes back as ["x"].
        if (item1 != null) {
          jsonGenerator.writeString(item1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
