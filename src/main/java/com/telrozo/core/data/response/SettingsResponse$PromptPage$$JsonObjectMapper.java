/*
 * Converts one prompt page between JSON and PromptPage, whose six fields are plain strings. parse
 * checks for an opening brace, routes each field to parseField and skips whatever that method
 * leaves unread, and serialize writes back only the fields that are not null. The prompt mapper
 * also calls it element by element while reading a "pages" array.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one page of a prompt. Every key is a string; "nextButtonURL" fills nextButtonUrl.
 */
public final class SettingsResponse$PromptPage$$JsonObjectMapper extends JsonMapper<SettingsResponse.PromptPage> {
  @Override
  public SettingsResponse.PromptPage parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.PromptPage instance = new SettingsResponse.PromptPage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here, after skipping a non-object value, is how a null entry in a pages
      // array becomes a null list element.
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
  public void parseField(SettingsResponse.PromptPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("backButtonTitle".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for an object or array value, and the
      // text of other scalars, so a number becomes its digits.
      instance.backButtonTitle = jsonParser.getValueAsString(null);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    } else if ("nextButtonTitle".equals(fieldName)) {
      instance.nextButtonTitle = jsonParser.getValueAsString(null);
    } else if ("nextButtonURL".equals(fieldName)) {
      instance.nextButtonUrl = jsonParser.getValueAsString(null);
    } else if ("subtitle".equals(fieldName)) {
      instance.subtitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SettingsResponse.PromptPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so a round trip turns an explicit
    // null into a missing key.
    if (object.backButtonTitle != null) {
      jsonGenerator.writeStringField("backButtonTitle", object.backButtonTitle);
    }
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    if (object.nextButtonTitle != null) {
      jsonGenerator.writeStringField("nextButtonTitle", object.nextButtonTitle);
    }
    if (object.nextButtonUrl != null) {
      jsonGenerator.writeStringField("nextButtonURL", object.nextButtonUrl);
    }
    if (object.subtitle != null) {
      jsonGenerator.writeStringField("subtitle", object.subtitle);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
