/*
 * Converts FeaturedSeries to and from JSON with Jackson's streaming parser and generator, plugging
 * into LoganSquare through JsonMapper. parse checks that the input is an object, then walks its
 * fields one by one and hands each value to parseField, which fills the two string lists and the
 * title. serialize writes only the non-null fields, and it writes the surrounding braces only when
 * the caller asks for them.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FeaturedSeries$$JsonObjectMapper extends JsonMapper<FeaturedSeries> {
  @Override
  public FeaturedSeries parse(JsonParser jsonParser) throws IOException {
    FeaturedSeries instance = new FeaturedSeries();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // on a token is left alone.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, such as an array or a string, produces null.
    // skipChildren first skips all of that value so the stream ends up just past it.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // This moves from the field-name token to the value token, because parseField expects the
      // value to be current.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For unknown fields holding an object or array, this skips the whole nested value so the
      // loop resumes at the next field name. For lists parseField already consumed, the current
      // token is END_ARRAY and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FeaturedSeries instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("featuredSeries".equals(fieldName)) {
      // Any value other than an array, including JSON null, stores a null list. Each element is
      // read as text, so a number 5 becomes "5" and a null element stays as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.setFeaturedSeries(list);
      } else {
        instance.setFeaturedSeries(null);
      }
    } else if ("regularSeries".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.setRegularSeries(list);
      } else {
        instance.setRegularSeries(null);
      }
    } else if ("sectionTitle".equals(fieldName)) {
      // A JSON null value yields a null title.
      instance.setSectionTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FeaturedSeries object, JsonGenerator jsonGenerator, boolean writeLeftCurlyBracket) throws IOException {
    // When false, the caller has already opened the object and only the fields are written into
    // it.
    if (writeLeftCurlyBracket) {
      jsonGenerator.writeStartObject();
    }
    List<String> featuredSeries = object.getFeaturedSeries();
    if (featuredSeries != null) {
      jsonGenerator.writeFieldName("featuredSeries");
      jsonGenerator.writeStartArray();
      for (String item : featuredSeries) {
        // Null entries are dropped, so a list ["a", null, "b"] is written as ["a","b"].
        if(item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<String> regularSeries = object.getRegularSeries();
    if (regularSeries != null) {
      jsonGenerator.writeFieldName("regularSeries");
      jsonGenerator.writeStartArray();
      for (String item : regularSeries) {
        if(item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // A null title or list is omitted entirely rather than written as JSON null.
    if (object.getSectionTitle() != null) {
      jsonGenerator.writeStringField("sectionTitle", object.getSectionTitle());
    }
    if (writeLeftCurlyBracket) {
      jsonGenerator.writeEndObject();
    }
  }
}
