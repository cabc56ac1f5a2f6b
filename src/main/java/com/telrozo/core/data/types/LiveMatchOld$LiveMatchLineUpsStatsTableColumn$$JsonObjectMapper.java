/*
 * Converts one column of the line-ups stats table between JSON and
 * LiveMatchLineUpsStatsTableColumn, which has a description, a title, a type, a default flag and
 * an optional higher-is-better flag. parse walks the object and passes each value to parseField,
 * which stores it through a setter. serialize reads the values back through the getters.
 */
package com.telrozo.core.data.types;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one column of the line-ups stats table. The fields are private, so it goes through
 * the accessors.
 */
public final class LiveMatchOld$LiveMatchLineUpsStatsTableColumn$$JsonObjectMapper extends JsonMapper<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> {
  @Override
  public LiveMatchOld.LiveMatchLineUpsStatsTableColumn parse(JsonParser jsonParser) throws IOException {
    LiveMatchOld.LiveMatchLineUpsStatsTableColumn instance = new LiveMatchOld.LiveMatchLineUpsStatsTableColumn();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns null for any value that is not an object, after skipping it whole.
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
  public void parseField(LiveMatchOld.LiveMatchLineUpsStatsTableColumn instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("description".equals(fieldName)) {
      instance.setDescription(jsonParser.getValueAsString(null));
    } else if ("higherIsBetter".equals(fieldName)) {
      // JSON null keeps null, which means the column has no better direction.
      instance.setHigherIsBetter(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jsonParser.getValueAsBoolean()));
    } else if ("isDefault".equals(fieldName)) {
      // isDefault is a plain boolean, so JSON null or a non-boolean value here becomes false; only
      // higherIsBetter keeps a null.
      instance.setIsDefault(jsonParser.getValueAsBoolean());
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LiveMatchOld.LiveMatchLineUpsStatsTableColumn object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("description", object.getDescription());
    }
    // Leaving the key out when the value is null means a column read without higherIsBetter is
    // written back without it, which keeps the three states intact on a round trip.
    if (object.getHigherIsBetter() != null) {
      jsonGenerator.writeBooleanField("higherIsBetter", object.getHigherIsBetter());
    }
    // isDefault is always written, so a column whose JSON lacked the key comes back with an
    // explicit value.
    jsonGenerator.writeBooleanField("isDefault", object.isDefault());
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
