/*
 * Converts a Restriction read from the "restrictions" key to and from JSON, with the same parse,
 * parseField and serialize steps as the other mappers.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OddsMatchSlip$Restriction$$JsonObjectMapper extends JsonMapper<OddsMatchSlip.Restriction> {
  @Override
  public OddsMatchSlip.Restriction parse(JsonParser jsonParser) throws IOException {
    OddsMatchSlip.Restriction instance = new OddsMatchSlip.Restriction();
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
  public void parseField(OddsMatchSlip.Restriction instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("displayIfRegionUnknown".equals(fieldName)) {
      // A JSON true gives true and a JSON false or null gives false; an absent key leaves the
      // field at its default, false.
      instance.setDisplayIfRegionUnknown(jsonParser.getValueAsBoolean());
    } else if ("regions".equals(fieldName)) {
      // An array becomes a new list in element order. Each element is read with
      // getValueAsString(null), so a JSON null element stays as a null entry: ["US", null] gives
      // two entries. Any other value, including JSON null, sets regions to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.setRegions(collection1);
      } else {
        instance.setRegions(null);
      }
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(OddsMatchSlip.Restriction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The flag is always written, so an unset restriction shows false.
    jsonGenerator.writeBooleanField("displayIfRegionUnknown", object.isDisplayIfRegionUnknown());
    List<String> lslist = object.getRegions();
    if (lslist != null) {
      jsonGenerator.writeFieldName("regions");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so ["US", null] is written back as ["US"]. An empty list is
      // still written, as [].
      for (String lslistitem : lslist) {
        if (lslistitem != null) {
          jsonGenerator.writeString(lslistitem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
