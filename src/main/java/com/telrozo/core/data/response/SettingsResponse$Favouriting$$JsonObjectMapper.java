/*
 * Reads and writes one favouriting group. parseField reads a boolean flag, a list of integer team
 * ids and two strings, and serialize writes them back, always emitting the flag and emitting the
 * others only when they are non-null.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps one favouriting group; "isPrimary" fills primary.
 */
public final class SettingsResponse$Favouriting$$JsonObjectMapper extends JsonMapper<SettingsResponse.Favouriting> {
  @Override
  public SettingsResponse.Favouriting parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.Favouriting instance = new SettingsResponse.Favouriting();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any non-object value, JSON null included, gives null instead of a group.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over objects or arrays under keys that parseField does not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse.Favouriting instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("isPrimary".equals(fieldName)) {
      // getValueAsBoolean reads true from the literal true, from a nonzero integer such as 1 or
      // from the string "true", and reads false from JSON null and anything else.
      instance.primary = jsonParser.getValueAsBoolean();
    } else if ("teams".equals(fieldName)) {
      // Null elements stay null; other non-numeric values become 0.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
        }
        instance.teams = collection1;
      } else {
        // A non-array value such as a single number sets teams to null rather than to a
        // one-element list.
        instance.teams = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SettingsResponse.Favouriting object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written on every call, so a group read without "isPrimary" is written with the constructor's
    // value.
    jsonGenerator.writeBooleanField("isPrimary", object.primary);
    List<Integer> lslist2 = object.teams;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("teams");
      jsonGenerator.writeStartArray();
      for (Integer element2 : lslist2) {
        // Null team ids are skipped, so [3, null, 5] goes out as [3, 5].
        if (element2 != null) {
          jsonGenerator.writeNumber(element2);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
