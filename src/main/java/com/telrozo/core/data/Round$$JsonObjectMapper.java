/*
 * Converts a competition round between JSON and Round, and hands each element of the matches array
 * to the Match mapper. parse walks the object's fields, and parseField fills matches, name and id
 * through the setters. serialize writes them back through the getters and leaves out anything
 * null.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The JSON key "roundID" maps to id. competitionId and type are never read or written.
 */
public final class Round$$JsonObjectMapper extends JsonMapper<Round> {
  /**
   * The Match mapper is looked up once when this class loads and is shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<Match> COM_TELROZO_CORE_DATA_MATCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(Match.class);

  @Override
  public Round parse(JsonParser jsonParser) throws IOException {
    Round instance = new Round();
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
  public void parseField(Round instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("matches".equals(fieldName)) {
      // Only an array fills matches. Any other value, including JSON null, sets matches to null,
      // so a round without a match array has null matches rather than an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Match> collection = new ArrayList<Match>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Whatever the Match mapper returns for an element, null included, is added to the list.
          collection.add(COM_TELROZO_CORE_DATA_MATCH__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setMatches(collection);
      } else {
        instance.setMatches(null);
      }
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("roundID".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Round object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Match> lslist = object.getMatches();
    if (lslist != null) {
      jsonGenerator.writeFieldName("matches");
      jsonGenerator.writeStartArray();
      for (Match lslistItem : lslist) {
        // Null matches are skipped, so a list with a null entry is written one element shorter.
        // Each match is written as a full object with its own braces.
        if (lslistItem != null) {
          COM_TELROZO_CORE_DATA_MATCH__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("roundID", object.getId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
