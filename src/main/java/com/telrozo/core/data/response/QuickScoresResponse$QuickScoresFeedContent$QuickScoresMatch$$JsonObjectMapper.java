/*
 * Reads and writes one quick score entry: parse fills id and quickScore from "id" and "qs", the
 * latter through the Match.Qs mapper, and serialize writes back whichever of the two is not null
 * inside one object.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.telrozo.core.data.Match;

import java.io.IOException;

/**
 * Maps one match score: "id" and the "qs" object. Other keys, such as the "type" of a socket
 * message, are skipped.
 */
public final class QuickScoresResponse$QuickScoresFeedContent$QuickScoresMatch$$JsonObjectMapper extends JsonMapper<QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch> {
  private static final JsonMapper<Match.Qs> COM_TELROZO_CORE_DATA_MATCH_QS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Match.Qs.class);

  @Override
  public QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch parse(JsonParser jsonParser) throws IOException {
    QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch instance = new QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch();
    // Advances only a parser that has not started, so the same parse works at top level and on an
    // array element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A null element in the matches array ends here and comes back as null.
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
  public void parseField(QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // Any scalar id becomes text, e.g. 123 gives "123"; an object or array as id gives null.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("qs".equals(fieldName)) {
      // The Qs mapper reads up to the closing brace of "qs", leaving nothing for skipChildren in
      // parse.
      instance.quickScore = COM_TELROZO_CORE_DATA_MATCH_QS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so an entry without a score writes only its id.
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.quickScore != null) {
      jsonGenerator.writeFieldName("qs");
      COM_TELROZO_CORE_DATA_MATCH_QS__JSONOBJECTMAPPER.serialize(object.quickScore, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
