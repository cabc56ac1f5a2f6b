/*
 * Converts push-channel settings between JSON and the PushChannel model through Jackson's
 * streaming API. parse checks that the parser sits on an object, then walks its keys, handing each
 * value token to parseField, which calls the matching setter and ignores unknown keys. serialize
 * writes the same keys back, leaving out null strings and a null teams list but always writing
 * both booleans.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SettingsResponse$PushChannel$$JsonObjectMapper extends JsonMapper<SettingsResponse.PushChannel> {

  @Override
  public SettingsResponse.PushChannel parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.PushChannel instance = new SettingsResponse.PushChannel();
    // A fresh parser has no current token, so it is advanced once; a parser already on a nested
    // value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null, is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value just handled opened an object or array that parseField did not read, such as
      // under an unknown key, this skips to its end so the loop lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse.PushChannel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channel".equals(fieldName)) {
      instance.setChannel(jsonParser.getValueAsString(null));
    } else if ("description".equals(fieldName)) {
      instance.setDescription(jsonParser.getValueAsString(null));
    } else if ("label".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    } else if ("isSuggested".equals(fieldName)) {
      instance.setSuggested(jsonParser.getValueAsBoolean());
    } else if ("teamSpecific".equals(fieldName)) {
      instance.setTeamSpecific(jsonParser.getValueAsBoolean());
    } else if ("teams".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<Integer> collection1;
          collection1 = new ArrayList<Integer>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // JSON nulls stay as null entries, so [4, null, 7] parses to three elements.
            collection1.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
          }
          instance.setTeams(collection1);
      } else {
        instance.setTeams(null);
      }
    }
  }

  @Override
  public void serialize(SettingsResponse.PushChannel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getChannel() != null) {
      jsonGenerator.writeStringField("channel", object.getChannel());
    }
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("description", object.getDescription());
    }
    if (object.getLabel() != null) {
      jsonGenerator.writeStringField("label", object.getLabel());
    }
    jsonGenerator.writeBooleanField("isSuggested", object.isSuggested());
    jsonGenerator.writeBooleanField("teamSpecific", object.isTeamSpecific());
    List<Integer> list1 = object.getTeams();
    if (list1 != null) {
      jsonGenerator.writeFieldName("teams");
      jsonGenerator.writeStartArray();
      for (Integer item1 : list1) {
        // Null entries are dropped, so that list serialises back as [4,7].
        if (item1 != null) {
          jsonGenerator.writeNumber(item1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
