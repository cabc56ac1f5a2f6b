/*
 * parse walks one item object and hands each key to parseField, which sets one property per known
 * key, mostly through setters but abstractt, newsAbstract, isYouTube and teams by direct field
 * access. Nested objects and lists are read and written by the mappers and the converter held in
 * the static fields. serialize writes the same keys back, leaving out null strings, objects and
 * list elements but always writing primitives, so a round trip can turn a missing duration,
 * providerID or flag into an explicit value.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.telrozo.core.data.response.SettingsResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps a news, video, poll or ad item of a news feed. Only annotated fields are read and
 * written; the tab, type, index and stored columns are left as they are.
 */
public final class NewsItem$$JsonObjectMapper extends JsonMapper<NewsItem> {
  /**
   * Created once with the class and shared by every call; mapperFor looks each nested mapper up by
   * its class.
   */
  private static final DateTimeConverter COM_TELROZO_CORE_DATA_DATETIMECONVERTER = new DateTimeConverter();
  private static final JsonMapper<NewsItem.Author> COM_TELROZO_CORE_DATA_NEWSITEM_AUTHOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsItem.Author.class);
  private static final JsonMapper<NewsItem.Media> COM_TELROZO_CORE_DATA_NEWSITEM_MEDIA__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsItem.Media.class);
  private static final JsonMapper<NewsItem.Restriction> COM_TELROZO_CORE_DATA_NEWSITEM_RESTRICTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsItem.Restriction.class);
  private static final JsonMapper<NewsItem.Sharing> COM_TELROZO_CORE_DATA_NEWSITEM_SHARING__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsItem.Sharing.class);
  private static final JsonMapper<OddsMatchSlip> COM_TELROZO_CORE_DATA_ODDSMATCHSLIP__JSONOBJECTMAPPER = LoganSquare.mapperFor(OddsMatchSlip.class);
  private static final JsonMapper<PollOption> COM_TELROZO_CORE_DATA_POLLOPTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(PollOption.class);
  /**
   * The per-item "adPlacements" use the same Banner type as the settings response.
   */
  private static final JsonMapper<SettingsResponse.Banner> COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_BANNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(SettingsResponse.Banner.class);

  @Override
  public NewsItem parse(JsonParser jsonParser) throws IOException {
    NewsItem instance = new NewsItem();
    // A new parser has no current token, so step onto the first one; a parser already on a nested
    // object stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or a string where an item should be, is skipped
    // and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Step from the key to its value, so parseField always starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array parseField did not read, such as an unknown key whose
      // value is {...}; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewsItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly and case-sensitively. A key that matches none falls through and is
    // ignored, and a key that appears twice is set twice, so the last value wins.
    if ("abstract".equals(fieldName)) {
      // Set on the field directly; "newsAbstract" further down is a separate key with its own
      // field.
      instance.abstractt = jsonParser.getValueAsString(null);
    } else if ("article".equals(fieldName)) {
      instance.setArticle(jsonParser.getValueAsString(null));
    } else if ("author".equals(fieldName)) {
      // author, media, restrictions and sharing are each read by their own nested mapper, starting
      // from the value's opening token that parse has already stepped onto.
      instance.setAuthor(COM_TELROZO_CORE_DATA_NEWSITEM_AUTHOR__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("adPlacements".equals(fieldName)) {
      // Any non-array value, null included, sets the list to null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SettingsResponse.Banner> collection1 = new ArrayList<SettingsResponse.Banner>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SettingsResponse.Banner value1 = COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_BANNER__JSONOBJECTMAPPER.parse(jsonParser);
          // Whatever the nested mapper returns is added, null included; serialize later leaves
          // nulls out.
          collection1.add(value1);
        }
        instance.setBannerList(collection1);
      } else {
        instance.setBannerList(null);
      }
    } else if ("brightcoveID".equals(fieldName)) {
      instance.setBrightcoverId(jsonParser.getValueAsString(null));
    } else if ("datetime".equals(fieldName)) {
      // The converter turns the feed's date text into milliseconds.
      instance.setDateTime(COM_TELROZO_CORE_DATA_DATETIMECONVERTER.parse(jsonParser));
    } else if ("displayType".equals(fieldName)) {
      instance.setDisplayType(jsonParser.getValueAsString(null));
    } else if ("duration".equals(fieldName)) {
      // getValueAsLong parses numeric text and gives 0 when it can't convert: "90" becomes 90,
      // while null or "abc" become 0.
      instance.setDuration(jsonParser.getValueAsLong());
    } else if ("featuredColor".equals(fieldName)) {
      instance.setFeaturedColor(jsonParser.getValueAsString(null));
    } else if ("featuredHeadline".equals(fieldName)) {
      instance.setFeaturedHeadline(jsonParser.getValueAsString(null));
    } else if ("featuredImage".equals(fieldName)) {
      instance.setFeaturedImage(jsonParser.getValueAsString(null));
    } else if ("headline".equals(fieldName)) {
      instance.setHeadline(jsonParser.getValueAsString(null));
    } else if ("contentID".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("imagePlaceholder".equals(fieldName)) {
      instance.setImagePlaceholder(jsonParser.getValueAsString(null));
    } else if ("image".equals(fieldName)) {
      instance.setImageUrl(jsonParser.getValueAsString(null));
    } else if ("isYouTube".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true or a non-zero integer, and false for false,
      // null or 0; leadArticle, nativeScrollSpeed and prerollAd are read the same way.
      instance.isYouTube = jsonParser.getValueAsBoolean();
    } else if ("leadArticle".equals(fieldName)) {
      instance.setLeadArticle(jsonParser.getValueAsBoolean());
    } else if ("link".equals(fieldName)) {
      instance.setLink(jsonParser.getValueAsString(null));
    } else if ("media".equals(fieldName)) {
      instance.setMedia(COM_TELROZO_CORE_DATA_NEWSITEM_MEDIA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("nativeScrollSpeed".equals(fieldName)) {
      instance.setNativeScrollSpeed(jsonParser.getValueAsBoolean());
    } else if ("navTitle".equals(fieldName)) {
      instance.setNavTitle(jsonParser.getValueAsString(null));
    } else if ("newsAbstract".equals(fieldName)) {
      instance.newsAbstract = jsonParser.getValueAsString(null);
    } else if ("newsSourceImage".equals(fieldName)) {
      instance.setNewsSourceImage(jsonParser.getValueAsString(null));
    } else if ("odds".equals(fieldName)) {
      instance.setOddsItems(COM_TELROZO_CORE_DATA_ODDSMATCHSLIP__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("overrideAdURL".equals(fieldName)) {
      instance.setOverrideAdURL(jsonParser.getValueAsString(null));
    } else if ("pollID".equals(fieldName)) {
      instance.setPollId(jsonParser.getValueAsString(null));
    } else if ("options".equals(fieldName)) {
      // Poll options follow the same rule as adPlacements: a non-array gives null, and null
      // elements are kept.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PollOption> collection2 = new ArrayList<PollOption>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PollOption value2 = COM_TELROZO_CORE_DATA_POLLOPTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(value2);
        }
        instance.setPollOptions(collection2);
      } else {
        instance.setPollOptions(null);
      }
    } else if ("prerollAd".equals(fieldName)) {
      instance.setPrerollAd(jsonParser.getValueAsBoolean());
    } else if ("providerID".equals(fieldName)) {
      // getValueAsInt likewise falls back to 0, so a null or non-numeric providerID reads as 0.
      instance.setProviderId(jsonParser.getValueAsInt());
    } else if ("question".equals(fieldName)) {
      instance.setQuestion(jsonParser.getValueAsString(null));
    } else if ("restrictions".equals(fieldName)) {
      instance.setRestrictions(COM_TELROZO_CORE_DATA_NEWSITEM_RESTRICTION__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("sharing".equals(fieldName)) {
      instance.setSharing(COM_TELROZO_CORE_DATA_NEWSITEM_SHARING__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("subHeadline".equals(fieldName)) {
      instance.setSubHeadline(jsonParser.getValueAsString(null));
    } else if ("teams".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection3 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each team is read as text: a number is kept as its digits, and a JSON null element
          // stays null in the list.
          collection3.add(jsonParser.getValueAsString(null));
        }
        // Assigned to the field directly, like abstractt and isYouTube.
        instance.teams = collection3;
      } else {
        instance.teams = null;
      }
    } else if ("tintColor".equals(fieldName)) {
      instance.setTintColor(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("viewType".equals(fieldName)) {
      instance.setViewType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(NewsItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // false lets a caller write these fields into an object it has already opened; every nested
    // value below is written with true, so it gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Object fields are written only when non-null, so a key the feed left out stays out after a
    // round trip.
    if (object.abstractt != null) {
      jsonGenerator.writeStringField("abstract", object.abstractt);
    }
    if (object.getArticle() != null) {
      jsonGenerator.writeStringField("article", object.getArticle());
    }
    if (object.getAuthor() != null) {
      jsonGenerator.writeFieldName("author");
      COM_TELROZO_CORE_DATA_NEWSITEM_AUTHOR__JSONOBJECTMAPPER.serialize(object.getAuthor(), jsonGenerator, true);
    }
    // A null list writes nothing; otherwise the array is written without its null elements, so
    // [b1, null, b2] comes out with two entries.
    List<SettingsResponse.Banner> lslist4 = object.getBannerList();
    if (lslist4 != null) {
      jsonGenerator.writeFieldName("adPlacements");
      jsonGenerator.writeStartArray();
      for (SettingsResponse.Banner element4 : lslist4) {
        if (element4 != null) {
          COM_TELROZO_CORE_DATA_RESPONSE_SETTINGSRESPONSE_BANNER__JSONOBJECTMAPPER.serialize(element4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getBrightcoverId() != null) {
      jsonGenerator.writeStringField("brightcoveID", object.getBrightcoverId());
    }
    // The converter gets the key name and writes the milliseconds as UTC text in
    // DateTimeConverter's FORMAT, not as a number.
    COM_TELROZO_CORE_DATA_DATETIMECONVERTER.serialize(object.getDateTime(), "datetime", true, jsonGenerator);
    if (object.getDisplayType() != null) {
      jsonGenerator.writeStringField("displayType", object.getDisplayType());
    }
    // Primitives have no null, so duration is always written, 0 included, as are the four flags
    // and providerID.
    jsonGenerator.writeNumberField("duration", object.getDuration());
    if (object.getFeaturedColor() != null) {
      jsonGenerator.writeStringField("featuredColor", object.getFeaturedColor());
    }
    if (object.getFeaturedHeadline() != null) {
      jsonGenerator.writeStringField("featuredHeadline", object.getFeaturedHeadline());
    }
    if (object.getFeaturedImage() != null) {
      jsonGenerator.writeStringField("featuredImage", object.getFeaturedImage());
    }
    if (object.getHeadline() != null) {
      jsonGenerator.writeStringField("headline", object.getHeadline());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("contentID", object.getId());
    }
    if (object.getImagePlaceholder() != null) {
      jsonGenerator.writeStringField("imagePlaceholder", object.getImagePlaceholder());
    }
    if (object.getImageUrl() != null) {
      jsonGenerator.writeStringField("image", object.getImageUrl());
    }
    // Read from the field, the same way parse sets it.
    jsonGenerator.writeBooleanField("isYouTube", object.isYouTube);
    jsonGenerator.writeBooleanField("leadArticle", object.isLeadArticle());
    if (object.getLink() != null) {
      jsonGenerator.writeStringField("link", object.getLink());
    }
    if (object.getMedia() != null) {
      // The key is written here, and the nested mapper, called with true, adds the braces of its
      // object.
      jsonGenerator.writeFieldName("media");
      COM_TELROZO_CORE_DATA_NEWSITEM_MEDIA__JSONOBJECTMAPPER.serialize(object.getMedia(), jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("nativeScrollSpeed", object.isNativeScrollSpeed());
    if (object.getNavTitle() != null) {
      jsonGenerator.writeStringField("navTitle", object.getNavTitle());
    }
    // Written only when set, independently of "abstract" above.
    if (object.newsAbstract != null) {
      jsonGenerator.writeStringField("newsAbstract", object.newsAbstract);
    }
    if (object.getNewsSourceImage() != null) {
      jsonGenerator.writeStringField("newsSourceImage", object.getNewsSourceImage());
    }
    if (object.getOddsItems() != null) {
      jsonGenerator.writeFieldName("odds");
      COM_TELROZO_CORE_DATA_ODDSMATCHSLIP__JSONOBJECTMAPPER.serialize(object.getOddsItems(), jsonGenerator, true);
    }
    if (object.getOverrideAdURL() != null) {
      jsonGenerator.writeStringField("overrideAdURL", object.getOverrideAdURL());
    }
    if (object.getPollId() != null) {
      jsonGenerator.writeStringField("pollID", object.getPollId());
    }
    List<PollOption> lslist5 = object.getPollOptions();
    if (lslist5 != null) {
      jsonGenerator.writeFieldName("options");
      jsonGenerator.writeStartArray();
      for (PollOption element5 : lslist5) {
        if (element5 != null) {
          COM_TELROZO_CORE_DATA_POLLOPTION__JSONOBJECTMAPPER.serialize(element5, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("prerollAd", object.isPrerollAd());
    jsonGenerator.writeNumberField("providerID", object.getProviderId());
    if (object.getQuestion() != null) {
      jsonGenerator.writeStringField("question", object.getQuestion());
    }
    if (object.getRestrictions() != null) {
      jsonGenerator.writeFieldName("restrictions");
      COM_TELROZO_CORE_DATA_NEWSITEM_RESTRICTION__JSONOBJECTMAPPER.serialize(object.getRestrictions(), jsonGenerator, true);
    }
    if (object.getSharing() != null) {
      jsonGenerator.writeFieldName("sharing");
      COM_TELROZO_CORE_DATA_NEWSITEM_SHARING__JSONOBJECTMAPPER.serialize(object.getSharing(), jsonGenerator, true);
    }
    if (object.getSubHeadline() != null) {
      jsonGenerator.writeStringField("subHeadline", object.getSubHeadline());
    }
    // teams comes from the field, and null names are left out, so ["a", null] read from the feed
    // is written as ["a"] and reads back one element shorter.
    List<String> lslist6 = object.teams;
    if (lslist6 != null) {
      jsonGenerator.writeFieldName("teams");
      jsonGenerator.writeStartArray();
      for (String element6 : lslist6) {
        if (element6 != null) {
          jsonGenerator.writeString(element6);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTintColor() != null) {
      jsonGenerator.writeStringField("tintColor", object.getTintColor());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getViewType() != null) {
      jsonGenerator.writeStringField("viewType", object.getViewType());
    }
    // Closes the object only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
