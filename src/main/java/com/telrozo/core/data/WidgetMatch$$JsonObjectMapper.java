/*
 * Converts WidgetMatch to and from a flat JSON object with nine string fields and two integer team
 * ids. parse loops over the keys and lets parseField pick the setter, ignoring keys it doesn't
 * know. serialize writes the same keys, dropping null strings but always writing both team ids.
 * The start time travels under timeString in both directions, matching the database column.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The JSON key "timeString" maps to startTime. Missing team ids stay -1.
 */
public final class WidgetMatch$$JsonObjectMapper extends JsonMapper<WidgetMatch> {

  @Override
  public WidgetMatch parse(JsonParser jsonParser) throws IOException {
    WidgetMatch instance = new WidgetMatch();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a null entry in a match list, becomes a null
    // WidgetMatch.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // If a known key carries an object or array, its getter yields null or 0 and skipChildren then
    // steps over the nested value, so the loop stays aligned on key names.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WidgetMatch instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("awayScore".equals(fieldName)) {
      instance.setAwayScore(jsonParser.getValueAsString(null));
    } else if ("awayTeamId".equals(fieldName)) {
      // getValueAsInt accepts numbers and numeric strings, so "awayTeamId": "42" gives 42, but an
      // explicit JSON null or non-numeric text gives 0 rather than keeping -1.
      instance.setAwayTeamId(jsonParser.getValueAsInt());
    } else if ("awayTeamName".equals(fieldName)) {
      instance.setAwayTeamName(jsonParser.getValueAsString(null));
    } else if ("homeScore".equals(fieldName)) {
      instance.setHomeScore(jsonParser.getValueAsString(null));
    } else if ("homeTeamId".equals(fieldName)) {
      instance.setHomeTeamId(jsonParser.getValueAsInt());
    } else if ("homeTeamName".equals(fieldName)) {
      instance.setHomeTeamName(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("quarterString".equals(fieldName)) {
      instance.setQuarterString(jsonParser.getValueAsString(null));
    } else if ("state".equals(fieldName)) {
      instance.setState(jsonParser.getValueAsString(null));
    } else if ("timeString".equals(fieldName)) {
      // The feed's timeString fills startTime; this key, the key in serialize and the Db column
      // name must stay aligned.
      instance.setStartTime(jsonParser.getValueAsString(null));
    } else if ("venueName".equals(fieldName)) {
      instance.setVenueName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(WidgetMatch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAwayScore() != null) {
      jsonGenerator.writeStringField("awayScore", object.getAwayScore());
    }
    // Team ids are written unconditionally, so an unknown team appears as -1 in the output and
    // parses back to -1.
    jsonGenerator.writeNumberField("awayTeamId", object.getAwayTeamId());
    if (object.getAwayTeamName() != null) {
      jsonGenerator.writeStringField("awayTeamName", object.getAwayTeamName());
    }
    if (object.getHomeScore() != null) {
      jsonGenerator.writeStringField("homeScore", object.getHomeScore());
    }
    jsonGenerator.writeNumberField("homeTeamId", object.getHomeTeamId());
    if (object.getHomeTeamName() != null) {
      jsonGenerator.writeStringField("homeTeamName", object.getHomeTeamName());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getQuarterString() != null) {
      jsonGenerator.writeStringField("quarterString", object.getQuarterString());
    }
    if (object.getState() != null) {
      jsonGenerator.writeStringField("state", object.getState());
    }
    // Written under timeString, mirroring parseField, so serialized output parses back into
    // startTime.
    if (object.getStartTime() != null) {
      jsonGenerator.writeStringField("timeString", object.getStartTime());
    }
    if (object.getVenueName() != null) {
      jsonGenerator.writeStringField("venueName", object.getVenueName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
