/*
 * Converts a LadderLegend between JSON and its two public string fields. parse checks for an
 * opening brace, hands each field to parseField and skips anything that method leaves unread, and
 * serialize writes back only the fields that are set.
 */
package com.telrozo.core.data.types;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one ladder legend entry: its colour and title.
 */
public final class LadderLegend$$JsonObjectMapper extends JsonMapper<LadderLegend> {
  @Override
  public LadderLegend parse(JsonParser jsonParser) throws IOException {
    LadderLegend instance = new LadderLegend();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value, JSON null included, is skipped whole and yields null instead of an
      // empty legend.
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
  public void parseField(LadderLegend instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      // JSON null gives null here; numbers and other scalars become their text.
      instance.color = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LadderLegend object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so the output never holds "color": null.
    if (object.color != null) {
      jsonGenerator.writeStringField("color", object.color);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
