/*
 * Converts a news item's region restriction between JSON and NewsItem.Restriction. parse walks the
 * object's fields, and parseField reads type as a string and regions as an array of strings.
 * serialize writes both back only when they are set.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps the region restriction of a news item.
 */
public final class NewsItem$Restriction$$JsonObjectMapper extends JsonMapper<NewsItem.Restriction> {
  @Override
  public NewsItem.Restriction parse(JsonParser jsonParser) throws IOException {
    NewsItem.Restriction instance = new NewsItem.Restriction();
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
  public void parseField(NewsItem.Restriction instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("regions".equals(fieldName)) {
      // Only a JSON array fills regions. Any other value, including null, sets regions to null,
      // and a later "regions" key replaces an earlier one.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is kept as a null entry, so ["a", null] reads as a two-entry list.
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.regions = collection1;
      } else {
        instance.regions = null;
      }
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NewsItem.Restriction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lslist2 = object.regions;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("regions");
      jsonGenerator.writeStartArray();
      for (String element2 : lslist2) {
        // Null entries are dropped on write: a list holding "a" and null is written as ["a"], so a
        // parse and serialize round trip can shorten the list.
        if (element2 != null) {
          jsonGenerator.writeString(element2);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
