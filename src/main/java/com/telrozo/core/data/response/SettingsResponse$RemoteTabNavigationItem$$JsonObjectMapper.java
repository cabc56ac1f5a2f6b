/*
 * Converts one remotely configured navigation tab between JSON and the RemoteTabNavigationItem
 * model. parse checks for an object and loops over its keys, passing each value to parseField,
 * which maps it to a setter and hands the nested restrictions object to the Restrictions mapper.
 * Several JSON keys differ from the model accessors, so parseField and serialize must be changed
 * together when a key is renamed. serialize omits null strings and null restrictions but always
 * writes both booleans and tabIndex.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SettingsResponse$RemoteTabNavigationItem$$JsonObjectMapper extends JsonMapper<SettingsResponse.RemoteTabNavigationItem> {
  /**
   * Fetched once at class load and used for both directions of the nested restrictions object.
   */
  private static final JsonMapper<SettingsResponse.Restrictions> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_RESTRICTIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.Restrictions.class);

  @Override
  public SettingsResponse.RemoteTabNavigationItem parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.RemoteTabNavigationItem instance = new SettingsResponse.RemoteTabNavigationItem();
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
      // After a nested restrictions parse the parser already sits on that object's end, so this
      // only has effect for unread objects or arrays, such as unknown keys' values.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse.RemoteTabNavigationItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("androidURL".equals(fieldName)) {
      instance.setAndroidUrl(jsonParser.getValueAsString(null));
    } else if ("imageActive".equals(fieldName)) {
      instance.setImageActive(jsonParser.getValueAsString(null));
    } else if ("androidImageNormal".equals(fieldName)) {
      // The JSON key androidImageNormal maps to imageNormal, and androidInsideWebview below maps
      // to insideWebView.
      instance.setImageNormal(jsonParser.getValueAsString(null));
    } else if ("androidInsideWebview".equals(fieldName)) {
      instance.setInsideWebView(jsonParser.getValueAsBoolean());
    } else if ("isOddsKey".equals(fieldName)) {
      instance.setIsOddsKey(jsonParser.getValueAsBoolean());
    } else if ("navTintColor".equals(fieldName)) {
      instance.setNavTintColor(jsonParser.getValueAsString(null));
    } else if ("restrictions".equals(fieldName)) {
      // A JSON null or other non-object here leaves restrictions null, since the nested parse
      // returns null for it.
      instance.setRestrictions(COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_RESTRICTIONS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("tabIndex".equals(fieldName)) {
      // A JSON null or an object reads as 0 through getValueAsInt, the same as an explicit 0.
      instance.setTabIndex(jsonParser.getValueAsInt());
    } else if ("tintColor".equals(fieldName)) {
      instance.setTintColor(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SettingsResponse.RemoteTabNavigationItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAndroidUrl() != null) {
      jsonGenerator.writeStringField("androidURL", object.getAndroidUrl());
    }
    if (object.getImageActive() != null) {
      jsonGenerator.writeStringField("imageActive", object.getImageActive());
    }
    if (object.getImageNormal() != null) {
      jsonGenerator.writeStringField("androidImageNormal", object.getImageNormal());
    }
    jsonGenerator.writeBooleanField("androidInsideWebview", object.isInsideWebView());
    // Both booleans are always written, so a false value still appears as a key rather than being
    // omitted.
    jsonGenerator.writeBooleanField("isOddsKey", object.isOddsKey());
    if (object.getNavTintColor() != null) {
      jsonGenerator.writeStringField("navTintColor", object.getNavTintColor());
    }
    if (object.getRestrictions() != null) {
      jsonGenerator.writeFieldName("restrictions");
      // The field name is written separately and true is passed so the nested mapper supplies the
      // object's braces.
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_RESTRICTIONS__JSONOBJECTMAPPER.serialize(object.getRestrictions(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("tabIndex", object.getTabIndex());
    if (object.getTintColor() != null) {
      jsonGenerator.writeStringField("tintColor", object.getTintColor());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
