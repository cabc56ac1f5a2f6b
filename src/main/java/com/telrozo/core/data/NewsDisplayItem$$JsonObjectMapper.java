/*
 * Converts NewsDisplayItem objects to and from JSON with LoganSquare and the Jackson streaming
 * API. parse walks one JSON object key by key and hands each value to parseField, which calls the
 * matching setter, while serialize writes the getters back under the same keys. Entries of the
 * nested "displayItems" array go through the NewsDisplayTag mapper held in a static field, so that
 * lookup happens once per class load.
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

public final class NewsDisplayItem$$JsonObjectMapper extends JsonMapper<NewsDisplayItem> {
  /**
   * Resolved once when the class initializes and shared by parseField and serialize for every tag
   * element.
   */
  private static final JsonMapper<NewsDisplayTag> COM_TELROZO_CORE_DATA_NEWSDISPLAYTAG__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsDisplayTag.class);

  @Override
  public NewsDisplayItem parse(JsonParser jsonParser) throws IOException {
    NewsDisplayItem instance = new NewsDisplayItem();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null inside a "displayItems" array, is skipped
    // and yields null instead of an item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on the value's last token; for an unknown key holding an
      // object or array, this skips the rest of it so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewsDisplayItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or for an object or array value.
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("autoplay".equals(fieldName)) {
      instance.setIsAutoPlay(jsonParser.getValueAsBoolean());
    } else if ("stringItems".equals(fieldName)) {
      // A non-array value, including JSON null, sets the list to null rather than leaving an
      // earlier one, and null elements inside the array are kept as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(jsonParser.getValueAsString(null));
        }

        instance.setItemIdList(collection);
      } else {
        instance.setItemIdList(null);
      }
    } else if ("size".equals(fieldName)) {
      instance.setSize(jsonParser.getValueAsString(null));
    } else if ("subtitle".equals(fieldName)) {
      instance.setSubtitle(jsonParser.getValueAsString(null));
    } else if ("displayItems".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NewsDisplayTag> collection = new ArrayList<NewsDisplayTag>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_TELROZO_CORE_DATA_NEWSDISPLAYTAG__JSONOBJECTMAPPER.parse(jsonParser));
        }

        instance.setTagList(collection);
      } else {
        instance.setTagList(null);
      }
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    } else if ("viewType".equals(fieldName)) {
      instance.setViewType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(NewsDisplayItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null string fields are left out entirely, while "autoplay" is always written and is false
    // when unset.
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    jsonGenerator.writeBooleanField("autoplay", object.isAutoPlay());
    List<String> lIststringItems = object.getItemIdList();
    if (lIststringItems != null) {
      jsonGenerator.writeFieldName("stringItems");
      jsonGenerator.writeStartArray();
      for (String stringItemsielement : lIststringItems) {
        // Null elements are dropped, so a list of ["a", null] comes back from parse as a
        // one-element list.
        if (stringItemsielement != null) {
          jsonGenerator.writeString(stringItemsielement);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getSize() != null) {
      jsonGenerator.writeStringField("size", object.getSize());
    }
    if (object.getSubtitle() != null) {
      jsonGenerator.writeStringField("subtitle", object.getSubtitle());
    }
    List<NewsDisplayTag> lIstdisplayItems = object.getTagList();
    if (lIstdisplayItems != null) {
      jsonGenerator.writeFieldName("displayItems");
      jsonGenerator.writeStartArray();
      for (NewsDisplayTag displayItemsielement : lIstdisplayItems) {
        if (displayItemsielement != null) {
          // Each tag is written as its own complete object, hence true.
          COM_TELROZO_CORE_DATA_NEWSDISPLAYTAG__JSONOBJECTMAPPER.serialize(displayItemsielement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (object.getViewType() != null) {
      jsonGenerator.writeStringField("viewType", object.getViewType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
