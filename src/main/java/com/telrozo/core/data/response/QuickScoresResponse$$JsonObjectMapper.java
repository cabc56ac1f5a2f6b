/*
 * Streams a QuickScoresResponse in and out of JSON with Jackson. parse reads one object, sending
 * "c" to the QuickScoresFeedContent mapper and every other key to the BaseResponse mapper, which
 * fills its own fields on this same instance; serialize mirrors that order.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps QuickScoresResponse. Only "c" is handled here; every other key is passed to the
 * BaseResponse mapper.
 */
public final class QuickScoresResponse$$JsonObjectMapper extends JsonMapper<QuickScoresResponse> {
  /**
   * Static, so the content mapper is fetched from LoganSquare once when the class loads and shared
   * by every call.
   */
  private static final JsonMapper<QuickScoresResponse.QuickScoresFeedContent> COM_TELROZO_CORE_DATA_RESPONSE_QUICKSCORESRESPONSE_QUICKSCORESFEEDCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(QuickScoresResponse.QuickScoresFeedContent.class);
  private JsonMapper<BaseResponse<QuickScoresResponse.QuickScoresFeedContent>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseResponse<QuickScoresResponse.QuickScoresFeedContent>>() {});

  @Override
  public QuickScoresResponse parse(JsonParser jsonParser) throws IOException {
    QuickScoresResponse instance = new QuickScoresResponse();
    // Only a parser that has not yet read a token is advanced; one already on a value, as when
    // this mapper is nested, stays put.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object is skipped whole and yields null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed for keys neither mapper reads: their nested value is skipped whole so the loop
      // resumes at the next key of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(QuickScoresResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("c".equals(fieldName)) {
      instance.content = COM_TELROZO_CORE_DATA_RESPONSE_QUICKSCORESRESPONSE_QUICKSCORESFEEDCONTENT__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(QuickScoresResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeFieldName("c");
      // true makes the content mapper write its own braces, since its value is a nested object.
      COM_TELROZO_CORE_DATA_RESPONSE_QUICKSCORESRESPONSE_QUICKSCORESFEEDCONTENT__JSONOBJECTMAPPER.serialize(object.content, jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
