/*
 * Turns a JSON settings feed object into a SettingsFeedContent and writes one back out, handing
 * each nested object or array element to the mapper for its own type. parse walks the object's
 * keys and passes each value to parseField, which picks the setter by key. serialize writes the
 * non-null properties back under the same keys. The nested mappers sit in static final fields and
 * parse uses only locals, so this mapper holds no state between calls and one instance can serve
 * any number of parses.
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
 * Reads and writes the settings feed object. Keys are matched exactly and case-sensitively, and
 * several differ from the property they fill: "telrozoApps", "faqsURL", "newsProviders",
 * "prompts" and "settings". Change a key here and in serialize together, or written output will
 * not read back.
 */
public final class SettingsResponse$SettingsFeedContent$$JsonObjectMapper extends JsonMapper<SettingsResponse.SettingsFeedContent> {
  /**
   * Each nested mapper is fetched from LoganSquare once, when this class is initialised, and
   * parseField and serialize use the same instance for a type, so reading and writing that type
   * always go through one mapper.
   */
  private static final JsonMapper<SettingsResponse.NewsProvider> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_NEWSPROVIDER__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.NewsProvider.class);
  private static final JsonMapper<SettingsResponse.PushNotifications> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PUSHNOTIFICATIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.PushNotifications.class);
  private static final JsonMapper<SettingsResponse.AppDataWrapper> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_APPDATAWRAPPER__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.AppDataWrapper.class);
  private static final JsonMapper<SettingsResponse.RemoteTabNavigationItem> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_REMOTETABNAVIGATIONITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.RemoteTabNavigationItem.class);
  private static final JsonMapper<SettingsResponse.Advertising> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_ADVERTISING__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.Advertising.class);
  private static final JsonMapper<SettingsResponse.Favouriting> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_FAVOURITING__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.Favouriting.class);
  private static final JsonMapper<SettingsResponse.PromptWrapper> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PROMPTWRAPPER__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.PromptWrapper.class);
  private static final JsonMapper<SettingsResponse.Sponsorship> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_SPONSORSHIP__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.Sponsorship.class);
  private static final JsonMapper<SettingsResponse.FixtureNotification> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_FIXTURENOTIFICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.FixtureNotification.class);
  private static final JsonMapper<SettingsResponse.SettingsData> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_SETTINGSDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.SettingsData.class);

  @Override
  public SettingsResponse.SettingsFeedContent parse(JsonParser jsonParser) throws IOException {
    SettingsResponse.SettingsFeedContent instance = new SettingsResponse.SettingsFeedContent();
    // A parser that has not been read yet has no current token, so stepping once lets this method
    // accept both a fresh parser and one a caller, such as a list loop, has already placed on the
    // object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object start gives null. skipChildren passes over a whole array so the
    // caller's parser stays in step, and it does nothing for a scalar or JSON null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser may still sit on the start of a value that no branch consumed,
      // such as an unknown key holding an object, and skipChildren jumps to its end. For
      // {"x":{"a":1},"faqsURL":"u"}, "x" is skipped whole and faqsURL is read next. When a branch
      // did consume a nested value, the parser is already on its end token and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SettingsResponse.SettingsFeedContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed fall through and are ignored. A key given twice calls its setter twice, so
    // the later value wins.
    if ("advertising".equals(fieldName)) {
      // A single nested object goes straight to its mapper, which leaves the parser on the
      // object's closing brace, or returns null for a non-object value and so clears the property.
      instance.setAdvertising(COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_ADVERTISING__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("telrozoApps".equals(fieldName)) {
      instance.setAppDataWrapper(COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_APPDATAWRAPPER__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("faqsURL".equals(fieldName)) {
      // getValueAsString turns a number or boolean into its text and gives null for JSON null, an
      // object or an array, so "faqsURL": 7 stores "7".
      instance.setFaqUrl(jsonParser.getValueAsString(null));
    } else if ("favouriting".equals(fieldName)) {
      // Only an array fills the list. Any other value, JSON null included, sets it to null, and
      // the outer skipChildren then steps past an object value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SettingsResponse.Favouriting> collection1 = new ArrayList<SettingsResponse.Favouriting>();
        // Each element goes to the Favouriting mapper, which returns null for a non-object
        // element, so [{...}, 5] yields a two-element list whose second entry is null. An empty
        // array gives an empty list, not null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SettingsResponse.Favouriting toStringType1 = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_FAVOURITING__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(toStringType1);
        }
        instance.setFavouriting(collection1);
      } else {
        instance.setFavouriting((List<SettingsResponse.Favouriting>) null);
      }
    } else if ("fixtureNotification".equals(fieldName)) {
      instance.setFixtureNotification(COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_FIXTURENOTIFICATION__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("newsProviders".equals(fieldName)) {
      // newsProviders and remoteTabs follow the same rules as favouriting: an array becomes a
      // list, a non-object element becomes a null entry, and any other value sets the list to
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SettingsResponse.NewsProvider> collection2 = new ArrayList<SettingsResponse.NewsProvider>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SettingsResponse.NewsProvider toStringType2 = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_NEWSPROVIDER__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(toStringType2);
        }
        instance.setNewsProviderList(collection2);
      } else {
        instance.setNewsProviderList((List<SettingsResponse.NewsProvider>) null);
      }
    } else if ("prompts".equals(fieldName)) {
      instance.setPromptWrapper(COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PROMPTWRAPPER__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("pushNotifications".equals(fieldName)) {
      instance.setPushNotifications(COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PUSHNOTIFICATIONS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("remoteTabs".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SettingsResponse.RemoteTabNavigationItem> collection3 = new ArrayList<SettingsResponse.RemoteTabNavigationItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SettingsResponse.RemoteTabNavigationItem toStringType3 = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_REMOTETABNAVIGATIONITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection3.add(toStringType3);
        }
        instance.setRemoteTabs(collection3);
      } else {
        instance.setRemoteTabs((List<SettingsResponse.RemoteTabNavigationItem>) null);
      }
    } else if ("settings".equals(fieldName)) {
      instance.setSettingsData(COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_SETTINGSDATA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("sponsorship".equals(fieldName)) {
      instance.setSponsorship(COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_SPONSORSHIP__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(SettingsResponse.SettingsFeedContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened and will
    // close itself. Every nested object here is written with true, so each gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null property writes no key at all, so reading the output back leaves that property at the
    // constructor's value instead of calling its setter with null. Keys are written in the order
    // of the property names; parse matches by key, so this order can change without breaking
    // reads.
    if (object.getAdvertising() != null) {
      jsonGenerator.writeFieldName("advertising");
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_ADVERTISING__JSONOBJECTMAPPER.serialize(object.getAdvertising(), jsonGenerator, true);
    }
    if (object.getAppDataWrapper() != null) {
      jsonGenerator.writeFieldName("telrozoApps");
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_APPDATAWRAPPER__JSONOBJECTMAPPER.serialize(object.getAppDataWrapper(), jsonGenerator, true);
    }
    if (object.getFaqUrl() != null) {
      jsonGenerator.writeStringField("faqsURL", object.getFaqUrl());
    }
    // Each list is written as an array with its null entries dropped, so [a, null] written and
    // read back becomes [a]. An empty list still writes an empty array.
    List<SettingsResponse.Favouriting> llistFavouriting = object.getFavouriting();
    if (llistFavouriting != null) {
      jsonGenerator.writeFieldName("favouriting");
      jsonGenerator.writeStartArray();
      for (SettingsResponse.Favouriting _item : llistFavouriting) {
        if (_item != null) {
          COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_FAVOURITING__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getFixtureNotification() != null) {
      jsonGenerator.writeFieldName("fixtureNotification");
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_FIXTURENOTIFICATION__JSONOBJECTMAPPER.serialize(object.getFixtureNotification(), jsonGenerator, true);
    }
    List<SettingsResponse.NewsProvider> lnewsProviderList = object.getNewsProviderList();
    if (lnewsProviderList != null) {
      jsonGenerator.writeFieldName("newsProviders");
      jsonGenerator.writeStartArray();
      for (SettingsResponse.NewsProvider _item : lnewsProviderList) {
        if (_item != null) {
          COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_NEWSPROVIDER__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getPromptWrapper() != null) {
      jsonGenerator.writeFieldName("prompts");
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PROMPTWRAPPER__JSONOBJECTMAPPER.serialize(object.getPromptWrapper(), jsonGenerator, true);
    }
    if (object.getPushNotifications() != null) {
      jsonGenerator.writeFieldName("pushNotifications");
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_PUSHNOTIFICATIONS__JSONOBJECTMAPPER.serialize(object.getPushNotifications(), jsonGenerator, true);
    }
    List<SettingsResponse.RemoteTabNavigationItem> lremoteTabs = object.getRemoteTabs();
    if (lremoteTabs != null) {
      jsonGenerator.writeFieldName("remoteTabs");
      jsonGenerator.writeStartArray();
      for (SettingsResponse.RemoteTabNavigationItem _item : lremoteTabs) {
        if (_item != null) {
          COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_REMOTETABNAVIGATIONITEM__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getSettingsData() != null) {
      jsonGenerator.writeFieldName("settings");
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_SETTINGSDATA__JSONOBJECTMAPPER.serialize(object.getSettingsData(), jsonGenerator, true);
    }
    if (object.getSponsorship() != null) {
      jsonGenerator.writeFieldName("sponsorship");
      COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_SPONSORSHIP__JSONOBJECTMAPPER.serialize(object.getSponsorship(), jsonGenerator, true);
    }
    // The object is closed only if this call opened it, which keeps the braces balanced with the
    // check at the start.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
