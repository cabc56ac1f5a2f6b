/*
 * Converts a news item's media block between JSON and NewsItem.Media, with the same field-by-field
 * walk as the other news-item mappers: parse loops over the object's fields and parseField fills
 * the seven known ones. serialize always writes the primitive flags and sizes, and writes the
 * strings only when set, under the same keys parseField reads.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the media of a news item; "videoURL" fills videoUrl.
 */
public final class NewsItem$Media$$JsonObjectMapper extends JsonMapper<NewsItem.Media> {
  @Override
  public NewsItem.Media parse(JsonParser jsonParser) throws IOException {
    NewsItem.Media instance = new NewsItem.Media();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is the token parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewsItem.Media instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hasVideo".equals(fieldName)) {
      // getValueAsBoolean gives false for a value it cannot read as a boolean, such as a JSON
      // null, so a null hasVideo reads the same as false.
      instance.hasVideo = jsonParser.getValueAsBoolean();
    } else if ("height".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value is neither a number nor numeric text; a
      // string such as "480" still becomes 480.
      instance.height = jsonParser.getValueAsInt();
    } else if ("playInline".equals(fieldName)) {
      instance.playInline = jsonParser.getValueAsBoolean();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("videoURL".equals(fieldName)) {
      instance.videoUrl = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(NewsItem.Media object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, so a Media parsed from JSON without hasVideo is written
    // back out with "hasVideo": false.
    jsonGenerator.writeBooleanField("hasVideo", object.hasVideo);
    jsonGenerator.writeNumberField("height", object.height);
    jsonGenerator.writeBooleanField("playInline", object.playInline);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.videoUrl != null) {
      jsonGenerator.writeStringField("videoURL", object.videoUrl);
    }
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
