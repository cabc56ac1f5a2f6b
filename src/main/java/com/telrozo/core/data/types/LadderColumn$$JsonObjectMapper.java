/*
 * Converts LadderColumn to and from JSON as a LoganSquare mapper, using Jackson's streaming parser
 * and generator. parse walks one JSON object key by key and hands each value to parseField, which
 * sets the matching property through a setter. The nested restrictions object is handed to the
 * shared Restrictions mapper. serialize writes the same keys back, leaving out null strings and
 * null restrictions but always writing the three booleans.
 */
package com.telrozo.core.data.types;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.telrozo.core.data.response.SettingsResponse;

import java.io.IOException;

public final class LadderColumn$$JsonObjectMapper extends JsonMapper<LadderColumn> {
  /**
   * Looked up once when the class loads and reused for every nested restrictions object, in both
   * parse and serialize.
   */
  private static final JsonMapper<SettingsResponse.Restrictions> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_RESTRICTIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.Restrictions.class);

  @Override
  public LadderColumn parse(JsonParser jsonParser) throws IOException {
    LadderColumn instance = new LadderColumn();
    // A fresh parser has no current token yet, so it is moved onto the first token; when called
    // mid-stream, the parser already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a string, yields null; skipChildren
    // passes over an array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren moves past any object or array value that parseField did not consume, such as
      // one under an unknown key, so the next nextToken lands on a field name or the closing
      // brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LadderColumn instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("androidURL".equals(fieldName)) {
      instance.setAndroidUrl(jsonParser.getValueAsString(null));
    }
    else if ("columnType".equals(fieldName)) {
      instance.setColumn(jsonParser.getValueAsString(null));
    }
    else if ("isBold".equals(fieldName)) {
      instance.setIsBold(jsonParser.getValueAsBoolean());
    }
    else if ("isLabel".equals(fieldName)) {
      instance.setIsLabel(jsonParser.getValueAsBoolean());
    }
    else if ("isOddsKey".equals(fieldName)) {
      instance.setIsOddsKey(jsonParser.getValueAsBoolean());
    }
    else if ("labelColor".equals(fieldName)) {
      instance.setLabelColour(jsonParser.getValueAsString(null));
    }
    else if ("restrictions".equals(fieldName)) {
      instance.setRestrictions(COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_RESTRICTIONS__JSONOBJECTMAPPER.parse(jsonParser));
    }
    else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LadderColumn object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAndroidUrl() != null) {
      jsonGenerator.writeStringField("androidURL", object.getAndroidUrl());
    }
    if (object.getColumn() != null) {
      jsonGenerator.writeStringField("columnType", object.getColumn());
    }
    jsonGenerator.writeBooleanField("isBold", object.isBold());
    jsonGenerator.writeBooleanField("isLabel", object.isLabel());
    jsonGenerator.writeBooleanField("isOddsKey", object.isOddsKey());
    if (object.getLabelColour() != null) {
      jsonGenerator.writeStringField("labelColor", object.getLabelColour());
    }
    if (object.getRestrictions() != null) {
      jsonGenerator.writeFieldName("restrictions");
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_RESTRICTIONS__JSONOBJECTMAPPER.serialize(object.getRestrictions(), jsonGenerator, true);
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
