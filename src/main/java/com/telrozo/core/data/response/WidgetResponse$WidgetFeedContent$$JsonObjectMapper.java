/*
 * Converts WidgetFeedContent to and from a JSON object whose only handled field is the "matches"
 * array. parseField reads that array element by element through the shared WidgetMatch mapper into
 * a new ArrayList and stores it with setWidgetMatchList. serialize writes the list back when it is
 * not null.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.telrozo.core.data.WidgetMatch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WidgetResponse$WidgetFeedContent$$JsonObjectMapper extends JsonMapper<WidgetResponse.WidgetFeedContent> {
  private static final JsonMapper<WidgetMatch> COM_TELROZO_CORE_DATA_WIDGETMATCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(WidgetMatch.class);

  public WidgetResponse.WidgetFeedContent parse(JsonParser jsonParser) throws IOException {
    WidgetResponse.WidgetFeedContent instance = new WidgetResponse.WidgetFeedContent();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, gives null instead of an empty content object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(WidgetResponse.WidgetFeedContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any other name falls through with no effect, and parse then skips its value.
    if ("matches".equals(fieldName)) {
      // A value that is not an array, such as null, stores null, so "matches":null and a missing
      // "matches" both leave the list null, while "[]" gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<WidgetMatch> collection = new ArrayList<WidgetMatch>();
        // Each pass steps onto the next element, which the WidgetMatch mapper reads whole before
        // the next check for END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_TELROZO_CORE_DATA_WIDGETMATCH__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setWidgetMatchList(collection);
      } else {
        instance.setWidgetMatchList(null);
      }
    }
  }

  public void serialize(WidgetResponse.WidgetFeedContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<WidgetMatch> lslist = object.getWidgetMatchList();
    // A null list omits "matches"; an empty list writes "matches":[].
    if (lslist != null) {
      jsonGenerator.writeFieldName("matches");
      jsonGenerator.writeStartArray();
      for (WidgetMatch lslistItem : lslist) {
        // Null elements are not written, so a list of three with one null comes out as a
        // two-element array.
        if (lslistItem != null) {
          COM_TELROZO_CORE_DATA_WIDGETMATCH__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
