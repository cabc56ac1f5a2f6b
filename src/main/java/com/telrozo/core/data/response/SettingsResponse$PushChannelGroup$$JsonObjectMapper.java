/*
 * Converts a titled group of push channels between JSON and the PushChannelGroup model. parse and
 * its key loop work as in the single-channel mapper, while parseField reads the channels array by
 * handing each element to the PushChannel mapper held in a static field. serialize mirrors this,
 * writing channels first and title second, and emits each non-null channel as a complete braced
 * object through that same mapper.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SettingsResponse$PushChannelGroup$$JsonObjectMapper extends JsonMapper<SettingsResponse.PushChannelGroup> {
  /**
   * Looked up once when the class loads and shared by parsing and serialising, so every channel
   * goes through one mapper instance.
   */
  private static final JsonMapper<SettingsResponse.PushChannel> CA_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PUSHCHANNEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.PushChannel.class);

  @Override
  public SettingsResponse.PushChannelGroup parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.PushChannelGroup instance = new SettingsResponse.PushChannelGroup();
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
  public void parseField(SettingsResponse.PushChannelGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channels".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          List<SettingsResponse.PushChannel> collection1;
          collection1 = new ArrayList<SettingsResponse.PushChannel>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // The element mapper returns null for a non-object element such as a JSON null, so the
            // parsed list can hold null entries.
            collection1.add(CA_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PUSHCHANNEL__JSONOBJECTMAPPER.parse(jsonParser));
          }
          instance.setChannelsList(collection1);
      } else {
        // A JSON null or other non-array value sets the list to null rather than to an empty list.
        instance.setChannelsList(null);
      }
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SettingsResponse.PushChannelGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SettingsResponse.PushChannel> list1 = object.getChannelsList();
    if (list1 != null) {
      jsonGenerator.writeFieldName("channels");
      jsonGenerator.writeStartArray();
      for (SettingsResponse.PushChannel item1 : list1) {
        if (item1 != null) {
          // Passing true makes the element mapper write its own braces; null entries are skipped,
          // so a list holding one channel and one null writes one object.
          CA_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PUSHCHANNEL__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
