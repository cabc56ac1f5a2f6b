/*
 * Converts RankingFeedContent to and from a JSON object with three array fields, "playerStats",
 * "sections" and "teamStats". parse steps over the object's fields, and parseField turns each
 * known array into a new ArrayList, using the shared StatItem mapper for both stat lists and the
 * RankingSection mapper for sections. serialize writes the non-null lists back in a fixed order
 * (playerStats, sections, teamStats), whatever order they arrived in. The id field is neither read
 * nor written here, so it never appears in the JSON.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.telrozo.core.data.RankingSection;
import com.telrozo.core.data.StatItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RankingResponse$RankingFeedContent$$JsonObjectMapper extends JsonMapper<RankingResponse.RankingFeedContent> {
  private static final JsonMapper<StatItem> COM_TELROZO_CORE_DATA_STATITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(StatItem.class);
  private static final JsonMapper<RankingSection> COM_TELROZO_CORE_DATA_RANKINGSECTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RankingSection.class);

  public RankingResponse.RankingFeedContent parse(JsonParser jsonParser) throws IOException {
    RankingResponse.RankingFeedContent instance = new RankingResponse.RankingFeedContent();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, returns null rather than an empty content object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField did not consume, such as one under an
      // unknown name; after a known array the parser already sits on END_ARRAY and nothing more is
      // skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Names other than the three handled here are ignored, and their values are skipped by the loop
   * in parse.
   */
  public void parseField(RankingResponse.RankingFeedContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("playerStats".equals(fieldName)) {
      // Only an array is read; any other value, such as null or a single object, sets the list to
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StatItem> collection = new ArrayList<StatItem>();
        // Each pass moves onto the next element's first token, and the element mapper reads that
        // element whole; "[]" gives an empty list, not null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_TELROZO_CORE_DATA_STATITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setPlayerStats(collection);
      } else {
        instance.setPlayerStats(null);
      }
    } else if ("sections".equals(fieldName)) {
      // Same array handling as playerStats, with RankingSection elements.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RankingSection> collection = new ArrayList<RankingSection>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_TELROZO_CORE_DATA_RANKINGSECTION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setSections(collection);
      } else {
        instance.setSections(null);
      }
    } else if ("teamStats".equals(fieldName)) {
      // Same array handling as playerStats, also using the StatItem mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StatItem> collection = new ArrayList<StatItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_TELROZO_CORE_DATA_STATITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setTeamStats(collection);
      } else {
        instance.setTeamStats(null);
      }
    }
  }

  public void serialize(RankingResponse.RankingFeedContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<StatItem> lslist = object.getPlayerStats();
    // A null list omits the field entirely, while an empty list writes "playerStats":[].
    if (lslist != null) {
      jsonGenerator.writeFieldName("playerStats");
      jsonGenerator.writeStartArray();
      for (StatItem lslistItem : lslist) {
        // Null elements are dropped, so a list [a, null, b] is written as a two-element array and
        // reads back with size two.
        if (lslistItem != null) {
          COM_TELROZO_CORE_DATA_STATITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<RankingSection> lslist2 = object.getSections();
    // Null and empty lists behave as for playerStats.
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("sections");
      jsonGenerator.writeStartArray();
      for (RankingSection lslistItem2 : lslist2) {
        if (lslistItem2 != null) {
          COM_TELROZO_CORE_DATA_RANKINGSECTION__JSONOBJECTMAPPER.serialize(lslistItem2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<StatItem> lslist3 = object.getTeamStats();
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("teamStats");
      jsonGenerator.writeStartArray();
      for (StatItem lslistItem3 : lslist3) {
        if (lslistItem3 != null) {
          COM_TELROZO_CORE_DATA_STATITEM__JSONOBJECTMAPPER.serialize(lslistItem3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
