/*
 * Reads and writes the feed content object that sits under the response's "c" key. parse loops
 * over the object's keys, and parseField routes each known key to a setter. Plain strings go
 * through getValueAsString, the two expert-switch objects through the ExpertSwitch mapper, and the
 * "experts" and "questionGroups" arrays element by element through the Expert and QuestionGroup
 * mappers. Unknown keys match no branch and are skipped by parse. serialize writes keys in
 * alphabetical order, leaves out any null property and drops null list elements.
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

public final class AskTheExpertResponse$AskTheExpertFeedContent$$JsonObjectMapper extends JsonMapper<AskTheExpertResponse.AskTheExpertFeedContent> {
  /**
   * The nested mappers are looked up once, when this class initializes, and are shared by every
   * instance of this mapper.
   */
  private static final JsonMapper<AskTheExpertResponse.ExpertSwitch> COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_EXPERTSWITCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(AskTheExpertResponse.ExpertSwitch.class);
  private static final JsonMapper<AskTheExpertResponse.QuestionGroup> COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_QUESTIONGROUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(AskTheExpertResponse.QuestionGroup.class);
  private static final JsonMapper<AskTheExpertResponse.Expert> COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_EXPERT__JSONOBJECTMAPPER = LoganSquare.mapperFor(AskTheExpertResponse.Expert.class);

  public AskTheExpertResponse.AskTheExpertFeedContent parse(JsonParser jsonParser) throws IOException {
    AskTheExpertResponse.AskTheExpertFeedContent instance = new AskTheExpertResponse.AskTheExpertFeedContent();
    // A null current token means the parser has not been advanced yet, as on a fresh parser; one
    // step puts it on the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value so that parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(AskTheExpertResponse.AskTheExpertFeedContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("backgroundColor".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for object or array values, so those
      // leave the property null; numbers and booleans come back as their text.
      instance.setBackgroundColor(jsonParser.getValueAsString(null));
    } else if ("backgroundImage".equals(fieldName)) {
      instance.setBackgroundImage(jsonParser.getValueAsString(null));
    } else if ("bannerImage".equals(fieldName)) {
      instance.setBannerImage(jsonParser.getValueAsString(null));
    } else if ("bannerImageLarge".equals(fieldName)) {
      instance.setBannerImageLarge(jsonParser.getValueAsString(null));
    } else if ("currentExpert".equals(fieldName)) {
      // The same ExpertSwitch mapper serves currentExpert and nextExpert; a value that is not an
      // object gives null.
      instance.setCurrentExpert(COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_EXPERTSWITCH__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("experts".equals(fieldName)) {
      // Only a JSON array builds a list; null or any other value sets expertList to null. An empty
      // array gives an empty list, while a missing key never calls the setter and leaves the field
      // null on a new instance.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AskTheExpertResponse.Expert> collection1 = new ArrayList<AskTheExpertResponse.Expert>();
        // Each nextToken puts the parser on an element's first token, and the Expert mapper
        // consumes through that element's closing brace, so the loop stops on the array's
        // END_ARRAY. An element that is not an object, such as null, is added as a null entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AskTheExpertResponse.Expert item1 = COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_EXPERT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setExpertList(collection1);
      } else {
        instance.setExpertList(null);
      }
    } else if ("meetTheTeamImage".equals(fieldName)) {
      instance.setMeetTheTeamImage(jsonParser.getValueAsString(null));
    } else if ("meetTheTeamText".equals(fieldName)) {
      instance.setMeetTheTeamText(jsonParser.getValueAsString(null));
    } else if ("nextExpert".equals(fieldName)) {
      instance.setNextExpert(COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_EXPERTSWITCH__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("questionGroups".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AskTheExpertResponse.QuestionGroup> collection2 = new ArrayList<AskTheExpertResponse.QuestionGroup>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AskTheExpertResponse.QuestionGroup item2 = COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_QUESTIONGROUP__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.setQuestionGroupList(collection2);
      } else {
        instance.setQuestionGroupList(null);
      }
    } else if ("sponsorColor".equals(fieldName)) {
      instance.setSponsorColor(jsonParser.getValueAsString(null));
    } else if ("titleImage".equals(fieldName)) {
      instance.setTitleImage(jsonParser.getValueAsString(null));
    }
  }

  public void serialize(AskTheExpertResponse.AskTheExpertFeedContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBackgroundColor() != null) {
      jsonGenerator.writeStringField("backgroundColor", object.getBackgroundColor());
    }
    if (object.getBackgroundImage() != null) {
      jsonGenerator.writeStringField("backgroundImage", object.getBackgroundImage());
    }
    if (object.getBannerImage() != null) {
      jsonGenerator.writeStringField("bannerImage", object.getBannerImage());
    }
    if (object.getBannerImageLarge() != null) {
      jsonGenerator.writeStringField("bannerImageLarge", object.getBannerImageLarge());
    }
    if (object.getCurrentExpert() != null) {
      jsonGenerator.writeFieldName("currentExpert");
      COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_EXPERTSWITCH__JSONOBJECTMAPPER.serialize(object.getCurrentExpert(), jsonGenerator, true);
    }
    // A null list writes no key at all, while an empty list writes "experts": []. Null elements
    // are left out, so a list of a, null, b is written as two objects.
    List<AskTheExpertResponse.Expert> lista = object.getExpertList();
    if (lista != null) {
      jsonGenerator.writeFieldName("experts");
      jsonGenerator.writeStartArray();
      for (AskTheExpertResponse.Expert object1 : lista) {
        if (object1 != null) {
          COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_EXPERT__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getMeetTheTeamImage() != null) {
      jsonGenerator.writeStringField("meetTheTeamImage", object.getMeetTheTeamImage());
    }
    if (object.getMeetTheTeamText() != null) {
      jsonGenerator.writeStringField("meetTheTeamText", object.getMeetTheTeamText());
    }
    if (object.getNextExpert() != null) {
      jsonGenerator.writeFieldName("nextExpert");
      COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_EXPERTSWITCH__JSONOBJECTMAPPER.serialize(object.getNextExpert(), jsonGenerator, true);
    }
    List<AskTheExpertResponse.QuestionGroup> lista1 = object.getQuestionGroupList();
    if (lista1 != null) {
      jsonGenerator.writeFieldName("questionGroups");
      jsonGenerator.writeStartArray();
      for (AskTheExpertResponse.QuestionGroup object2 : lista1) {
        if (object2 != null) {
          COM_TELROZO_CORE_DATA_RESPONSE_ASKTHEEXPERTRESPONSE_QUESTIONGROUP__JSONOBJECTMAPPER.serialize(object2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getSponsorColor() != null) {
      jsonGenerator.writeStringField("sponsorColor", object.getSponsorColor());
    }
    if (object.getTitleImage() != null) {
      jsonGenerator.writeStringField("titleImage", object.getTitleImage());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
