/*
 * Converts the top-level response between JSON and AskTheExpertResponse through LoganSquare's
 * streaming JsonMapper contract. parse walks one JSON object key by key and hands each key to
 * parseField. parseField fills content from the "c" key through the feed-content mapper and passes
 * every other key to the mapper for the generic base response, so inherited fields are read there.
 * serialize writes "c" first, then lets the base mapper add its fields inside the same object by
 * passing false for writeStartAndEnd.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AskTheExpertResponse$$JsonObjectMapper extends JsonMapper<AskTheExpertResponse> {
  private static final JsonMapper<AskTheExpertResponse.AskTheExpertFeedContent> COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_ASKTHEEXPERTFEEDCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(AskTheExpertResponse.AskTheExpertFeedContent.class);

  /**
   * Built through a ParameterizedType so LoganSquare resolves the BaseResponse mapper for the
   * feed-content type argument; parseField and serialize both defer to it.
   */
  private JsonMapper<BaseResponse<AskTheExpertResponse.AskTheExpertFeedContent>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseResponse<AskTheExpertResponse.AskTheExpertFeedContent>>() {});

  public AskTheExpertResponse parse(JsonParser jsonParser) throws IOException {
    AskTheExpertResponse instance = new AskTheExpertResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, is skipped whole and gives null rather
    // than an empty instance.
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

  public void parseField(AskTheExpertResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("c".equals(fieldName)) {
      instance.content = COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_ASKTHEEXPERTFEEDCONTENT__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(AskTheExpertResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getContent() != null) {
      jsonGenerator.writeFieldName("c");
      COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_ASKTHEEXPERTFEEDCONTENT__JSONOBJECTMAPPER.serialize(object.getContent(), jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
