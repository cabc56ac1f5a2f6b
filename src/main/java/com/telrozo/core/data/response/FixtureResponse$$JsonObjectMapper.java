/*
 * Parses and writes FixtureResponse with the same split as the other response mappers. This class
 * handles "c" with the fixture content mapper and passes all other keys to the parent mapper for
 * the version. The content mapper is static, while the parent mapper is looked up per instance
 * through a ParameterizedType so that its type argument is the fixture content.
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
 * Maps FixtureResponse. Only "c" is handled here; every other key is passed to the BaseResponse
 * mapper.
 */
public final class FixtureResponse$$JsonObjectMapper extends JsonMapper<FixtureResponse> {
  private static final JsonMapper<FixtureResponse.FixtureFeedContent> COM_TELROZO_CORE_DATA_RESPONSE_FIXTURERESPONSE_FIXTUREFEEDCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(FixtureResponse.FixtureFeedContent.class);
  private JsonMapper<BaseResponse<FixtureResponse.FixtureFeedContent>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseResponse<FixtureResponse.FixtureFeedContent>>() {});

  @Override
  public FixtureResponse parse(JsonParser jsonParser) throws IOException {
    FixtureResponse instance = new FixtureResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns null for a top-level JSON null or array, so callers must check the result before
      // reading the version or content.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keys other than "c" and "v" fall through to the parent, which ignores them; skipChildren
      // then steps over any nested value they carry.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FixtureResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("c".equals(fieldName)) {
      // The content mapper consumes the whole "c" object and ends on its closing brace.
      instance.content = COM_TELROZO_CORE_DATA_RESPONSE_FIXTURERESPONSE_FIXTUREFEEDCONTENT__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FixtureResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeFieldName("c");
      // true makes the content mapper open and close its own object after the field name.
      COM_TELROZO_CORE_DATA_RESPONSE_FIXTURERESPONSE_FIXTUREFEEDCONTENT__JSONOBJECTMAPPER.serialize(object.content, jsonGenerator, true);
    }
    // Runs after "c", so the version follows the content in the output.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
