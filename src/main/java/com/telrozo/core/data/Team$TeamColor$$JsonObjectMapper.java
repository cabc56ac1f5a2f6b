/*
 * Converts the four color strings of a Team.TeamColor to and from JSON with the same streaming
 * pattern as the Team mapper. parse checks for an opening object, then loops over its fields and
 * passes each to parseField. serialize writes only the non-null colors and opens and closes the
 * object only when asked.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Team$TeamColor$$JsonObjectMapper extends JsonMapper<Team.TeamColor> {
  @Override
  public Team.TeamColor parse(JsonParser jsonParser) throws IOException {
    Team.TeamColor instance = new Team.TeamColor();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null yields null, so Team.setColors can receive null from a
    // payload with "colors": null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested object or array values under unknown names so the loop lands on the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Team.TeamColor instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("iconColor".equals(fieldName)) {
      // A color given as a number is stored as its text form, and a JSON null stays null.
      instance.setIconColor(jsonParser.getValueAsString(null));
    } else if ("jumperTextColor".equals(fieldName)) {
      instance.setJumperTextColor(jsonParser.getValueAsString(null));
    } else if ("primaryColor".equals(fieldName)) {
      instance.setPrimaryColor(jsonParser.getValueAsString(null));
    } else if ("secondaryColor".equals(fieldName)) {
      instance.setSecondaryColor(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Team.TeamColor object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Absent colors are omitted from the output, so an empty TeamColor serializes as {}.
    if (object.getIconColor() != null) {
      jsonGenerator.writeStringField("iconColor", object.getIconColor());
    }
    if (object.getJumperTextColor() != null) {
      jsonGenerator.writeStringField("jumperTextColor", object.getJumperTextColor());
    }
    if (object.getPrimaryColor() != null) {
      jsonGenerator.writeStringField("primaryColor", object.getPrimaryColor());
    }
    if (object.getSecondaryColor() != null) {
      jsonGenerator.writeStringField("secondaryColor", object.getSecondaryColor());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
