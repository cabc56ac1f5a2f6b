/*
 * Converts between JSON objects and Ladder instances with Jackson streaming calls. parse walks one
 * JSON object, moves the parser onto each field's value and hands the field name to parseField.
 * parseField fills the two text fields directly and builds the four lists by running the static
 * per-element mappers over each array. serialize writes the non-null fields back in a fixed order
 * (competitionID, legend, rows, sort, tabs, title). It reads the lists through Ladder's getters,
 * so stored JSON strings are parsed before writing.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.telrozo.core.data.types.LadderLegend;
import com.telrozo.core.data.types.LadderRow;
import com.telrozo.core.data.types.LadderSort;
import com.telrozo.core.data.types.LadderTab;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Ladder$$JsonObjectMapper extends JsonMapper<Ladder> {
  /**
   * Element mappers are looked up once when the class loads and are shared by parsing and
   * serializing of each list field.
   */
  private static final JsonMapper<LadderRow> COM_TELROZO_CORE_DATA_TYPES_LADDERROW__JSONOBJECTMAPPER = LoganSquare.mapperFor(LadderRow.class);
  private static final JsonMapper<LadderSort> COM_TELROZO_CORE_DATA_TYPES_LADDERSORT__JSONOBJECTMAPPER = LoganSquare.mapperFor(LadderSort.class);
  private static final JsonMapper<LadderTab> COM_TELROZO_CORE_DATA_TYPES_LADDERTAB__JSONOBJECTMAPPER = LoganSquare.mapperFor(LadderTab.class);
  private static final JsonMapper<LadderLegend> COM_TELROZO_CORE_DATA_TYPES_LADDERLEGEND__JSONOBJECTMAPPER = LoganSquare.mapperFor(LadderLegend.class);

  @Override
  public Ladder parse(JsonParser jsonParser) throws IOException {
    Ladder instance = new Ladder();
    // A fresh parser has no current token yet, so it is advanced once. A parser already positioned
    // inside a larger document keeps its token, which lets list loops call this method on each
    // element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or a number, is skipped whole and yields
    // null rather than an empty Ladder.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField sees the value's first token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, such as an unknown field
      // holding an object, so the loop resumes at the next field name. On scalars, and on arrays
      // already read to END_ARRAY, this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Ladder instance, String fieldName, JsonParser jsonParser) throws IOException {
      // Names matching no branch are ignored. getValueAsString(null) gives null for JSON null and
      // for object or array values.
      if ("competitionID".equals(fieldName)) {
          instance.setCompetitionId(jsonParser.getValueAsString(null));
      } else if ("legend".equals(fieldName)) {
          // A non-array value, JSON null included, sets the list to null, while [] gives an empty
          // list. Each nextToken puts the parser on an element's first token, which the element
          // mapper takes as current. A JSON null element makes that mapper return null, so [{...},
          // null] yields a two-entry list whose second entry is null.
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<LadderLegend> collection = new ArrayList<LadderLegend>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                  collection.add(COM_TELROZO_CORE_DATA_TYPES_LADDERLEGEND__JSONOBJECTMAPPER.parse(jsonParser));
              }
              instance.setLegendList(collection);
          } else {
              instance.setLegendList(null);
          }
      } else if ("rows".equals(fieldName)) {
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<LadderRow> collection = new ArrayList<LadderRow>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                  collection.add(COM_TELROZO_CORE_DATA_TYPES_LADDERROW__JSONOBJECTMAPPER.parse(jsonParser));
              }
              instance.setRowList(collection);
          } else {
              instance.setRowList(null);
          }
      } else if ("sort".equals(fieldName)) {
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<LadderSort> collection = new ArrayList<LadderSort>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                  collection.add(COM_TELROZO_CORE_DATA_TYPES_LADDERSORT__JSONOBJECTMAPPER.parse(jsonParser));
              }
              instance.setSortList(collection);
          } else {
              instance.setSortList(null);
          }
      } else if ("tabs".equals(fieldName)) {
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<LadderTab> collection = new ArrayList<LadderTab>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                  collection.add(COM_TELROZO_CORE_DATA_TYPES_LADDERTAB__JSONOBJECTMAPPER.parse(jsonParser));
              }
              instance.setTabList(collection);
          } else {
              instance.setTabList(null);
          }
      } else if ("title".equals(fieldName)) {
          instance.setTitle(jsonParser.getValueAsString(null));
      }
  }

  @Override
  public void serialize(Ladder object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null text fields and null lists are omitted entirely, so parsing the output restores them as
    // null. An empty list is written as [].
    if (object.getCompetitionId() != null) {
        jsonGenerator.writeStringField("competitionID", object.getCompetitionId());
    }
    // Going through the getter means a Ladder read from the database has its stored legend JSON
    // parsed here.
    List<LadderLegend> typeList = object.getLegendList();
    if (typeList != null) {
      jsonGenerator.writeFieldName("legend");
      jsonGenerator.writeStartArray();
      for (LadderLegend element : typeList) {
        // Null elements are dropped on output, so a list [a, null, b] is written with two entries.
        if (element != null) {
          COM_TELROZO_CORE_DATA_TYPES_LADDERLEGEND__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<LadderRow> publishersList = object.getRowList();
    if (publishersList != null) {
      jsonGenerator.writeFieldName("rows");
      jsonGenerator.writeStartArray();
      for (LadderRow element : publishersList) {
        if (element != null) {
          COM_TELROZO_CORE_DATA_TYPES_LADDERROW__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<LadderSort> subscriptionPlansList = object.getSortList();
    if (subscriptionPlansList != null) {
      jsonGenerator.writeFieldName("sort");
      jsonGenerator.writeStartArray();
      for (LadderSort element : subscriptionPlansList) {
        if (element != null) {
          COM_TELROZO_CORE_DATA_TYPES_LADDERSORT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<LadderTab> typeList1 = object.getTabList();
    if (typeList1 != null) {
      jsonGenerator.writeFieldName("tabs");
      jsonGenerator.writeStartArray();
      for (LadderTab element : typeList1) {
        if (element != null) {
          COM_TELROZO_CORE_DATA_TYPES_LADDERTAB__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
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
