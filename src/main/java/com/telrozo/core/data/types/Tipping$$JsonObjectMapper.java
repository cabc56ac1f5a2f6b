/*
 * Converts a Tipping value, made of three strings for away, home and title, between JSON and the
 * object. parse checks for an opening brace, hands each field to parseField and skips anything
 * that method leaves unread, and serialize writes back only the strings that are set.
 */
package com.telrozo.core.data.types;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Converts Tipping to and from JSON.
 */
public final class Tipping$$JsonObjectMapper extends JsonMapper<Tipping> {
  @Override
  public Tipping parse(JsonParser jsonParser) throws IOException {
    Tipping instance = new Tipping();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Any value other than an object, JSON null included, gives null rather than an empty
      // Tipping.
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
  public void parseField(Tipping instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("away".equals(fieldName)) {
      instance.away = jsonParser.getValueAsString(null);
    } else if ("home".equals(fieldName)) {
      instance.home = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      // Keys other than these three are ignored here and skipped by the loop in parse.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Tipping object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false leaves the braces to the caller, so these fields can be written into an object
    // it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.away != null) {
      jsonGenerator.writeStringField("away", object.away);
    }
    if (object.home != null) {
      jsonGenerator.writeStringField("home", object.home);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
