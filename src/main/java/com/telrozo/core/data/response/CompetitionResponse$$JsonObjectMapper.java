/*
 * Parses and writes a CompetitionResponse by splitting the work by key. The payload under "c" goes
 * to the content mapper; every other key goes to the BaseResponse mapper, which sets the version.
 * parse owns the object and the key loop, and serialize writes "c" first, then lets the parent
 * append "v" inside the same object.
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
 * Maps CompetitionResponse. Only "c" is handled here; every other key is passed to the
 * BaseResponse mapper.
 */
public final class CompetitionResponse$$JsonObjectMapper extends JsonMapper<CompetitionResponse> {
  /**
   * Shared across instances and looked up once when the class initializes.
   */
  private static final JsonMapper<CompetitionResponse.CompetitionFeedContent> COM_TELROZO_CORE_DATA_RESPONSE_COMPETITIONRESPONSE_COMPETITIONFEEDCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(CompetitionResponse.CompetitionFeedContent.class);
  /**
   * The anonymous ParameterizedType subclass keeps the full generic type, so LoganSquare returns
   * the BaseResponse mapper for this content type rather than one for a raw type.
   */
  private JsonMapper<BaseResponse<CompetitionResponse.CompetitionFeedContent>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseResponse<CompetitionResponse.CompetitionFeedContent>>() {});

  @Override
  public CompetitionResponse parse(JsonParser jsonParser) throws IOException {
    CompetitionResponse instance = new CompetitionResponse();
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
      // For {"v":3,"c":{...}}, "v" goes to the parent and sets version 3. "c" is parsed in full by
      // the content mapper, which stops on the content's closing brace, so the following
      // skipChildren does nothing.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompetitionResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("c".equals(fieldName)) {
      // A JSON null under "c" makes the content mapper return null, leaving content null.
      instance.content = COM_TELROZO_CORE_DATA_RESPONSE_COMPETITIONRESPONSE_COMPETITIONFEEDCONTENT__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CompetitionResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeFieldName("c");
      COM_TELROZO_CORE_DATA_RESPONSE_COMPETITIONRESPONSE_COMPETITIONFEEDCONTENT__JSONOBJECTMAPPER.serialize(object.content, jsonGenerator, true);
    }
    // false tells the parent not to open or close an object, so "v" is written into this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
