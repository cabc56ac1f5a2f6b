/*
 * Converts Team objects to and from JSON with the Jackson streaming parser and generator that
 * LoganSquare uses. parse walks the fields of one JSON object and hands each name and value to
 * parseField, which fills the matching setter. Nested "colors" and "players" values go to the
 * TeamColor and Player mappers held in static fields. serialize writes the same field names back,
 * either as a full object or as bare fields inside an object the caller has already opened.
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

public final class Team$$JsonObjectMapper extends JsonMapper<Team> {
  /**
   * Both nested mappers are looked up once, when the class loads, and reused for every Team parsed
   * or written.
   */
  private static final JsonMapper<Team.TeamColor> TEAM_COLOR_MAPPER = LoganSquare.mapperFor(Team.TeamColor.class);
  private static final JsonMapper<Player> PLAYER_MAPPER = LoganSquare.mapperFor(Player.class);

  @Override
  public Team parse(JsonParser jsonParser) throws IOException {
    Team instance = new Team();
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed on
    // a value by an outer mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object (a JSON null, an array or a scalar) is skipped and yields
    // null rather than an empty Team, so callers must handle a null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren moves past an object or array value that parseField did not read, such as an
      // unknown field holding {"a":1}, so the loop's next token is the following field name. After
      // a scalar, or after a nested mapper has already consumed its value, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Team instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names are matched exactly and case-sensitively; unmatched names are ignored and their
    // values skipped by parse.
    if ("nameShort".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a non-scalar value, and turns a
      // number into text, so teamID 42 is stored as "42".
      instance.setAbbreviation(jsonParser.getValueAsString(null));
    } else if ("colors".equals(fieldName)) {
      instance.setColors(TEAM_COLOR_MAPPER.parse(jsonParser));
    } else if ("teamID".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("imageVersion".equals(fieldName)) {
      instance.setImageVersion(jsonParser.getValueAsString(null));
    } else if ("isPrimaryTeam".equals(fieldName)) {
      // getValueAsBoolean gives false for null or unconvertible values and true for a nonzero
      // integer, so isPrimaryTeam 1 sets true.
      instance.setIsPrimaryTeam(jsonParser.getValueAsBoolean());
    } else if ("nameLong".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("nameMedium".equals(fieldName)) {
      instance.setNickName(jsonParser.getValueAsString(null));
    } else if ("players".equals(fieldName)) {
      // Each array element is handed to the Player mapper as it stands, and the list keeps
      // whatever that mapper returns. A non-array value, including JSON null, clears players to
      // null instead of leaving an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Player> collection1 = new ArrayList<Player>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(PLAYER_MAPPER.parse(jsonParser));
        }
        instance.setPlayers(collection1);
      } else {
        instance.setPlayers(null);
      }
    } else if ("primaryCompetitionName".equals(fieldName)) {
      instance.setPrimaryCompetitionName(jsonParser.getValueAsString(null));
    } else if ("nameTwoLine".equals(fieldName)) {
      instance.setTwoLineName(jsonParser.getValueAsString(null));
    } else if ("useOfficialLogo".equals(fieldName)) {
      instance.setUseOfficialLogo(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(Team object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the field entries are written, so the caller must open
    // and close the enclosing object itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out entirely rather than written as JSON null, so a round trip
    // restores them as null.
    if (object.getAbbreviation() != null) {
      jsonGenerator.writeStringField("nameShort", object.getAbbreviation());
    }
    if (object.getColors() != null) {
      jsonGenerator.writeFieldName("colors");
      TEAM_COLOR_MAPPER.serialize(object.getColors(), jsonGenerator, true);
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("teamID", object.getId());
    }
    if (object.getImageVersion() != null) {
      jsonGenerator.writeStringField("imageVersion", object.getImageVersion());
    }
    // The two booleans are always written, because a primitive field has no missing state; false
    // is emitted as false.
    jsonGenerator.writeBooleanField("isPrimaryTeam", object.isPrimaryTeam());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("nameLong", object.getName());
    }
    if (object.getNickName() != null) {
      jsonGenerator.writeStringField("nameMedium", object.getNickName());
    }
    List<Player> lplayers = object.getPlayers();
    if (lplayers != null) {
      jsonGenerator.writeFieldName("players");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so the written array can be shorter than the list: [p1, null,
      // p2] produces two player objects. An empty list still writes "players":[].
      for (Player player : lplayers) {
        if (player != null) {
          PLAYER_MAPPER.serialize(player, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getPrimaryCompetitionName() != null) {
      jsonGenerator.writeStringField("primaryCompetitionName", object.getPrimaryCompetitionName());
    }
    if (object.getTwoLineName() != null) {
      // getTwoLineName falls back to the long name when the two-line name is empty, so a team with
      // only a name still writes nameTwoLine, equal to that name.
      jsonGenerator.writeStringField("nameTwoLine", object.getTwoLineName());
    }
    jsonGenerator.writeBooleanField("useOfficialLogo", object.isUseOfficialLogo());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
