/*
 * Converts the push-notification settings root, a list of channel groups under the JSON key
 * channelGroups, to and from the PushNotifications model. parse checks for an object and loops
 * over its keys, and parseField delegates each array element to the PushChannelGroup mapper, which
 * in turn delegates channels to the PushChannel mapper. serialize walks the same chain downward,
 * writing nothing at all for a null group list.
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

public final class SettingsResponse$PushNotifications$$JsonObjectMapper extends JsonMapper<SettingsResponse.PushNotifications> {
  /**
   * Resolved once at class load; parsing and serialising both go through this instance.
   */
  private static final JsonMapper<SettingsResponse.PushChannelGroup> CA_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PUSHCHANNELGROUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.PushChannelGroup.class);

  @Override
  public SettingsResponse.PushNotifications parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.PushNotifications instance = new SettingsResponse.PushNotifications();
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
      // Skips unread object or array values, such as those of unknown keys, so the loop resumes at
      // the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse.PushNotifications instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channelGroups".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          List<SettingsResponse.PushChannelGroup> collection1;
          collection1 = new ArrayList<SettingsResponse.PushChannelGroup>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // A non-object element yields null from the group mapper and is kept as a null entry.
            collection1.add(CA_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PUSHCHANNELGROUP__JSONOBJECTMAPPER.parse(jsonParser));
          }
          instance.setGroupList(collection1);
      } else {
        // A JSON null or other non-array value sets the list to null, not to an empty list.
        instance.setGroupList(null);
      }
    }
  }

  @Override
  public void serialize(SettingsResponse.PushNotifications object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SettingsResponse.PushChannelGroup> list1 = object.getGroupList();
    if (list1 != null) {
      jsonGenerator.writeFieldName("channelGroups");
      jsonGenerator.writeStartArray();
      for (SettingsResponse.PushChannelGroup item1 : list1) {
        if (item1 != null) {
          CA_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PUSHCHANNELGROUP__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
