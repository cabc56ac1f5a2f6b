/*
 * Maps one expert object to and from JSON. parse steps through the object's keys. parseField
 * stores the string keys with getValueAsString and reads "expertID" as an int unless it is JSON
 * null. serialize writes back only the non-null properties, with expertID as a number. The
 * feed-content mapper calls parse once per element of its "experts" array.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AskTheExpertResponse$Expert$$JsonObjectMapper extends JsonMapper<AskTheExpertResponse.Expert> {
  public AskTheExpertResponse.Expert parse(JsonParser jsonParser) throws IOException {
    AskTheExpertResponse.Expert instance = new AskTheExpertResponse.Expert();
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
      // skipChildren does nothing on a scalar; it matters only when a value is an object or array
      // that no branch consumed, such as the value of an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(AskTheExpertResponse.Expert instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bio".equals(fieldName)) {
      instance.setBio(jsonParser.getValueAsString(null));
    } else if ("expertID".equals(fieldName)) {
      // The VALUE_NULL check keeps JSON null as a null Integer; without it getValueAsInt would
      // turn null into 0. A string such as "12" is converted to 12, and text that is not a number
      // gives 0.
      instance.setExpertID(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("image".equals(fieldName)) {
      instance.setImage(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("stats".equals(fieldName)) {
      instance.setStats(jsonParser.getValueAsString(null));
    } else if ("twitter".equals(fieldName)) {
      instance.setTwitter(jsonParser.getValueAsString(null));
    } else if ("twitterURL".equals(fieldName)) {
      instance.setTwitterUrl(jsonParser.getValueAsString(null));
    }
  }

  public void serialize(AskTheExpertResponse.Expert object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBio() != null) {
      jsonGenerator.writeStringField("bio", object.getBio());
    }
    if (object.getExpertID() != null) {
      jsonGenerator.writeNumberField("expertID", object.getExpertID());
    }
    if (object.getImage() != null) {
      jsonGenerator.writeStringField("image", object.getImage());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getStats() != null) {
      jsonGenerator.writeStringField("stats", object.getStats());
    }
    if (object.getTwitter() != null) {
      jsonGenerator.writeStringField("twitter", object.getTwitter());
    }
    if (object.getTwitterUrl() != null) {
      jsonGenerator.writeStringField("twitterURL", object.getTwitterUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
