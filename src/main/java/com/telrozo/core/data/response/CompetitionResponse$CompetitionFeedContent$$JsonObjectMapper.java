/*
 * Reads and writes the competition payload, a list of teams and a list of players, delegating each
 * element to the Team and Player mappers. A missing key and a non-array value both leave a list
 * null, while an empty array gives an empty list, so an absent list can be told apart from an
 * empty one. serialize writes only non-null lists and skips null elements inside them.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps the competition content: the "teams" list and the optional flat "players" list.
 */
public final class CompetitionResponse$CompetitionFeedContent$$JsonObjectMapper extends JsonMapper<CompetitionResponse.CompetitionFeedContent> {
  private static final JsonMapper<Player> COM_TELROZO_CORE_DATA_PLAYER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Player.class);
  private static final JsonMapper<Team> COM_TELROZO_CORE_DATA_TEAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(Team.class);

  @Override
  public CompetitionResponse.CompetitionFeedContent parse(JsonParser jsonParser) throws IOException {
    CompetitionResponse.CompetitionFeedContent instance = new CompetitionResponse.CompetitionFeedContent();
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
  public void parseField(CompetitionResponse.CompetitionFeedContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("players".equals(fieldName)) {
      // A missing or non-array "players" leaves the list null, which tells the sync to take the
      // players from each team.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // An empty array gives an empty list, not null, so "players": [] counts as a present list
        // with no players.
        ArrayList<Player> collection1 = new ArrayList<Player>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null entry in the array parses to null and is added as is, so for [{...}, null] the
          // list has size 2.
          Player value1 = COM_TELROZO_CORE_DATA_PLAYER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.playersList = collection1;
      } else {
        instance.playersList = null;
      }
    } else if ("teams".equals(fieldName)) {
      // Same rule as players: a non-array "teams", including JSON null, leaves teamsList null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Team> collection2 = new ArrayList<Team>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Team value2 = COM_TELROZO_CORE_DATA_TEAM__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(value2);
        }
        instance.teamsList = collection2;
      } else {
        instance.teamsList = null;
      }
    }
  }

  @Override
  public void serialize(CompetitionResponse.CompetitionFeedContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Players are written before teams, and a null list omits its key entirely, so the output
    // parses back to null.
    List<Player> lslist3 = object.playersList;
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("players");
      jsonGenerator.writeStartArray();
      for (Player element3 : lslist3) {
        // Null elements are dropped on output, so a list [p, null] is written as a one-element
        // array and parses back with size 1.
        if (element3 != null) {
          COM_TELROZO_CORE_DATA_PLAYER__JSONOBJECTMAPPER.serialize(element3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Team> lslist4 = object.teamsList;
    if (lslist4 != null) {
      jsonGenerator.writeFieldName("teams");
      jsonGenerator.writeStartArray();
      for (Team element4 : lslist4) {
        if (element4 != null) {
          COM_TELROZO_CORE_DATA_TEAM__JSONOBJECTMAPPER.serialize(element4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
