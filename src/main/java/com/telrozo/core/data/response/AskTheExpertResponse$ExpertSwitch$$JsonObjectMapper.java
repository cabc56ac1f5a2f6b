/*
 * Maps the expert-switch object that the feed content uses for both the current and the next
 * expert. parse iterates over the keys, and parseField reads the heading, name and switch-over
 * date as strings and the id as an Integer, leaving the id null on JSON null. serialize emits only
 * non-null properties. switchOverDate is kept as raw text, and no date parsing happens here.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AskTheExpertResponse$ExpertSwitch$$JsonObjectMapper extends JsonMapper<AskTheExpertResponse.ExpertSwitch> {
  public AskTheExpertResponse.ExpertSwitch parse(JsonParser jsonParser) throws IOException {
    AskTheExpertResponse.ExpertSwitch instance = new AskTheExpertResponse.ExpertSwitch();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null "currentExpert" or "nextExpert" value arrives here as a non-object token and returns
    // null, which the caller stores as is.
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

  public void parseField(AskTheExpertResponse.ExpertSwitch instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("expertHeading".equals(fieldName)) {
      instance.setExpertHeading(jsonParser.getValueAsString(null));
    } else if ("expertID".equals(fieldName)) {
      instance.setExpertID(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("expertName".equals(fieldName)) {
      instance.setExpertName(jsonParser.getValueAsString(null));
    } else if ("switchOverDate".equals(fieldName)) {
      instance.setSwitchOverDate(jsonParser.getValueAsString(null));
    }
  }

  public void serialize(AskTheExpertResponse.ExpertSwitch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getExpertHeading() != null) {
      jsonGenerator.writeStringField("expertHeading", object.getExpertHeading());
    }
    if (object.getExpertID() != null) {
      // writeNumberField takes an int here, so the Integer is unboxed; the null check above keeps
      // that unboxing from throwing.
      jsonGenerator.writeNumberField("expertID", object.getExpertID());
    }
    if (object.getExpertName() != null) {
      jsonGenerator.writeStringField("expertName", object.getExpertName());
    }
    if (object.getSwitchOverDate() != null) {
      jsonGenerator.writeStringField("switchOverDate", object.getSwitchOverDate());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
