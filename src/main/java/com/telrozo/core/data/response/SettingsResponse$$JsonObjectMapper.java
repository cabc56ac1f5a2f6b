/*
 * Reads and writes the top-level settings feed object with LoganSquare over Jackson's streaming
 * parser and generator. parse walks the object key by key and hands each key to parseField, which
 * builds the SettingsFeedContent from "c" and leaves every other key to a BaseResponse mapper
 * parameterised with SettingsFeedContent. serialize writes "c" first, then lets that same parent
 * mapper add its keys into the object that is still open.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the settings feed document. Only "c" is handled here; every other key, such as "v",
 * is passed to the BaseResponse mapper.
 */
public final class SettingsResponse$$JsonObjectMapper extends JsonMapper<SettingsResponse> {
  private static final JsonMapper<SettingsResponse.SettingsFeedContent> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_SETTINGSFEEDCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.SettingsFeedContent.class);
  /**
   * Held per instance and built with a ParameterizedType so that the type argument
   * SettingsFeedContent reaches the BaseResponse mapper, which fills the inherited fields of the
   * same instance.
   */
  private JsonMapper<BaseResponse<SettingsResponse.SettingsFeedContent>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseResponse<SettingsResponse.SettingsFeedContent>>() {});

  @Override
  public SettingsResponse parse(JsonParser jsonParser) throws IOException {
    SettingsResponse instance = new SettingsResponse();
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
      // Moves past an object or array value that parseField left unread; after a nested parse the
      // token is already that value's END_OBJECT, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("c".equals(fieldName)) {
      instance.content = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_SETTINGSFEEDCONTENT__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SettingsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeFieldName("c");
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_SETTINGSFEEDCONTENT__JSONOBJECTMAPPER.serialize(object.content, jsonGenerator, true);
    }
    // Passing false stops the parent from opening or closing an object, so its keys land in this
    // one, after "c".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
