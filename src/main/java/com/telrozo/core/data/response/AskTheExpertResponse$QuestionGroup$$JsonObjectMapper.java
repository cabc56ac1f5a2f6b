/*
 * Maps a question group, whose JSON "name" key may carry either a number or a string. parseField
 * checks the token type before "name" is matched a second time. A non-string "name" goes to
 * expertId in the first branch, and a string "name" falls past the "questions" branch to the last
 * one, where it becomes the title. The "questions" array is read element by element through the
 * Question mapper. serialize writes expertId as a numeric "name", then the questions, then title
 * as a string "name".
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

public final class AskTheExpertResponse$QuestionGroup$$JsonObjectMapper extends JsonMapper<AskTheExpertResponse.QuestionGroup> {
  private static final JsonMapper<AskTheExpertResponse.Question> COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_QUESTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(AskTheExpertResponse.Question.class);

  public AskTheExpertResponse.QuestionGroup parse(JsonParser jsonParser) throws IOException {
    AskTheExpertResponse.QuestionGroup instance = new AskTheExpertResponse.QuestionGroup();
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

  public void parseField(AskTheExpertResponse.QuestionGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The token check must stay in this first branch: without it a string name would be read by
    // getValueAsInt and never reach the title branch. An object or array under "name" also lands
    // here, and getValueAsInt gives 0 for it.
    if ("name".equals(fieldName) && jsonParser.getCurrentToken() != JsonToken.VALUE_STRING) {
      // JSON null leaves expertId null. A number is the expert's id; text is the group's title,
      // taken by the last branch.
      instance.setExpertId(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("questions".equals(fieldName)) {
      // Anything other than an array, including JSON null, sets questions to null; [] gives an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AskTheExpertResponse.Question> collection1 = new ArrayList<AskTheExpertResponse.Question>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AskTheExpertResponse.Question item1 = COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_QUESTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setQuestions(collection1);
      } else {
        instance.setQuestions(null);
      }
    } else if ("name".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  public void serialize(AskTheExpertResponse.QuestionGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each property is written only when non-null, so a group parsed from a string name writes
    // back only the string, and one parsed from a number writes back only the number.
    if (object.getExpertId() != null) {
      jsonGenerator.writeNumberField("name", object.getExpertId());
    }
    List<AskTheExpertResponse.Question> lista = object.getQuestions();
    if (lista != null) {
      jsonGenerator.writeFieldName("questions");
      jsonGenerator.writeStartArray();
      for (AskTheExpertResponse.Question object1 : lista) {
        if (object1 != null) {
          COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_QUESTION__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("name", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
