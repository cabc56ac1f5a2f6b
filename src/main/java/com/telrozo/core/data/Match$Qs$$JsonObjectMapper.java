/*
 * Reads and writes the Match.Qs JSON object field by field, in the same way as the Match mapper.
 * parse checks that the value is an object, loops over its keys and passes each value to
 * parseField. serialize writes the fields back in key order. Qs fields are assigned directly
 * rather than through setters. The JSON key "odds" fills oddsItems through the OddsMatchSlip
 * mapper, and the key "video" fills videoList.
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

public final class Match$Qs$$JsonObjectMapper extends JsonMapper<Match.Qs> {
  private static final JsonMapper<OddsMatchSlip> COM_TELROZO_CORE_DATA_ODDSMATCHSLIP__JSONOBJECTMAPPER = LoganSquare.mapperFor(OddsMatchSlip.class);

  @Override
  public Match.Qs parse(JsonParser jsonParser) throws IOException {
    Match.Qs object = new Match.Qs();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object gives null, so Match.setQs receives null when "qs" is JSON
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips any object or array value that parseField did not consume, such as one under an
      // unknown key, so the loop resumes on the next key.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Match.Qs object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("as".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for object or array values, and gives
      // the text form for numbers and booleans.
      object.as = jsonParser.getValueAsString(null);
    } else if ("assub".equals(fieldName)) {
      object.assub = jsonParser.getValueAsString(null);
    } else if ("cc".equals(fieldName)) {
      object.cc = jsonParser.getValueAsString(null);
    } else if ("cp".equals(fieldName)) {
      // cp, significantScores and tp are ints. getValueAsInt turns a non-numeric value into 0, and
      // a key that never appears leaves the field at its default of 0.
      object.cp = jsonParser.getValueAsInt();
    } else if ("cs".equals(fieldName)) {
      object.cs = jsonParser.getValueAsString(null);
    } else if ("csf".equals(fieldName)) {
      object.csf = jsonParser.getValueAsString(null);
    } else if ("hs".equals(fieldName)) {
      object.hs = jsonParser.getValueAsString(null);
    } else if ("hssub".equals(fieldName)) {
      object.hssub = jsonParser.getValueAsString(null);
    } else if ("margin".equals(fieldName)) {
      object.margin = jsonParser.getValueAsString(null);
    } else if ("ms".equals(fieldName)) {
      object.ms = jsonParser.getValueAsString(null);
    } else if ("odds".equals(fieldName)) {
      // An odds value that is not an object becomes null here, and Match.getContentValues then
      // stores null in every odds column.
      object.oddsItems = COM_TELROZO_CORE_DATA_ODDSMATCHSLIP__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("significantScores".equals(fieldName)) {
      object.significantScores = jsonParser.getValueAsInt();
    } else if ("tp".equals(fieldName)) {
      object.tp = jsonParser.getValueAsInt();
    } else if ("video".equals(fieldName)) {
      // Only an array fills videoList; any other value, JSON null included, clears it. Each
      // element is read as text, so a JSON null element is stored as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> videoList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          videoList.add(jsonParser.getValueAsString(null));
        }
        object.videoList = videoList;
      } else {
        object.videoList = null;
      }
    } else if ("wt".equals(fieldName)) {
      object.wt = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Match.Qs object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.as != null) {
      jsonGenerator.writeStringField("as", object.as);
    }
    
    if (object.assub != null) {
      jsonGenerator.writeStringField("assub", object.assub);
    }
    
    if (object.cc != null) {
      jsonGenerator.writeStringField("cc", object.cc);
    }
    
    // Int fields are always written, so a cp missing from the input reappears as 0 in the output.
    jsonGenerator.writeNumberField("cp", object.cp);
    
    if (object.cs != null) {
      jsonGenerator.writeStringField("cs", object.cs);
    }
    
    if (object.csf != null) {
      jsonGenerator.writeStringField("csf", object.csf);
    }
    
    if (object.hs != null) {
      jsonGenerator.writeStringField("hs", object.hs);
    }
    
    if (object.hssub != null) {
      jsonGenerator.writeStringField("hssub", object.hssub);
    }
    
    if (object.margin != null) {
      jsonGenerator.writeStringField("margin", object.margin);
    }
    
    if (object.ms != null) {
      jsonGenerator.writeStringField("ms", object.ms);
    }
    
    // oddsItems is written as a nested object under the "odds" key, which is the key parseField
    // reads it from.
    if (object.oddsItems != null) {
      jsonGenerator.writeFieldName("odds");
      COM_TELROZO_CORE_DATA_ODDSMATCHSLIP__JSONOBJECTMAPPER.serialize(object.oddsItems, jsonGenerator, true);
    }
    
    jsonGenerator.writeNumberField("significantScores", object.significantScores);
    
    jsonGenerator.writeNumberField("tp", object.tp);
    
    // Null entries are skipped, so the written array can be shorter than videoList. videoJson has
    // no JSON key and is neither read nor written here.
    List<String> videoList = object.videoList;
    if (videoList != null) {
      jsonGenerator.writeFieldName("video");
      jsonGenerator.writeStartArray();
      for (String video : videoList) {
        if (video != null) {
          jsonGenerator.writeString(video);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    if (object.wt != null) {
      jsonGenerator.writeStringField("wt", object.wt);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
