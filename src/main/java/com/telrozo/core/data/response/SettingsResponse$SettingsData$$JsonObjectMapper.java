/*
 * Converts the general settings block between JSON and the SettingsData model, reading and writing
 * a fixtureAd flag and a nested useOfficialLogos object. parse checks for an object and loops over
 * its keys; parseField sets the flag directly and delegates the nested object to the OfficialLogos
 * mapper held in a static field.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SettingsResponse$SettingsData$$JsonObjectMapper extends JsonMapper<SettingsResponse.SettingsData> {
  /**
   * Looked up once at class load and shared by parsing and serialising.
   */
  private static final JsonMapper<SettingsResponse.OfficialLogos> CA_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_OFFICIALLOGOS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.OfficialLogos.class);

  @Override
  public SettingsResponse.SettingsData parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.SettingsData instance = new SettingsResponse.SettingsData();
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
      // Unknown keys with object or array values are skipped whole here, so the loop resumes at
      // the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse.SettingsData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fixtureAd".equals(fieldName)) {
      instance.setHasFixtureAd(jsonParser.getValueAsBoolean());
    } else if ("useOfficialLogos".equals(fieldName)) {
      // The JSON key useOfficialLogos sets officialLogos, and fixtureAd above sets hasFixtureAd.
      instance.setOfficialLogos(CA_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_OFFICIALLOGOS__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(SettingsResponse.SettingsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The flag is always written, even when false.
    jsonGenerator.writeBooleanField("fixtureAd", object.isHasFixtureAd());
    if (object.getOfficialLogos() != null) {
      jsonGenerator.writeFieldName("useOfficialLogos");
      CA_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_OFFICIALLOGOS__JSONOBJECTMAPPER.serialize(object.getOfficialLogos(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
