/*
 * Converts Match objects to and from JSON with Jackson's streaming parser and generator, as a
 * LoganSquare mapper. parse walks the keys of one JSON object and hands each value to parseField,
 * which calls the matching Match setter. Nested "qs" objects and "tipping" entries go to the
 * mappers held in the two static fields. serialize writes the same keys back and leaves out null
 * strings, objects and lists.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.telrozo.core.data.types.Tipping;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Match$$JsonObjectMapper extends JsonMapper<Match> {
  /**
   * Looked up once when the class loads and reused for every tipping entry, when reading and when
   * writing.
   */
  private static final JsonMapper<Tipping> COM_TELROZO_CORE_DATA_TYPES_TIPPING__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tipping.class);
  private static final JsonMapper<Match.Qs> COM_TELROZO_CORE_DATA_MATCH_QS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Match.Qs.class);

  @Override
  public Match parse(JsonParser jsonParser) throws IOException {
    Match object = new Match();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and gives
    // null rather than an empty Match.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // After parseField the parser may still sit on the start of a value it ignored, such as an
      // unknown key holding an object; skipChildren jumps past it so the next nextToken lands on a
      // key. When a nested mapper has already consumed the value, the current token is an end
      // token and this call does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Match object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("a".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it cannot read as a number, and a key that never appears
      // also leaves the int at 0.
      object.setA(jsonParser.getValueAsInt());
    } else if ("h".equals(fieldName)) {
      object.setH(jsonParser.getValueAsInt());
    } else if ("id".equals(fieldName)) {
      object.setId(jsonParser.getValueAsString(null));
    } else if ("qs".equals(fieldName)) {
      object.setQs(COM_TELROZO_CORE_DATA_MATCH_QS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("s".equals(fieldName)) {
      object.setS(jsonParser.getValueAsString(null));
    } else if ("tipping".equals(fieldName)) {
      // A tipping value that is not an array, JSON null included, sets the list to null instead of
      // an empty list. Each element goes through the tipping mapper, so an element that is not an
      // object is added as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Tipping> tippingList = new ArrayList<Tipping>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tippingList.add(COM_TELROZO_CORE_DATA_TYPES_TIPPING__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.setTipping(tippingList);
      } else {
        object.setTipping(null);
      }
    } else if ("v".equals(fieldName)) {
      object.setV(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Match object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller can place them inside
    // an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // a and h are ints, so they are always written, 0 included.
    jsonGenerator.writeNumberField("a", object.getA());
    
    jsonGenerator.writeNumberField("h", object.getH());
    
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    
    if (object.getQs() != null) {
      jsonGenerator.writeFieldName("qs");
      COM_TELROZO_CORE_DATA_MATCH_QS__JSONOBJECTMAPPER.serialize(object.getQs(), jsonGenerator, true);
    }
    
    if (object.getS() != null) {
      jsonGenerator.writeStringField("s", object.getS());
    }
    
    List<Tipping> tippingList = object.getTipping();
    if (tippingList != null) {
      jsonGenerator.writeFieldName("tipping");
      jsonGenerator.writeStartArray();
      for (Tipping tipping : tippingList) {
        // Null entries are dropped, so a parsed list holding nulls comes back shorter after a
        // round trip.
        if (tipping != null) {
          COM_TELROZO_CORE_DATA_TYPES_TIPPING__JSONOBJECTMAPPER.serialize(tipping, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    if (object.getV() != null) {
      jsonGenerator.writeStringField("v", object.getV());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
