/*
 * Maps Competition to and from JSON with Jackson's streaming parser and generator, using the JSON
 * field names, with "competitionID" going to id. Nested rounds are handed to the Round mapper in
 * both directions. currentRound is neither read nor written, so a parsed Competition keeps its
 * default of 1.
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

public final class Competition$$JsonObjectMapper extends JsonMapper<Competition> {
  /**
   * Looked up once when the class loads and reused for every round element.
   */
  private static final JsonMapper<Round> roundMapper = LoganSquare.mapperFor(Round .class);


  public Competition parse(JsonParser jsonParser) throws IOException {
    Competition instance = new Competition();
    // A parser that has not started yet is advanced to its first token; anything other than an
    // object, such as a JSON null or an array, is skipped and yields null.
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
      // Skips the rest of any object or array value the field handler did not consume, so unknown
      // nested fields do not derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(Competition instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("disclosureText".equals(fieldName)) {
      instance.setDisclosureText(jsonParser.getValueAsString(null));
    } else if ("competitionID".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("placeholderText".equals(fieldName)) {
      instance.setPlaceholderText(jsonParser.getValueAsString(null));
    } else if ("rounds".equals(fieldName)) {
      // A null or non-array rounds value sets rounds to null instead of failing; otherwise each
      // element is parsed by the Round mapper until END_ARRAY.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.setRounds(null);
        return;
      }
      ArrayList<Round> list = new ArrayList<Round>();
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        list.add(roundMapper.parse(jsonParser));
      }
      instance.setRounds(list);
    } else if ("shortName".equals(fieldName)) {
      instance.setShortName(jsonParser.getValueAsString(null));
    } else if ("twoLineName".equals(fieldName)) {
      instance.setTwoLineName(jsonParser.getValueAsString(null));
    }
  }

  public void serialize(Competition object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the fields are written, so the caller must already have opened the object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so parsing the output leaves them
    // null.
    if (object.getDisclosureText() != null) {
      jsonGenerator.writeStringField("disclosureText", object.getDisclosureText());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("competitionID", object.getId());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getPlaceholderText() != null) {
      jsonGenerator.writeStringField("placeholderText", object.getPlaceholderText());
    }
    List<Round> lists = object.getRounds();
    if (lists != null) {
      jsonGenerator.writeFieldName("rounds");
      jsonGenerator.writeStartArray();
      for (Round roundsElement : lists) {
        // Null round elements are dropped, so the written array can be shorter than the list.
        if (roundsElement != null) {
          roundMapper.serialize(roundsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getShortName() != null) {
      jsonGenerator.writeStringField("shortName", object.getShortName());
    }
    if (object.getTwoLineName() != null) {
      jsonGenerator.writeStringField("twoLineName", object.getTwoLineName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
