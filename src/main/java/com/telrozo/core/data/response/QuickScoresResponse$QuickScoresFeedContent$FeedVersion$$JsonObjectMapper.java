/*
 * Converts a FeedVersion to and from JSON: parse reads one object, and the only key it keeps,
 * "versions", becomes a string-to-string map; serialize writes that map back under the same key,
 * or writes nothing when it is null.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the versions of the other feeds; numbers are stored as their text.
 */
public final class QuickScoresResponse$QuickScoresFeedContent$FeedVersion$$JsonObjectMapper extends JsonMapper<QuickScoresResponse.QuickScoresFeedContent.FeedVersion> {
  @Override
  public QuickScoresResponse.QuickScoresFeedContent.FeedVersion parse(JsonParser jsonParser) throws IOException {
    QuickScoresResponse.QuickScoresFeedContent.FeedVersion instance = new QuickScoresResponse.QuickScoresFeedContent.FeedVersion();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Keys other than "versions" are skipped whole by the skipChildren call after parseField.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(QuickScoresResponse.QuickScoresFeedContent.FeedVersion instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("versions".equals(fieldName)) {
      // A value that is not an object, such as null or an array, sets versions to null instead of
      // an empty map.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // The current token is a field name here, so its text is the map key.
          String key1 = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map1.put(key1, null);
          } else {
            // Scalars become text, so true is stored as "true"; getValueAsString(null) gives null
            // for a value that is not a scalar.
            map1.put(key1, jsonParser.getValueAsString(null));
          }
        }
        instance.versions = map1;
      } else {
        instance.versions = null;
      }
    }
  }

  @Override
  public void serialize(QuickScoresResponse.QuickScoresFeedContent.FeedVersion object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, String> lsmap2 = object.versions;
    if (lsmap2 != null) {
      jsonGenerator.writeFieldName("versions");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry2 : lsmap2.entrySet()) {
        jsonGenerator.writeFieldName(entry2.getKey());
        if (entry2.getValue() == null) {
          jsonGenerator.writeNull();
        } else {
          jsonGenerator.writeString(entry2.getValue());
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
