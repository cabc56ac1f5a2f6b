/*
 * Reads and writes the fixture notification as a flat object of four strings. parse advances to
 * the object and hands each key to parseField, and serialize writes each non-null field back in a
 * fixed order.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the fixture notification text, image and competition id.
 */
public final class SettingsResponse$FixtureNotification$$JsonObjectMapper extends JsonMapper<SettingsResponse.FixtureNotification> {
  @Override
  public SettingsResponse.FixtureNotification parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.FixtureNotification instance = new SettingsResponse.FixtureNotification();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value yields null, so the owner's field ends up null rather than holding an
      // empty notification.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over nested objects or arrays under keys that parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse.FixtureNotification instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("competitionID".equals(fieldName)) {
      // A numeric id such as 12 is stored as "12" and later written as a string, so the number
      // type is not kept.
      instance.competitionId = jsonParser.getValueAsString(null);
    } else if ("image".equals(fieldName)) {
      // An object or array given as the image value yields null.
      instance.image = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SettingsResponse.FixtureNotification object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null.
    if (object.competitionId != null) {
      jsonGenerator.writeStringField("competitionID", object.competitionId);
    }
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Closes only the object that this call opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
