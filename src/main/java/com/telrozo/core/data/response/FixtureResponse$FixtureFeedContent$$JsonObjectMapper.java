/*
 * Converts the fixture payload: a default competition id, a list of competitions and a list of
 * venues, with each list element handled by the Competition or Venue mapper. parse walks the keys,
 * and parseField builds each list from its array, leaving it null when the key is missing or its
 * value isn't an array. serialize writes competitions, the default id and venues in that order,
 * omitting null lists, null elements and a null id.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.telrozo.core.data.Competition;
import com.telrozo.core.data.Venue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps the fixture content: the default competition id, the competitions with their rounds
 * and matches, and the venues.
 */
public final class FixtureResponse$FixtureFeedContent$$JsonObjectMapper extends JsonMapper<FixtureResponse.FixtureFeedContent> {
  private static final JsonMapper<Competition> COM_TELROZO_CORE_DATA_COMPETITION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Competition.class);
  private static final JsonMapper<Venue> COM_TELROZO_CORE_DATA_VENUE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Venue.class);

  @Override
  public FixtureResponse.FixtureFeedContent parse(JsonParser jsonParser) throws IOException {
    FixtureResponse.FixtureFeedContent instance = new FixtureResponse.FixtureFeedContent();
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
  public void parseField(FixtureResponse.FixtureFeedContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("competitions".equals(fieldName)) {
      // JSON null or any non-array value sets competitionList to null, and [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Competition> collection1 = new ArrayList<Competition>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element parse reads through the whole competition object and leaves the parser on
          // its closing brace, so the next nextToken reaches the following element or END_ARRAY.
          Competition value1 = COM_TELROZO_CORE_DATA_COMPETITION__JSONOBJECTMAPPER.parse(jsonParser);
          // Null elements from JSON null entries are kept in the list.
          collection1.add(value1);
        }
        instance.competitionList = collection1;
      } else {
        instance.competitionList = null;
      }
    } else if ("defaultCompetitionID".equals(fieldName)) {
      // Read as text, so a numeric id 7 becomes "7"; JSON null or an object gives null.
      instance.defaultCompetitionId = jsonParser.getValueAsString(null);
    } else if ("venues".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Venue> collection2 = new ArrayList<Venue>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null entry yields null, which is added to the list like any venue.
          Venue value2 = COM_TELROZO_CORE_DATA_VENUE__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(value2);
        }
        instance.venueList = collection2;
      } else {
        instance.venueList = null;
      }
    }
  }

  @Override
  public void serialize(FixtureResponse.FixtureFeedContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Competition> lslist3 = object.competitionList;
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("competitions");
      jsonGenerator.writeStartArray();
      for (Competition element3 : lslist3) {
        // Null entries are skipped, so a list of three with one null is written as two
        // competitions.
        if (element3 != null) {
          COM_TELROZO_CORE_DATA_COMPETITION__JSONOBJECTMAPPER.serialize(element3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // A null default id omits the key, so it parses back as null.
    if (object.defaultCompetitionId != null) {
      jsonGenerator.writeStringField("defaultCompetitionID", object.defaultCompetitionId);
    }
    List<Venue> lslist4 = object.venueList;
    if (lslist4 != null) {
      jsonGenerator.writeFieldName("venues");
      jsonGenerator.writeStartArray();
      for (Venue element4 : lslist4) {
        if (element4 != null) {
          COM_TELROZO_CORE_DATA_VENUE__JSONOBJECTMAPPER.serialize(element4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
