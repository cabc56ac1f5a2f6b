/*
 * Converts one rankings section between JSON and RankingSection. parse walks every field of the
 * object, but parseField keeps only title, so all other keys, including nested objects and arrays,
 * are skipped. serialize writes title back only when it is non-null.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one section of the rankings feed.
 */
public final class RankingSection$$JsonObjectMapper extends JsonMapper<RankingSection> {
  @Override
  public RankingSection parse(JsonParser jsonParser) throws IOException {
    RankingSection instance = new RankingSection();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or non-object value yields null rather than an empty section.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key whose value is an object or array, skipChildren jumps to its closing
      // token, so the loop's next nextToken reaches the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RankingSection instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RankingSection object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
