/*
 * Converts StatItem to and from JSON with Jackson streaming calls, in the form of LoganSquare's
 * JsonMapper. parse checks for an opening object, then for each field places the parser on the
 * value and calls parseField. parseField fills playerID, teamID and the two string-to-string maps
 * subText and text, and skips unknown fields. serialize writes the fields back in the order
 * playerID, subText, teamID, text, leaving out ids and maps that are null.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class StatItem$$JsonObjectMapper extends JsonMapper<StatItem> {
  @Override
  public StatItem parse(JsonParser jsonParser) throws IOException {
    StatItem instance = new StatItem();
    // A fresh parser has no current token, so it is advanced once before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object produces null, not an empty StatItem.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values that parseField did not read, so the loop stays aligned on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StatItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("playerID".equals(fieldName)) {
      // JSON null gives a null Integer rather than 0; other tokens go through getValueAsInt, so a
      // non-numeric string becomes 0.
      instance.setPlayerId((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL)? jsonParser.getValueAsInt() : null);
    } else if ("subText".equals(fieldName)) {
      // A value that is not an object, including null, sets the map to null, replacing the empty
      // HashMap a new StatItem starts with.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> collection1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // The loop's current token is a field name here, so getText returns the key; a repeated
          // key keeps its last value.
          String key1 = jsonParser.getText();
          String value1;
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            value1 = null;
            collection1.put(key1, value1);
          } else {
            // Scalars are turned into text, so the number 12 is stored as "12" and true as "true".
            value1 = jsonParser.getValueAsString(null);
            collection1.put(key1, value1);
          }
        }
        instance.setSubText(collection1);
      } else {
        instance.setSubText(null);
      }
    } else if ("teamID".equals(fieldName)) {
      instance.setTeamId((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL)? jsonParser.getValueAsInt() : null);
    } else if ("text".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> collection1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key1 = jsonParser.getText();
          String value1;
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            value1 = null;
            collection1.put(key1, value1);
          } else {
            value1 = jsonParser.getValueAsString(null);
            collection1.put(key1, value1);
          }
        }
        instance.setText(collection1);
      } else {
        instance.setText(null);
      }
    }
  }

  @Override
  public void serialize(StatItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getPlayerId() != null) {
      // A null playerId is left out rather than written as JSON null.
      jsonGenerator.writeNumberField("playerID", object.getPlayerId());
    }
    Map<String, String> map1 = object.getSubText();
    if (map1 != null) {
      jsonGenerator.writeFieldName("subText");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry1 : map1.entrySet()) {
        // Each map key becomes a field name. Null values are written as JSON null and read back as
        // null, so they survive a round trip, unlike null elements in StatData lists.
        jsonGenerator.writeFieldName((entry1.getKey()).toString());
        if (entry1.getValue() != null) {
          jsonGenerator.writeString(entry1.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.getTeamId() != null) {
      jsonGenerator.writeNumberField("teamID", object.getTeamId());
    }
    Map<String, String> map3 = object.getText();
    if (map3 != null) {
      jsonGenerator.writeFieldName("text");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry3 : map3.entrySet()) {
        jsonGenerator.writeFieldName((entry3.getKey()).toString());
        if (entry3.getValue() != null) {
          jsonGenerator.writeString(entry3.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
