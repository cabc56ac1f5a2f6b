/*
 * Converts NewsResponse2 to and from JSON with Jackson's streaming parser and generator. parse
 * walks one JSON object key by key and hands each value to parseField. parseField reads "c"
 * through the NewsFeedContent mapper and passes every other key to the BaseResponse mapper, so
 * inherited fields come from the same object. serialize writes "c" and then the inherited fields
 * into that one object.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class NewsResponse2$$JsonObjectMapper extends JsonMapper<NewsResponse2> {
  private static final JsonMapper<NewsResponse2.NewsFeedContent> COM_TELROZO_CORE_DATA_RESPONSE_NEWSRESPONSE2_NEWSFEEDCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsResponse2.NewsFeedContent.class);
  private JsonMapper<BaseResponse<NewsResponse2.NewsFeedContent>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseResponse<NewsResponse2.NewsFeedContent>>() {});

  @Override
  public NewsResponse2 parse(JsonParser jsonParser) throws IOException {
    NewsResponse2 object = new NewsResponse2();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, yields null, and the value
    // is skipped so the parser stays aligned.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // skipChildren only moves when the current token opens an object or array, so it discards a
      // nested value parseField left unread and does nothing after one it fully consumed.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(NewsResponse2 object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("c".equals(fieldName)) {
      object.content = COM_TELROZO_CORE_DATA_RESPONSE_NEWSRESPONSE2_NEWSFEEDCONTENT__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NewsResponse2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getContent() != null) {
      jsonGenerator.writeFieldName("c");
      COM_TELROZO_CORE_DATA_RESPONSE_NEWSRESPONSE2_NEWSFEEDCONTENT__JSONOBJECTMAPPER.serialize(object.getContent(), jsonGenerator, true);
    }
    // Passing false stops the parent mapper from opening a second object, so its fields land
    // beside "c".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
