/*
 * Converts a prompt, including its list of pages, between JSON and the Prompt object. parse checks
 * for an opening brace, then sends each field to parseField, which reads scalars directly and
 * hands each element of "pages" to the shared PromptPage mapper. serialize walks the same fields
 * in the other direction and calls that mapper for every page.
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
 * Maps one prompt. "promptID" fills id; isPending is not part of the JSON and keeps its value.
 */
public final class SettingsResponse$Prompt$$JsonObjectMapper extends JsonMapper<SettingsResponse.Prompt> {
  /**
   * The page mapper is looked up once when this class loads and is reused for every prompt and
   * every page.
   */
  private static final JsonMapper<SettingsResponse.PromptPage> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PROMPTPAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.PromptPage.class);

  @Override
  public SettingsResponse.Prompt parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.Prompt instance = new SettingsResponse.Prompt();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn moves to a field name, steps onto its value, lets parseField read it, then skips
    // any nested value left unread so unknown keys cannot throw the loop off.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse.Prompt instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("promptID".equals(fieldName)) {
      // A JSON null or a non-numeric value here gives 0 rather than leaving id untouched.
      instance.id = jsonParser.getValueAsInt();
    } else if ("maximumVersion".equals(fieldName)) {
      instance.maximumVersion = jsonParser.getValueAsString(null);
    } else if ("maybeLaterThreshold".equals(fieldName)) {
      instance.maybeLaterThreshold = jsonParser.getValueAsInt();
    } else if ("minimumVersion".equals(fieldName)) {
      instance.minimumVersion = jsonParser.getValueAsString(null);
    } else if ("pages".equals(fieldName)) {
      // A non-array value, JSON null included, sets the pages to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SettingsResponse.PromptPage> collection1 = new ArrayList<SettingsResponse.PromptPage>();
        // Each nextToken moves onto the start of one element, and the page mapper leaves the
        // parser on that element's closing brace. A null element parses as null and is still
        // added, so [{...}, null] gives a list of two.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SettingsResponse.PromptPage value1 = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PROMPTPAGE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.pages = collection1;
      } else {
        instance.pages = null;
      }
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SettingsResponse.Prompt object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    // promptID and maybeLaterThreshold are always written, so a prompt parsed without them still
    // comes out with both keys, holding whatever the ints contain.
    jsonGenerator.writeNumberField("promptID", object.id);
    if (object.maximumVersion != null) {
      jsonGenerator.writeStringField("maximumVersion", object.maximumVersion);
    }
    jsonGenerator.writeNumberField("maybeLaterThreshold", object.maybeLaterThreshold);
    if (object.minimumVersion != null) {
      jsonGenerator.writeStringField("minimumVersion", object.minimumVersion);
    }
    List<SettingsResponse.PromptPage> lslist2 = object.pages;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("pages");
      jsonGenerator.writeStartArray();
      for (SettingsResponse.PromptPage element2 : lslist2) {
        // Null pages are dropped here, so the two-element list from the example above is written
        // as a one-element array.
        if (element2 != null) {
          COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PROMPTPAGE__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
