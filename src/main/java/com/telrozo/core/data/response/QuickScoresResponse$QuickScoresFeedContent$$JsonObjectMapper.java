/*
 * Turns the quick scores content object into a QuickScoresFeedContent and back. parse loops over
 * the keys and parseField fills the round map, the two refresh periods, the match list and two
 * nested objects, the last three through their own mappers; keys it does not know are skipped
 * whole. serialize writes the same keys in a fixed order, omitting null references but always
 * writing both periods.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps the quick scores content. Missing refresh periods read as 0.
 */
public final class QuickScoresResponse$QuickScoresFeedContent$$JsonObjectMapper extends JsonMapper<QuickScoresResponse.QuickScoresFeedContent> {
  /**
   * The three nested mappers are fetched once when the class loads and shared by every call.
   */
  private static final JsonMapper<QuickScoresResponse.QuickScoresFeedContent.FeedVersion> COM_TELROZO_CORE_DATA_RESPONSE_QUICKSCORESRESPONSE_QUICKSCORESFEEDCONTENT_FEEDVERSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(QuickScoresResponse.QuickScoresFeedContent.FeedVersion.class);
  private static final JsonMapper<QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch> COM_TELROZO_CORE_DATA_RESPONSE_QUICKSCORESRESPONSE_QUICKSCORESFEEDCONTENT_QUICKSCORESMATCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch.class);
  private static final JsonMapper<QuickScoresResponse.QuickScoresFeedContent.SocketsConfig> COM_TELROZO_CORE_DATA_RESPONSE_QUICKSCORESRESPONSE_QUICKSCORESFEEDCONTENT_SOCKETSCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(QuickScoresResponse.QuickScoresFeedContent.SocketsConfig.class);

  @Override
  public QuickScoresResponse.QuickScoresFeedContent parse(JsonParser jsonParser) throws IOException {
    QuickScoresResponse.QuickScoresFeedContent instance = new QuickScoresResponse.QuickScoresFeedContent();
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
  public void parseField(QuickScoresResponse.QuickScoresFeedContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("currentRounds".equals(fieldName)) {
      // A non-object value sets the map to null; scalar values are stored as their text.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside the map the current token is a field name, so getText gives the key, e.g. "7"
          // for {"7": 3}, and the value 3 is then stored as "3".
          String key1 = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null is kept as a null entry, so the key still appears in the map.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map1.put(key1, null);
          } else {
            map1.put(key1, jsonParser.getValueAsString(null));
          }
        }
        instance.currentRounds = map1;
      } else {
        instance.currentRounds = null;
      }
    } else if ("feedVersion".equals(fieldName)) {
      instance.feedVersion = COM_TELROZO_CORE_DATA_RESPONSE_QUICKSCORESRESPONSE_QUICKSCORESFEEDCONTENT_FEEDVERSION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("liveRefreshPeriod".equals(fieldName)) {
      // getValueAsInt coerces: the string "30" gives 30, 30.9 gives 30, and null or text that is
      // not a number gives 0.
      instance.liveRefreshPeriod = jsonParser.getValueAsInt();
    } else if ("matches".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch> collection2 = new ArrayList<QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch>();
        // A JSON null element parses to null and is still added, so the list size matches the
        // array length.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch value2 = COM_TELROZO_CORE_DATA_RESPONSE_QUICKSCORESRESPONSE_QUICKSCORESFEEDCONTENT_QUICKSCORESMATCH__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(value2);
        }
        instance.matchList = collection2;
      } else {
        instance.matchList = null;
      }
    } else if ("quickScoreRefreshPeriod".equals(fieldName)) {
      instance.quickScoreRefreshPeriod = jsonParser.getValueAsInt();
    } else if ("socketsConfig".equals(fieldName)) {
      // Object values like this one are read up to their closing brace, leaving nothing for the
      // skipChildren call in parse.
      instance.socketsConfig = COM_TELROZO_CORE_DATA_RESPONSE_QUICKSCORESRESPONSE_QUICKSCORESFEEDCONTENT_SOCKETSCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(QuickScoresResponse.QuickScoresFeedContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, String> lsmap3 = object.currentRounds;
    // A null map writes no key; an empty map writes "currentRounds": {}.
    if (lsmap3 != null) {
      jsonGenerator.writeFieldName("currentRounds");
      jsonGenerator.writeStartObject();
      // Entries come out in HashMap order, so a parsed and rewritten map need not keep the feed's
      // key order.
      for (Map.Entry<String, String> entry3 : lsmap3.entrySet()) {
        jsonGenerator.writeFieldName(entry3.getKey());
        if (entry3.getValue() == null) {
          jsonGenerator.writeNull();
        } else {
          // Values were read as text, so they are written back as strings: a parsed 3 comes out as
          // "3".
          jsonGenerator.writeString(entry3.getValue());
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.feedVersion != null) {
      jsonGenerator.writeFieldName("feedVersion");
      COM_TELROZO_CORE_DATA_RESPONSE_QUICKSCORESRESPONSE_QUICKSCORESFEEDCONTENT_FEEDVERSION__JSONOBJECTMAPPER.serialize(object.feedVersion, jsonGenerator, true);
    }
    // Primitives have no null, so both refresh periods are always written, as 0 when the feed
    // lacked them.
    jsonGenerator.writeNumberField("liveRefreshPeriod", object.liveRefreshPeriod);
    List<QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch> lslist4 = object.matchList;
    if (lslist4 != null) {
      jsonGenerator.writeFieldName("matches");
      jsonGenerator.writeStartArray();
      for (QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch element4 : lslist4) {
        // Null matches kept by parse are left out here, so the written array can be shorter than
        // the parsed one.
        if (element4 != null) {
          COM_TELROZO_CORE_DATA_RESPONSE_QUICKSCORESRESPONSE_QUICKSCORESFEEDCONTENT_QUICKSCORESMATCH__JSONOBJECTMAPPER.serialize(element4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("quickScoreRefreshPeriod", object.quickScoreRefreshPeriod);
    if (object.socketsConfig != null) {
      jsonGenerator.writeFieldName("socketsConfig");
      COM_TELROZO_CORE_DATA_RESPONSE_QUICKSCORESRESPONSE_QUICKSCORESFEEDCONTENT_SOCKETSCONFIG__JSONOBJECTMAPPER.serialize(object.socketsConfig, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
