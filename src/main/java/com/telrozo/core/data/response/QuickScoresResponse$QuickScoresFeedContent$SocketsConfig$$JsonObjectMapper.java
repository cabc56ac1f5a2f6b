/*
 * Converts the socket settings object: parse keeps "type" as text and
 * "matchUpdateEventTriggersFeedRefresh" as a boolean and skips any other key, and serialize writes
 * both back.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the live socket settings.
 */
public final class QuickScoresResponse$QuickScoresFeedContent$SocketsConfig$$JsonObjectMapper extends JsonMapper<QuickScoresResponse.QuickScoresFeedContent.SocketsConfig> {
  @Override
  public QuickScoresResponse.QuickScoresFeedContent.SocketsConfig parse(JsonParser jsonParser) throws IOException {
    QuickScoresResponse.QuickScoresFeedContent.SocketsConfig instance = new QuickScoresResponse.QuickScoresFeedContent.SocketsConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A null "socketsConfig" value in the content yields a null config here.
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
  public void parseField(QuickScoresResponse.QuickScoresFeedContent.SocketsConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("matchUpdateEventTriggersFeedRefresh".equals(fieldName)) {
      // getValueAsBoolean coerces: true, the string "true" or a non-zero integer gives true, while
      // false, 0, null or a missing key leaves false.
      instance.matchUpdateEventTriggersFeedRefresh = jsonParser.getValueAsBoolean();
    } else if ("type".equals(fieldName)) {
      // A number or boolean here is kept as its text.
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(QuickScoresResponse.QuickScoresFeedContent.SocketsConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, even when the feed had no such key, since the field defaults to false.
    jsonGenerator.writeBooleanField("matchUpdateEventTriggersFeedRefresh", object.matchUpdateEventTriggersFeedRefresh);
    // A null type is left out rather than written as null.
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
