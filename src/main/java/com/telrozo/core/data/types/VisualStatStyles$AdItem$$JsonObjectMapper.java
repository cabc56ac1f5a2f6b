/*
 * Reads and writes VisualStatStyles.AdItem with Jackson's streaming parser and generator. parse
 * walks the object field by field, hands each value to parseField, then calls the item's
 * onParseComplete hook. serialize writes back only the fields that are not null. The shared Banner
 * mapper handles every placement in both directions.
 */
package com.telrozo.core.data.types;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.telrozo.core.data.response.SettingsResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps an ad feed item; unknown keys are skipped. The item type is taken from "type" once the
 * whole object has been read.
 */
public final class VisualStatStyles$AdItem$$JsonObjectMapper extends JsonMapper<VisualStatStyles.AdItem> {
  private static final JsonMapper<SettingsResponse.Banner> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_BANNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.Banner.class);

  @Override
  public VisualStatStyles.AdItem parse(JsonParser jsonParser) throws IOException {
    VisualStatStyles.AdItem instance = new VisualStatStyles.AdItem();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // on the object is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, is skipped whole and yields null, and
    // the banner loop below then drops that null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left an object or array value unread, as happens for an unknown key, this
      // skips past it so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(VisualStatStyles.AdItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adPlacements".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SettingsResponse.Banner> collection1 = new ArrayList<SettingsResponse.Banner>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SettingsResponse.Banner value1;
          value1 = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_BANNER__JSONOBJECTMAPPER.parse(jsonParser);
          if (value1 != null) {
            collection1.add(value1);
          }
        }
        instance.bannerList = collection1;
      } else {
        // A null or non-array value clears the list rather than leaving an empty one, so readers
        // see null, not an empty list.
        instance.bannerList = null;
      }
    } else if ("adTag".equals(fieldName)) {
      // A number or boolean comes back as its text, while a JSON null, object or array gives the
      // null default.
      instance.adTag = jsonParser.getValueAsString(null);
    } else if ("adUnitID".equals(fieldName)) {
      instance.adUnitId = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.typeId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VisualStatStyles.AdItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened and will
    // close itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<SettingsResponse.Banner> lslist1 = object.bannerList;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("adPlacements");
      jsonGenerator.writeStartArray();
      for (SettingsResponse.Banner element1 : lslist1) {
        if (element1 != null) {
          COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_BANNER__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.adTag != null) {
      jsonGenerator.writeStringField("adTag", object.adTag);
    }
    if (object.adUnitId != null) {
      jsonGenerator.writeStringField("adUnitID", object.adUnitId);
    }
    if (object.typeId != null) {
      jsonGenerator.writeStringField("type", object.typeId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
