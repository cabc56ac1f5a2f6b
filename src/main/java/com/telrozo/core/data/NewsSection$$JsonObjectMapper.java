/*
 * Converts NewsSection objects to and from JSON, reading and writing "title", "subtitle" and a
 * "displayItems" array whose elements are handed to the NewsDisplayItem mapper. parse loops over
 * the keys of one object and passes each value to parseField, and serialize writes the same keys
 * back while skipping nulls. NewsSection fields outside these three keys do not appear in the
 * JSON.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NewsSection$$JsonObjectMapper extends JsonMapper<NewsSection> {
  private static final JsonMapper<NewsDisplayItem> COM_TELROZO_CORE_DATA_NEWSDISPLAYITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsDisplayItem.class);

  @Override
  public NewsSection parse(JsonParser jsonParser) throws IOException {
    NewsSection instance = new NewsSection();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and gives null rather than a section.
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
  public void parseField(NewsSection instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("displayItems".equals(fieldName)) {
      // Each array element is parsed in place by the item mapper, which leaves the parser on that
      // element's END_OBJECT, so the next nextToken moves to the following element or to
      // END_ARRAY; a null element becomes a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NewsDisplayItem> collection = new ArrayList<NewsDisplayItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_TELROZO_CORE_DATA_NEWSDISPLAYITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }

        instance.setDisplayItems(collection);
      } else {
        instance.setDisplayItems(null);
      }
    } else if ("subtitle".equals(fieldName)) {
      instance.setSubtitle(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(NewsSection object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Goes through getDisplayItems, so a section holding only displayItemsJson writes the list
    // parsed from that string.
    List<NewsDisplayItem> lIstdisplayItems = object.getDisplayItems();
    if (lIstdisplayItems != null) {
      jsonGenerator.writeFieldName("displayItems");
      jsonGenerator.writeStartArray();
      for (NewsDisplayItem displayItemsielement : lIstdisplayItems) {
        // Null entries are left out of the written array.
        if (displayItemsielement != null) {
          COM_TELROZO_CORE_DATA_NEWSDISPLAYITEM__JSONOBJECTMAPPER.serialize(displayItemsielement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getSubtitle() != null) {
      jsonGenerator.writeStringField("subtitle", object.getSubtitle());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
