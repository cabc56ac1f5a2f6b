/*
 * Converts LadderSort to and from JSON as a LoganSquare mapper. parse walks one object and hands
 * each key to parseField: sortTitle becomes the title, and sections becomes a list parsed entry by
 * entry with the shared LadderSortSection mapper. serialize writes the sections array, skipping
 * null entries, and writes the title when present.
 */
package com.telrozo.core.data.types;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LadderSort$$JsonObjectMapper extends JsonMapper<LadderSort> {
  /**
   * Fetched once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<LadderSortSection> COM_TELROZO_CORE_DATA_TYPES_LADDERSORTSECTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(LadderSortSection.class);

  @Override
  public LadderSort parse(JsonParser jsonParser) throws IOException {
    LadderSort instance = new LadderSort();
    // It moves a fresh parser to its first token and returns null for a non-object after
    // skipChildren. skipChildren after each field passes over nested values that were not read.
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
  public void parseField(LadderSort instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sections".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<LadderSortSection> sections = new ArrayList<LadderSortSection>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each entry is parsed by the section mapper; null entries are left out.
          LadderSortSection section = COM_TELROZO_CORE_DATA_TYPES_LADDERSORTSECTION__JSONOBJECTMAPPER.parse(jsonParser);
          if (section != null) {
            sections.add(section);
          }
        }
        // setSortSections also rebuilds headerIndexes, so header positions match the parsed
        // sections as soon as parsing ends; a non-array value sets both to null.
        instance.setSortSections(sections);
      }
      else {
        instance.setSortSections(null);
      }
    }
    else if ("sortTitle".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LadderSort object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list writes no sections key at all, while an empty list writes an empty array.
    List<LadderSortSection> lsladderSortSection = object.getSortSections();
    if (lsladderSortSection != null) {
      jsonGenerator.writeFieldName("sections");
      jsonGenerator.writeStartArray();
      for (LadderSortSection ladderSortSection : lsladderSortSection) {
        if (ladderSortSection != null) {
          COM_TELROZO_CORE_DATA_TYPES_LADDERSORTSECTION__JSONOBJECTMAPPER.serialize(ladderSortSection, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("sortTitle", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
