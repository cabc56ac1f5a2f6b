/*
 * Converts OddsMatchSlip objects to and from JSON through LoganSquare, using a Jackson streaming
 * parser and generator. parse walks one JSON object key by key and passes each value to
 * parseField, which copies the keys it knows into the slip through its setters and ignores the
 * rest. The "android" and "restrictions" values go to the OddsUrl and Restriction mappers, which
 * read their own nested objects. serialize writes the same keys back and leaves out null fields.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OddsMatchSlip$$JsonObjectMapper extends JsonMapper<OddsMatchSlip> {
	/**
	 * The nested mappers are looked up once and shared by every call.
	 */
	private static final JsonMapper<OddsMatchSlip.OddsUrl> COM_TELROZO_CORE_DATA_ODDSMATCHSLIP_ODDSURL__JSONOBJECTMAPPER = LoganSquare.mapperFor(OddsMatchSlip.OddsUrl.class);
	private static final JsonMapper<OddsMatchSlip.Restriction> COM_TELROZO_CORE_DATA_ODDSMATCHSLIP_RESTRICTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(OddsMatchSlip.Restriction.class);

  @Override
  public OddsMatchSlip parse(JsonParser jsonParser) throws IOException {
    OddsMatchSlip instance = new OddsMatchSlip();
    // A fresh parser has no current token, so one step reaches the first token; a parser already
    // placed on a nested value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, gives null. skipChildren
    // moves past an array's content so the caller's parser stays in step, and does nothing for a
    // scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and parses it. skipChildren then passes
    // over any object or array that parseField left unread, for example an unknown key holding
    // {"x":1}, so the next token is a field name again.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OddsMatchSlip instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly and case-sensitively, and a repeated key overwrites the earlier value.
    // getValueAsString(null) turns a number such as 2.5 into "2.5", and gives null for JSON null,
    // objects or arrays.
    if ("after".equals(fieldName)) {
      instance.setAfter(jsonParser.getValueAsString(null));
    } else if ("color".equals(fieldName)) {
      instance.setColor(jsonParser.getValueAsString(null));
    } else if ("drawOdds".equals(fieldName)) {
      instance.setDrawOdds(jsonParser.getValueAsString(null));
    } else if ("drawOddsTitle".equals(fieldName)) {
      instance.setDrawOddsTitle(jsonParser.getValueAsString(null));
    } else if ("drawOddsURL".equals(fieldName)) {
      instance.setDrawOddsURL(jsonParser.getValueAsString(null));
    } else if ("image".equals(fieldName)) {
      instance.setImage(jsonParser.getValueAsString(null));
    } else if ("imageURL".equals(fieldName)) {
      instance.setImageUrl(jsonParser.getValueAsString(null));
    } else if ("leftOdds".equals(fieldName)) {
      instance.setLeftOdds(jsonParser.getValueAsString(null));
    } else if ("leftOddsTitle".equals(fieldName)) {
      instance.setLeftOddsTitle(jsonParser.getValueAsString(null));
    } else if ("leftOddsURL".equals(fieldName)) {
      instance.setLeftOddsURL(jsonParser.getValueAsString(null));
    } else if ("matchID".equals(fieldName)) {
      // getValueAsLong parses numeric text, so "42" becomes 42, and gives 0 for null or text that
      // is not a number.
      instance.setMatchID(jsonParser.getValueAsLong());
    } else if ("android".equals(fieldName)) {
      // The JSON key "android" fills oddsUrl and "restrictions" fills restrictionRegions; a value
      // that is not an object leaves the field null.
      instance.setOddsUrl(COM_TELROZO_CORE_DATA_ODDSMATCHSLIP_ODDSURL__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("restrictions".equals(fieldName)) {
      instance.setRestrictionRegions(COM_TELROZO_CORE_DATA_ODDSMATCHSLIP_RESTRICTION__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("rightOdds".equals(fieldName)) {
      instance.setRightOdds(jsonParser.getValueAsString(null));
    } else if ("rightOddsTitle".equals(fieldName)) {
      instance.setRightOddsTitle(jsonParser.getValueAsString(null));
    } else if ("rightOddsURL".equals(fieldName)) {
      instance.setRightOddsURL(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("tracking".equals(fieldName)) {
      instance.setTracking(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(OddsMatchSlip object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so a caller can add them to an
    // object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAfter() != null) {
      jsonGenerator.writeStringField("after", object.getAfter());
    }
    if (object.getColor() != null) {
      jsonGenerator.writeStringField("color", object.getColor());
    }
    if (object.getDrawOdds() != null) {
      jsonGenerator.writeStringField("drawOdds", object.getDrawOdds());
    }
    if (object.getDrawOddsTitle() != null) {
      jsonGenerator.writeStringField("drawOddsTitle", object.getDrawOddsTitle());
    }
    if (object.getDrawOddsURL() != null) {
      jsonGenerator.writeStringField("drawOddsURL", object.getDrawOddsURL());
    }
    if (object.getImage() != null) {
      jsonGenerator.writeStringField("image", object.getImage());
    }
    if (object.getImageUrl() != null) {
      jsonGenerator.writeStringField("imageURL", object.getImageUrl());
    }
    if (object.getLeftOdds() != null) {
      jsonGenerator.writeStringField("leftOdds", object.getLeftOdds());
    }
    if (object.getLeftOddsTitle() != null) {
      jsonGenerator.writeStringField("leftOddsTitle", object.getLeftOddsTitle());
    }
    if (object.getLeftOddsURL() != null) {
      jsonGenerator.writeStringField("leftOddsURL", object.getLeftOddsURL());
    }
    // matchID is a primitive and is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("matchID", object.getMatchID());
    if (object.getOddsUrl() != null) {
      jsonGenerator.writeFieldName("android");
      // The nested mapper writes its own braces, because only the field name has been written
      // here.
      COM_TELROZO_CORE_DATA_ODDSMATCHSLIP_ODDSURL__JSONOBJECTMAPPER.serialize(object.getOddsUrl(), jsonGenerator, true);
    }
    if (object.getRestrictionRegions() != null) {
      jsonGenerator.writeFieldName("restrictions");
      COM_TELROZO_CORE_DATA_ODDSMATCHSLIP_RESTRICTION__JSONOBJECTMAPPER.serialize(object.getRestrictionRegions(), jsonGenerator, true);
    }
    if (object.getRightOdds() != null) {
      jsonGenerator.writeStringField("rightOdds", object.getRightOdds());
    }
    if (object.getRightOddsTitle() != null) {
      jsonGenerator.writeStringField("rightOddsTitle", object.getRightOddsTitle());
    }
    if (object.getRightOddsURL() != null) {
      jsonGenerator.writeStringField("rightOddsURL", object.getRightOddsURL());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getTracking() != null) {
      jsonGenerator.writeStringField("tracking", object.getTracking());
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
