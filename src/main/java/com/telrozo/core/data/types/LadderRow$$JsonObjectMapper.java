/*
 * Converts LadderRow to and from JSON as a LoganSquare mapper over Jackson's streaming API. parse
 * walks one object and passes each key to parseField, which reads legendColor,
 * nextFiveHomeAwayValues, teamID and the nested values table, a list of string lists. serialize
 * writes those keys back, always including teamID and leaving out null fields.
 */
package com.telrozo.core.data.types;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LadderRow$$JsonObjectMapper extends JsonMapper<LadderRow> {
  @Override
  public LadderRow parse(JsonParser jsonParser) throws IOException {
    LadderRow instance = new LadderRow();
    // It advances a fresh parser to its first token and returns null for a non-object.
    // skipChildren after each field passes over nested values that were not read.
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
  public void parseField(LadderRow instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("legendColor".equals(fieldName)) {
      instance.setLegendColor(jsonParser.getValueAsString(null));
    }
    else if ("nextFiveHomeAwayValues".equals(fieldName)) {
      instance.setNextFiveHomeAwayValues(jsonParser.getValueAsString(null));
    }
    else if ("teamID".equals(fieldName)) {
      // getValueAsInt yields 0 when the value cannot be read as an integer, for example JSON null.
      instance.setTeamId(jsonParser.getValueAsInt());
    }
    else if ("values".equals(fieldName)) {
      // A non-array value sets values to null. Inside the outer array, each entry that is itself
      // an array becomes a list of strings, and a null entry is kept as a null row so row
      // positions stay the same. For example, [["1","W"],null] gives two rows, the second null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<List<String>> rows = new ArrayList<List<String>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          List<String> rowItem;

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            List<String> collection = new ArrayList<String>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              // Values go through getValueAsString(null), so numbers become their text and JSON
              // null becomes a null element.
              String value = jsonParser.getValueAsString(null);
              collection.add(value);
            }
            rowItem = collection;
          }
          else {
            rowItem = null;
          }
          rows.add(rowItem);
        }
        instance.setValues(rows);
      }
      else {
        instance.setValues(null);
      }
    }
  }

  @Override
  public void serialize(LadderRow object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getLegendColor() != null) {
      jsonGenerator.writeStringField("legendColor", object.getLegendColor());
    }
    if (object.getNextFiveHomeAwayValues() != null) {
      jsonGenerator.writeStringField("nextFiveHomeAwayValues", object.getNextFiveHomeAwayValues());
    }
    jsonGenerator.writeNumberField("teamID", object.getTeamId());
    // Writing does not mirror parsing: null rows and null strings are skipped, so
    // [["a",null,"b"],null] is written as [["a","b"]].
    List<List<String>> lslistString = object.getValues();
    if (lslistString != null) {
      jsonGenerator.writeFieldName("values");
      jsonGenerator.writeStartArray();
      for (List<String> lstring : lslistString) {
        if (lstring != null) {
          jsonGenerator.writeStartArray();
          for (String value : lstring) {
            if (value != null) {
              jsonGenerator.writeString(value);
            }
          }
          jsonGenerator.writeEndArray();
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
