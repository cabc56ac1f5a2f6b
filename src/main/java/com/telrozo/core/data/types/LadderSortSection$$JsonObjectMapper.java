/*
 * Converts LadderSortSection objects to and from JSON, using Jackson's streaming parser and
 * generator under LoganSquare's JsonMapper contract. parse walks the tokens of one object and
 * hands each field name to parseField, which stores the value through the instance's setters.
 * serialize writes the same keys back. Unknown keys are ignored, and a null string or list is left
 * out of the output rather than written as JSON null.
 */
package com.telrozo.core.data.types;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

public final class LadderSortSection$$JsonObjectMapper extends JsonMapper<LadderSortSection> {

	@Override
	public LadderSortSection parse(JsonParser jsonParser) throws IOException {
		LadderSortSection instance = new LadderSortSection();
		// A fresh parser has no current token yet, so it is advanced once; a parser already
		// sitting on START_OBJECT is not moved.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any non-object value, such as JSON null or a number, is skipped along with its children
		// and yields null, not an empty instance.
		if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			// Steps from the field name to its value, so parseField reads the value token.
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Jumps over an object or array value that parseField did not consume, such as an
			// unknown key's nested object, so the next loop step lands on a field name or on
			// END_OBJECT.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(LadderSortSection instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("groupTitle".equals(fieldName)) {
			instance.setGroupTitle(jsonParser.getValueAsString(null));
		} else if ("separator".equals(fieldName)) {
			// Jackson's getValueAsInt gives 0 when the value cannot be converted, for example JSON
			// null or a non-numeric string.
			instance.setSeparatorIndex(jsonParser.getValueAsInt());
		} else if ("teamIDs".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
				ArrayList<Integer> list = new ArrayList<Integer>();
				while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
					// JSON null elements are kept as null entries, so [3,null,7] becomes a list of
					// three.
					list.add(jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
				}
				instance.setTeamIds(list);
			} else {
				// A non-array value such as null sets the list to null.
				instance.setTeamIds(null);
			}
		} else if ("title".equals(fieldName)) {
			instance.setTitle(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(LadderSortSection object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getGroupTitle() != null) {
			jsonGenerator.writeStringField("groupTitle", object.getGroupTitle());
		}
		// Written even when it is 0, because the int field has no absent state.
		jsonGenerator.writeNumberField("separator", object.getSeparatorIndex());
		java.util.List<Integer> lIstteamIDs = object.getTeamIds();
		if (lIstteamIDs != null) {
			jsonGenerator.writeFieldName("teamIDs");
			jsonGenerator.writeStartArray();
			for (Integer element : lIstteamIDs) {
				// Null entries are dropped, so a list [3,null,7] is written as [3,7].
				if (element != null) {
					jsonGenerator.writeNumber(element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getTitle() != null) {
			jsonGenerator.writeStringField("title", object.getTitle());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
