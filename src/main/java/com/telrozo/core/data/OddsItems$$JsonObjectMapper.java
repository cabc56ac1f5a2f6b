/*
 * Converts OddsItems to and from JSON with the keys "after" and "oddsItem", where the latter is a
 * nested object handled by the OddsMatchSlip mapper fetched once into a static field. parse reads
 * one object's keys and passes each value to parseField, and serialize writes the non-null fields
 * back.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OddsItems$$JsonObjectMapper extends JsonMapper<OddsItems> {
  private static final JsonMapper<OddsMatchSlip> COM_TELROZO_CORE_DATA_ODDSMATCHSLIP__JSONOBJECTMAPPER = LoganSquare.mapperFor(OddsMatchSlip.class);

  @Override
  public OddsItems parse(JsonParser jsonParser) throws IOException {
    OddsItems instance = new OddsItems();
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
      // Lets an unknown key whose value is an object or array be passed over in full before the
      // next key is read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OddsItems instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("after".equals(fieldName)) {
      instance.setAfter(jsonParser.getValueAsString(null));
    } else if ("oddsItem".equals(fieldName)) {
      // The nested mapper consumes the whole "oddsItem" object, and a non-object value such as
      // null gives a null slip.
      instance.setOddsMatchSlipItem(COM_TELROZO_CORE_DATA_ODDSMATCHSLIP__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(OddsItems object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAfter() != null) {
      jsonGenerator.writeStringField("after", object.getAfter());
    }
    if (object.getOddsMatchSlipItem() != null) {
      // The key is written first, then the nested mapper writes the value as a complete object,
      // hence true.
      jsonGenerator.writeFieldName("oddsItem");
      COM_TELROZO_CORE_DATA_ODDSMATCHSLIP__JSONOBJECTMAPPER.serialize(object.getOddsMatchSlipItem(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
