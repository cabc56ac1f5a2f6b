/*
 * Converts NewsFindResponse to and from JSON with LoganSquare over a Jackson streaming parser.
 * parse walks the top-level object key by key and hands each value to parseField. parseField reads
 * "c" with the NewsFeedContent mapper and leaves every other key to the BaseResponse mapper.
 * serialize writes "c" first and then lets the parent add its fields into the same object.
 */
package com.telrozo.core.retrofit;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.NewsResponse;

import java.io.IOException;

/**
 * Maps NewsFindResponse. Only "c" is handled here; every other key is passed to the BaseResponse
 * mapper.
 */
public final class NewsFindResponse$$JsonObjectMapper extends JsonMapper<NewsFindResponse> {
  private static final JsonMapper<NewsResponse.NewsFeedContent> COM_TELROZO_CORE_DATA_RESPONSE_NEWSRESPONSE_NEWSFEEDCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsResponse.NewsFeedContent.class);
  /**
   * Looked up with a ParameterizedType so the parent mapper knows the content type argument of
   * BaseResponse.
   */
  private JsonMapper<BaseResponse<NewsResponse.NewsFeedContent>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseResponse<NewsResponse.NewsFeedContent>>() {});

  @Override
  public NewsFindResponse parse(JsonParser jsonParser) throws IOException {
    NewsFindResponse instance = new NewsFindResponse();
    // A parser that has not been advanced yet is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as JSON null or an array, is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever part of the current value parseField left unread, so the next nextToken
      // lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewsFindResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("c".equals(fieldName)) {
      instance.content = COM_TELROZO_CORE_DATA_RESPONSE_NEWSRESPONSE_NEWSFEEDCONTENT__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NewsFindResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeFieldName("c");
      COM_TELROZO_CORE_DATA_RESPONSE_NEWSRESPONSE_NEWSFEEDCONTENT__JSONOBJECTMAPPER.serialize(object.content, jsonGenerator, true);
    }
    // With writeStartAndEnd false, the parent writes its fields into this object instead of
    // opening one of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
