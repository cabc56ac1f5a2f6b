/*
 * Converts the news content object between JSON and NewsFeedContent, where the only key read or
 * written is "articles"; each article goes through the NewsItem mapper, and every other key is
 * skipped by parse's loop.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.telrozo.core.data.NewsItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps the news content; the items come under "articles".
 */
public final class NewsResponse$NewsFeedContent$$JsonObjectMapper extends JsonMapper<NewsResponse.NewsFeedContent> {
  private static final JsonMapper<NewsItem> COM_TELROZO_CORE_DATA_NEWSITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsItem.class);

  @Override
  public NewsResponse.NewsFeedContent parse(JsonParser jsonParser) throws IOException {
    NewsResponse.NewsFeedContent instance = new NewsResponse.NewsFeedContent();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and moves to its value before dispatch; the loop ends on
    // this object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewsResponse.NewsFeedContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("articles".equals(fieldName)) {
      // Anything but an array, including null, leaves newsItemsList null; an empty array gives an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NewsItem> collection1 = new ArrayList<NewsItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper returns null for a JSON null element, so the list can hold nulls,
          // e.g. [{...}, null] gives two entries.
          NewsItem value1 = COM_TELROZO_CORE_DATA_NEWSITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.newsItemsList = collection1;
      } else {
        instance.newsItemsList = null;
      }
    }
  }

  @Override
  public void serialize(NewsResponse.NewsFeedContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<NewsItem> lslist2 = object.newsItemsList;
    // A null list writes no "articles" key at all, so it reads back as null.
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("articles");
      jsonGenerator.writeStartArray();
      for (NewsItem element2 : lslist2) {
        // Null elements are dropped on output, so the two-entry list above writes back as a
        // one-element array.
        if (element2 != null) {
          COM_TELROZO_CORE_DATA_NEWSITEM__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
