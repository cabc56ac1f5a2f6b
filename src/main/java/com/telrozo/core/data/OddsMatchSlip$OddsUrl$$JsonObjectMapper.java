/*
 * Converts the OddsUrl object under the "android" key to and from JSON, with the same parse,
 * parseField and serialize steps as the slip mapper. parse returns null unless the parser is on an
 * object's opening brace or just before it. Only the three URL keys are copied, each through
 * getValueAsString(null), so numbers become text and JSON null, objects or arrays become null.
 * serialize writes each non-null URL, and writes the braces only when writeStartAndEnd is true.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OddsMatchSlip$OddsUrl$$JsonObjectMapper extends JsonMapper<OddsMatchSlip.OddsUrl> {
  @Override
  public OddsMatchSlip.OddsUrl parse(JsonParser jsonParser) throws IOException {
    OddsMatchSlip.OddsUrl instance = new OddsMatchSlip.OddsUrl();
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
      // Skips an object or array value left unread, such as an unknown nested key, so the loop
      // keeps landing on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OddsMatchSlip.OddsUrl instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("drawOddsURL".equals(fieldName)) {
      instance.setDrawOddsURL(jsonParser.getValueAsString(null));
    } else if ("leftOddsURL".equals(fieldName)) {
      instance.setLeftOddsURL(jsonParser.getValueAsString(null));
    } else if ("rightOddsURL".equals(fieldName)) {
      instance.setRightOddsURL(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(OddsMatchSlip.OddsUrl object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDrawOddsURL() != null) {
      jsonGenerator.writeStringField("drawOddsURL", object.getDrawOddsURL());
    }
    if (object.getLeftOddsURL() != null) {
      jsonGenerator.writeStringField("leftOddsURL", object.getLeftOddsURL());
    }
    if (object.getRightOddsURL() != null) {
      jsonGenerator.writeStringField("rightOddsURL", object.getRightOddsURL());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
