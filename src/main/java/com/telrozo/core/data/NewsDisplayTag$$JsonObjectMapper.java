/*
 * parse walks the tag object, and parseField keeps "title" and the "stringItems" array while
 * skipping other keys; serialize writes the same two keys back. A round trip keeps both, except
 * that null ids inside the list are dropped on writing.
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
 * Maps one tag of a tags display item.
 */
public final class NewsDisplayTag$$JsonObjectMapper extends JsonMapper<NewsDisplayTag> {
  @Override
  public NewsDisplayTag parse(JsonParser jsonParser) throws IOException {
    NewsDisplayTag instance = new NewsDisplayTag();
    // As in the other mappers, a new parser is first moved onto its opening token, and a
    // non-object value gives null.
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
  public void parseField(NewsDisplayTag instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("stringItems".equals(fieldName)) {
      // Only a JSON array becomes a list; any other value, such as a single string or null, sets
      // the list to null rather than wrapping it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is added as null, so the list can hold nulls.
          collection.add(jsonParser.getValueAsString(null));
        }
        instance.setItemIdList(collection);
      } else {
        instance.setItemIdList(null);
      }
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(NewsDisplayTag object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lIststringItems = object.getItemIdList();
    // A null list writes no key, while an empty list writes "stringItems": [].
    if (lIststringItems != null) {
      jsonGenerator.writeFieldName("stringItems");
      jsonGenerator.writeStartArray();
      for (String stringItemsielement : lIststringItems) {
        // Nulls are left out: ["a", null, "b"] as read is written back as ["a", "b"].
        if (stringItemsielement != null) {
          jsonGenerator.writeString(stringItemsielement);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
