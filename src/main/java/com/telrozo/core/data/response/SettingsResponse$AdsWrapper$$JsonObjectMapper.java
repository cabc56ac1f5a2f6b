/*
 * Turns the ad configuration object into a SettingsResponse.AdsWrapper and back. parse loops over
 * the keys, and parseField builds four lists of SettingsResponse.Banner, one per key, all through
 * the same shared Banner mapper, plus a single SettingsResponse.VisualStats object. serialize
 * writes the lists as arrays and then the stats object, each only when its field is non-null. Keys
 * the code does not know are stepped over by skipChildren in parse.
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

/**
 * Maps the Android ad configuration: banner, mixed, video and interstitial placement lists
 * and the visual stats ad unit.
 */
public final class SettingsResponse$AdsWrapper$$JsonObjectMapper extends JsonMapper<SettingsResponse.AdsWrapper> {
  /**
   * Looked up once through LoganSquare.mapperFor and shared by all four lists; each call parses or
   * writes one element.
   */
  private static final JsonMapper<SettingsResponse.Banner> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_BANNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.Banner.class);
  private static final JsonMapper<SettingsResponse.VisualStats> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_VISUALSTATS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.VisualStats.class);

  @Override
  public SettingsResponse.AdsWrapper parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.AdsWrapper instance = new SettingsResponse.AdsWrapper();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, e.g. "android": null in the enclosing document, makes this return null
    // rather than an empty wrapper.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a list has been read the token is its END_ARRAY, so this only does work for objects
      // or arrays under unknown keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse.AdsWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banners".equals(fieldName)) {
      // A non-array value, JSON null included, sets the list to null; null elements are kept.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SettingsResponse.Banner> collection1 = new ArrayList<SettingsResponse.Banner>();
        // The Banner mapper stops on each element's END_OBJECT, so nextToken lands on the next
        // element or on END_ARRAY. An element that is not an object, such as 5, is added as null,
        // e.g. [{...}, 5] gives a list holding a Banner and null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SettingsResponse.Banner value1 = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_BANNER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        // A key seen twice replaces the earlier list rather than adding to it.
        instance.bannerList = collection1;
      } else {
        instance.bannerList = null;
      }
    } else if ("interstitial".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SettingsResponse.Banner> collection2 = new ArrayList<SettingsResponse.Banner>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SettingsResponse.Banner value2 = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_BANNER__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(value2);
        }
        instance.interstitialList = collection2;
      } else {
        instance.interstitialList = null;
      }
    } else if ("mixed".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SettingsResponse.Banner> collection3 = new ArrayList<SettingsResponse.Banner>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SettingsResponse.Banner value3 = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_BANNER__JSONOBJECTMAPPER.parse(jsonParser);
          collection3.add(value3);
        }
        instance.mixedList = collection3;
      } else {
        instance.mixedList = null;
      }
    } else if ("video".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SettingsResponse.Banner> collection4 = new ArrayList<SettingsResponse.Banner>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SettingsResponse.Banner value4 = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_BANNER__JSONOBJECTMAPPER.parse(jsonParser);
          collection4.add(value4);
        }
        instance.videoAdsList = collection4;
      } else {
        instance.videoAdsList = null;
      }
    } else if ("visualStats".equals(fieldName)) {
      // parse returns null for a non-object value, so "visualStats": null clears any stats set
      // before.
      instance.visualStats = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_VISUALSTATS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SettingsResponse.AdsWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in this fixed order, whatever order they arrived in.
    List<SettingsResponse.Banner> lslist5 = object.bannerList;
    // A null list leaves the key out, while an empty list is written as an empty array, so the two
    // stay distinct when read back.
    if (lslist5 != null) {
      jsonGenerator.writeFieldName("banners");
      jsonGenerator.writeStartArray();
      for (SettingsResponse.Banner element5 : lslist5) {
        // Null elements are dropped, so a parsed list [banner, null, banner] is written with two
        // elements, and the indexes after the null shift down by one.
        if (element5 != null) {
          COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_BANNER__JSONOBJECTMAPPER.serialize(element5, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<SettingsResponse.Banner> lslist6 = object.interstitialList;
    if (lslist6 != null) {
      jsonGenerator.writeFieldName("interstitial");
      jsonGenerator.writeStartArray();
      for (SettingsResponse.Banner element6 : lslist6) {
        if (element6 != null) {
          COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_BANNER__JSONOBJECTMAPPER.serialize(element6, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<SettingsResponse.Banner> lslist7 = object.mixedList;
    if (lslist7 != null) {
      jsonGenerator.writeFieldName("mixed");
      jsonGenerator.writeStartArray();
      for (SettingsResponse.Banner element7 : lslist7) {
        if (element7 != null) {
          COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_BANNER__JSONOBJECTMAPPER.serialize(element7, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<SettingsResponse.Banner> lslist8 = object.videoAdsList;
    if (lslist8 != null) {
      jsonGenerator.writeFieldName("video");
      jsonGenerator.writeStartArray();
      for (SettingsResponse.Banner element8 : lslist8) {
        if (element8 != null) {
          COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_BANNER__JSONOBJECTMAPPER.serialize(element8, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The stats object gets its own braces because the sub-mapper is called with writeStartAndEnd
    // true.
    if (object.visualStats != null) {
      jsonGenerator.writeFieldName("visualStats");
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_VISUALSTATS__JSONOBJECTMAPPER.serialize(object.visualStats, jsonGenerator, true);
    }
    // Closing only when this call opened the object lets a caller embed these keys into an object
    // it is already writing.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
