/*
 * Reads and writes a Venue as a flat JSON object of four string keys, using Jackson's streaming
 * parser and generator. parse walks the object key by key and hands each value to parseField,
 * which matches the known keys and ignores the rest. serialize writes the same keys back and
 * leaves out null ones, so parsing its output gives back the same fields.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps a venue; "venueID" fills id.
 */
public final class Venue$$JsonObjectMapper extends JsonMapper<Venue> {
  @Override
  public Venue parse(JsonParser jsonParser) throws IOException {
    Venue instance = new Venue();
    // A fresh parser has no current token yet, while inside a list the caller has already moved
    // onto the element, so the parser is advanced only when needed.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar where a venue is expected yields null, and skipChildren steps
    // over a whole array so the caller's position stays consistent.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a key name and moves to its value. skipChildren afterwards jumps over
    // any object or array under an unknown key, so the next nextToken lands on the following key;
    // for scalars it does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Venue instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString turns numbers into text and gives null for JSON null or a nested value, so
    // {"venueID": 12} sets id to "12".
    if ("abbreviation".equals(fieldName)) {
      instance.setAbbreviation(jsonParser.getValueAsString(null));
    } else if ("venueID".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("location".equals(fieldName)) {
      instance.setLocation(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Venue object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAbbreviation() != null) {
      jsonGenerator.writeStringField("abbreviation", object.getAbbreviation());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("venueID", object.getId());
    }
    if (object.getLocation() != null) {
      jsonGenerator.writeStringField("location", object.getLocation());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
