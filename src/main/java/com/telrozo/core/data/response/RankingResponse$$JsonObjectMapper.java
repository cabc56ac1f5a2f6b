/*
 * Reads and writes RankingResponse JSON objects. parse walks the fields of one object and hands
 * each name and value to parseField. parseField maps "c" through the shared RankingFeedContent
 * mapper and passes every other name to the mapper for BaseResponse<RankingFeedContent>. serialize
 * writes "c" first and then lets the parent mapper append its own fields into the same object.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RankingResponse$$JsonObjectMapper extends JsonMapper<RankingResponse> {
  private static final JsonMapper<RankingResponse.RankingFeedContent> COM_TELROZO_CORE_DATA_RESPONSE_RANKINGRESPONSE_RANKINGFEEDCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(RankingResponse.RankingFeedContent.class);
  /**
   * The empty anonymous subclass keeps the full generic type, so the library can return the mapper
   * for BaseResponse parameterized with RankingFeedContent rather than a raw one.
   */
  private JsonMapper<BaseResponse<RankingResponse.RankingFeedContent>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseResponse<RankingResponse.RankingFeedContent>>() {
  });

  public RankingResponse parse(JsonParser jsonParser) throws IOException {
    RankingResponse instance = new RankingResponse();
    // A parser that has not been advanced yet has no current token, so it is stepped onto the
    // first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and yields
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of an object or array it did not consume, for
      // instance under an unknown name, this skips that value so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(RankingResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("c".equals(fieldName)) {
      instance.content = COM_TELROZO_CORE_DATA_RESPONSE_RANKINGRESPONSE_RANKINGFEEDCONTENT__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(RankingResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getContent() != null) {
      jsonGenerator.writeFieldName("c");
      COM_TELROZO_CORE_DATA_RESPONSE_RANKINGRESPONSE_RANKINGFEEDCONTENT__JSONOBJECTMAPPER.serialize(object.getContent(), jsonGenerator, true);
    }

    // Passing false stops the parent from opening its own object, so its fields land inside the
    // one opened here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
