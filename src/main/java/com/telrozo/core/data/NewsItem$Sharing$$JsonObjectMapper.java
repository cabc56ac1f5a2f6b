/*
 * Converts a news item's sharing block between JSON and NewsItem.Sharing. parse walks the object's
 * fields, and parseField copies the three known string values and ignores the rest. serialize
 * writes each value back under the same key, but only when it is non-null.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the sharing text and link of a news item; "retweetID" fills retweetId.
 */
public final class NewsItem$Sharing$$JsonObjectMapper extends JsonMapper<NewsItem.Sharing> {
  @Override
  public NewsItem.Sharing parse(JsonParser jsonParser) throws IOException {
    NewsItem.Sharing instance = new NewsItem.Sharing();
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
  public void parseField(NewsItem.Sharing instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("retweetID".equals(fieldName)) {
      // getValueAsString(null) returns text for strings and other scalars, so a numeric retweet id
      // such as 123 becomes "123". JSON null, objects and arrays give null.
      instance.retweetId = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd false only the fields are written, so the caller must already have
   * opened an enclosing object and must close it itself.
   */
  @Override
  public void serialize(NewsItem.Sharing object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.retweetId != null) {
      jsonGenerator.writeStringField("retweetID", object.retweetId);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
