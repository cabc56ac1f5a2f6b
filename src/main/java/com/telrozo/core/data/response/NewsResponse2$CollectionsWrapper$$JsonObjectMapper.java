/*
 * Reads and writes the six NewsItem arrays of NewsResponse2.CollectionsWrapper, keyed "ad-banner",
 * "ad-mixed", "ad-native", "news", "polls" and "videos". parse loops over the keys of one JSON
 * object and calls parseField for each one. For an array value, parseField builds an ArrayList,
 * passes every element to the NewsItem mapper and stores the list through the matching setter.
 * Keys with no branch are dropped by the skipChildren at the end of each loop turn. serialize
 * writes each non-null list back as an array in a fixed order.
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

public final class NewsResponse2$CollectionsWrapper$$JsonObjectMapper extends JsonMapper<NewsResponse2.CollectionsWrapper> {
  /**
   * One NewsItem mapper, looked up once, is used for every element in both directions.
   */
  private static final JsonMapper<NewsItem> COM_TELROZO_CORE_DATA_NEWSITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsItem.class);

  @Override
  public NewsResponse2.CollectionsWrapper parse(JsonParser jsonParser) throws IOException {
    NewsResponse2.CollectionsWrapper object = new NewsResponse2.CollectionsWrapper();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null, and the NewsFeedContent mapper stores that null as the whole
    // wrapper.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Consumes any object or array left open, such as the value of an unknown key, so the next
      // nextToken lands on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(NewsResponse2.CollectionsWrapper object, String fieldName, JsonParser jsonParser) throws IOException {
    // Example: "ad-banner": [{...},{...}] gives a two-element ArrayList. "ad-banner": null, or any
    // other non-array value, sets the list to null. A missing key leaves the field untouched.
    if ("ad-banner".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NewsItem> collection1 = new ArrayList<NewsItem>();
        // Each turn advances onto the next element and the loop stops at the array's END_ARRAY.
        // Whatever the element mapper returns, null included, is added.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NewsItem item1 = COM_TELROZO_CORE_DATA_NEWSITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        object.setAdBannerList(collection1);
      } else {
        object.setAdBannerList(null);
      }
    } else if ("ad-mixed".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NewsItem> collection1 = new ArrayList<NewsItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NewsItem item1 = COM_TELROZO_CORE_DATA_NEWSITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        object.setAdMixedList(collection1);
      } else {
        object.setAdMixedList(null);
      }
    } else if ("ad-native".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NewsItem> collection1 = new ArrayList<NewsItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NewsItem item1 = COM_TELROZO_CORE_DATA_NEWSITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        object.setAdNativeList(collection1);
      } else {
        object.setAdNativeList(null);
      }
    } else if ("news".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NewsItem> collection1 = new ArrayList<NewsItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NewsItem item1 = COM_TELROZO_CORE_DATA_NEWSITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        object.setNewsItemList(collection1);
      } else {
        object.setNewsItemList(null);
      }
    } else if ("polls".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NewsItem> collection1 = new ArrayList<NewsItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NewsItem item1 = COM_TELROZO_CORE_DATA_NEWSITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        object.setPollList(collection1);
      } else {
        object.setPollList(null);
      }
    } else if ("videos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NewsItem> collection1 = new ArrayList<NewsItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NewsItem item1 = COM_TELROZO_CORE_DATA_NEWSITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        object.setVideoItemList(collection1);
      } else {
        object.setVideoItemList(null);
      }
    }
  }

  /**
   * With writeStartAndEnd false only the key/value pairs are written, so a caller can embed them
   * in an object it opened. The NewsFeedContent mapper passes true.
   */
  @Override
  public void serialize(NewsResponse2.CollectionsWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list is left out entirely, while an empty list is written as an empty array, so null
    // and empty survive a round trip as different values.
    java.util.List<NewsItem> lslist = object.getAdBannerList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("ad-banner");
      jsonGenerator.writeStartArray();
      for (NewsItem item : lslist) {
        // Null elements are dropped, so a list [a, null, b] is written as a two-element array and
        // parses back with two items.
        if (item != null) {
          COM_TELROZO_CORE_DATA_NEWSITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<NewsItem> lslist2 = object.getAdMixedList();
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("ad-mixed");
      jsonGenerator.writeStartArray();
      for (NewsItem item : lslist2) {
        if (item != null) {
          COM_TELROZO_CORE_DATA_NEWSITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<NewsItem> lslist3 = object.getAdNativeList();
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("ad-native");
      jsonGenerator.writeStartArray();
      for (NewsItem item : lslist3) {
        if (item != null) {
          COM_TELROZO_CORE_DATA_NEWSITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<NewsItem> lslist4 = object.getNewsItemList();
    if (lslist4 != null) {
      jsonGenerator.writeFieldName("news");
      jsonGenerator.writeStartArray();
      for (NewsItem item : lslist4) {
        if (item != null) {
          COM_TELROZO_CORE_DATA_NEWSITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<NewsItem> lslist5 = object.getPollList();
    if (lslist5 != null) {
      jsonGenerator.writeFieldName("polls");
      jsonGenerator.writeStartArray();
      for (NewsItem item : lslist5) {
        if (item != null) {
          COM_TELROZO_CORE_DATA_NEWSITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Keys are always written in the order ad-banner, ad-mixed, ad-native, news, polls, videos,
    // whatever order they were read in.
    java.util.List<NewsItem> lslist6 = object.getVideoItemList();
    if (lslist6 != null) {
      jsonGenerator.writeFieldName("videos");
      jsonGenerator.writeStartArray();
      for (NewsItem item : lslist6) {
        if (item != null) {
          COM_TELROZO_CORE_DATA_NEWSITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The closing brace is written only when this call opened the object, matching the start check
    // above.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
