/*
 * Handles the one key every response shares, the version under "v", for any content type T. It
 * never builds responses itself. Subclass mappers own the object, pass each key they don't handle
 * to parseField, and call serialize with writeStartAndEnd false to append "v" inside their own
 * object.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Mapper for the abstract BaseResponse. Subclass mappers reach it through a ParameterizedType and
 * hand it every key they don't map themselves; only "v" is read here. LoganSquare builds it
 * reflectively with the raw type, one type per type parameter, and the partial mapper map.
 */
public final class BaseResponse$$JsonObjectMapper<T> extends JsonMapper<BaseResponse<T>> {

  /**
   * Registers itself under its own type before returning, so other mappers that ask for the same
   * parameterized type while construction is under way get this instance.
   */
  public BaseResponse$$JsonObjectMapper(ParameterizedType type, ParameterizedType TType, SimpleArrayMap<ParameterizedType, JsonMapper> partialMappers) {
    partialMappers.put(type, this);
  }

  /**
   * The class is abstract, so it can't be parsed on its own; a subclass mapper creates the
   * instance and calls parseField.
   */
  @Override
  public BaseResponse<T> parse(JsonParser jsonParser) throws IOException {
    return null;
  }

  @Override
  public void parseField(BaseResponse<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A missing, null or non-numeric "v" leaves the version at 0.
    if ("v".equals(fieldName)) {
      instance.version = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(BaseResponse<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // "v" is written even when it is 0, so a serialized response always carries a version. With
    // writeStartAndEnd false, it lands inside the caller's object after "c".
    jsonGenerator.writeNumberField("v", object.version);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
