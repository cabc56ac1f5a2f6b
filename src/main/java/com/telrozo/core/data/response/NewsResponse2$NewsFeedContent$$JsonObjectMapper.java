/*
 * Maps NewsResponse2.NewsFeedContent, the object under "c", to and from JSON. parseField sends
 * "items" to the CollectionsWrapper mapper and builds a NewsSection list from a "sections" array,
 * storing both through the setters. serialize writes "items" and then "sections", each only when
 * it is non-null.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.telrozo.core.data.NewsSection;

import java.io.IOException;
import java.util.ArrayList;

public final class NewsResponse2$NewsFeedContent$$JsonObjectMapper extends JsonMapper<NewsResponse2.NewsFeedContent> {
  private static final JsonMapper<NewsSection> COM_TELROZO_CORE_DATA_NEWSSECTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsSection.class);
  private static final JsonMapper<NewsResponse2.CollectionsWrapper> COM_TELROZO_CORE_DATA_RESPONSE_NEWSRESPONSE2_COLLECTIONSWRAPPER__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsResponse2.CollectionsWrapper.class);

  @Override
  public NewsResponse2.NewsFeedContent parse(JsonParser jsonParser) throws IOException {
    NewsResponse2.NewsFeedContent object = new NewsResponse2.NewsFeedContent();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input yields null, which NewsResponse2's mapper stores as its content.
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(NewsResponse2.NewsFeedContent object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("items".equals(fieldName)) {
      // The wrapper mapper returns null for a non-object value such as JSON null. collections then
      // becomes null, and every list getter on NewsFeedContent returns null.
      object.setCollections(COM_TELROZO_CORE_DATA_RESPONSE_NEWSRESPONSE2_COLLECTIONSWRAPPER__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("sections".equals(fieldName)) {
      // A non-array "sections" value sets the list to null, and an empty array gives an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NewsSection> collection1 = new ArrayList<NewsSection>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NewsSection item1 = COM_TELROZO_CORE_DATA_NEWSSECTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        object.setSectionList(collection1);
      } else {
        object.setSectionList(null);
      }
    }
  }

  @Override
  public void serialize(NewsResponse2.NewsFeedContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Tests the wrapper itself rather than its lists, so a wrapper whose lists are all null is
    // still written as "items": {}.
    if (object.getCollections() != null) {
      jsonGenerator.writeFieldName("items");
      COM_TELROZO_CORE_DATA_RESPONSE_NEWSRESPONSE2_COLLECTIONSWRAPPER__JSONOBJECTMAPPER.serialize(object.getCollections(), jsonGenerator, true);
    }
    java.util.List<NewsSection> lslist = object.getSectionList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("sections");
      jsonGenerator.writeStartArray();
      for (NewsSection item : lslist) {
        // Null sections are skipped on output, so the written array can be shorter than the list.
        if (item != null) {
          COM_TELROZO_CORE_DATA_NEWSSECTION__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
