/*
 * Converts the prompts block between JSON and PromptWrapper: the JSON key "android" holds an array
 * of prompts that becomes the prompts list. parse walks the top-level fields, parseField builds
 * the list by handing each element to the shared Prompt mapper, and serialize writes the list back
 * under the same key through that mapper.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps the "prompts" block; only the "android" list is read.
 */
public final class SettingsResponse$PromptWrapper$$JsonObjectMapper extends JsonMapper<SettingsResponse.PromptWrapper> {
  /**
   * Looked up once at class load; the Prompt mapper in turn uses its own page mapper for each
   * prompt's pages.
   */
  private static final JsonMapper<SettingsResponse.Prompt> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PROMPT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.Prompt.class);

  @Override
  public SettingsResponse.PromptWrapper parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.PromptWrapper instance = new SettingsResponse.PromptWrapper();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse.PromptWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("android".equals(fieldName)) {
      // Anything other than an array, JSON null or a lone object included, sets prompts to null
      // rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SettingsResponse.Prompt> collection1 = new ArrayList<SettingsResponse.Prompt>();
        // Each element is parsed by the Prompt mapper, which leaves the parser on that element's
        // last token; a non-object element adds null to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SettingsResponse.Prompt value1 = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PROMPT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.prompts = collection1;
      } else {
        instance.prompts = null;
      }
    }
  }

  @Override
  public void serialize(SettingsResponse.PromptWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SettingsResponse.Prompt> lslist2 = object.prompts;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("android");
      jsonGenerator.writeStartArray();
      for (SettingsResponse.Prompt element2 : lslist2) {
        // Null entries are skipped on write, so a list [p, null] comes out as a one-element array.
        if (element2 != null) {
          COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PROMPT__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
