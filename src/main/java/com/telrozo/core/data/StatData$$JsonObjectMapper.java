/*
 * Converts StatData to and from JSON using Jackson streaming tokens, in the shape of LoganSquare's
 * JsonMapper. parse checks for an opening object and then walks each field, placing the parser on
 * the value before handing it to parseField. parseField fills key, players, teams and title and
 * leaves any other field untouched. serialize writes back only the non-null fields, in the order
 * key, players, teams, title. The parser is shared state between the two parse methods, so each
 * step relies on where the previous call left it.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StatData$$JsonObjectMapper extends JsonMapper<StatData> {
  @Override
  public StatData parse(JsonParser jsonParser) throws IOException {
    StatData instance = new StatData();
    // A fresh parser has no current token yet, so it is advanced once; a parser already sitting on
    // a token, as when a caller nests this mapper, is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty StatData.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array value that parseField did not read, such as an unknown
      // field's nested value, so the next nextToken lands on a field name or END_OBJECT; after a
      // scalar or a fully read array it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StatData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("key".equals(fieldName)) {
      instance.setKey(jsonParser.getValueAsString(null));
    } else if ("players".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets players to null rather than to an
      // empty list; null elements are kept, so [1,null,3] becomes a three-element list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer collection1_item;
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            collection1_item = null;
          } else {
            // getValueAsInt converts under Jackson rules, so the string "7" becomes 7 and a
            // non-numeric string becomes 0.
            collection1_item = jsonParser.getValueAsInt();
          }
          collection1.add(collection1_item);
        }
        instance.setPlayers(collection1);
      } else {
        instance.setPlayers(null);
      }
    } else if ("teams".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer collection1_item;
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            collection1_item = null;
          } else {
            collection1_item = jsonParser.getValueAsInt();
          }
          collection1.add(collection1_item);
        }
        instance.setTeams(collection1);
      } else {
        instance.setTeams(null);
      }
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(StatData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.getKey() != null) {
      jsonGenerator.writeStringField("key", object.getKey());
    }
    List<Integer> lista = object.getPlayers();
    if (lista != null) {
      jsonGenerator.writeFieldName("players");
      jsonGenerator.writeStartArray();
      for (Integer lista_item : lista) {
        // Null elements are dropped on output, so an in-memory [1,null,3] is written as [1,3].
        if (lista_item != null) {
          jsonGenerator.writeNumber(lista_item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Integer> lista1 = object.getTeams();
    if (lista1 != null) {
      jsonGenerator.writeFieldName("teams");
      jsonGenerator.writeStartArray();
      for (Integer lista1_item : lista1) {
        if (lista1_item != null) {
          jsonGenerator.writeNumber(lista1_item);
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
