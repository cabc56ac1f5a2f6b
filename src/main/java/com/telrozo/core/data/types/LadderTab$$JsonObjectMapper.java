/*
 * Converts LadderTab objects to and from JSON with Jackson's streaming API under LoganSquare's
 * JsonMapper contract. parse loops over the object's fields and passes each to parseField, which
 * sets the title and team style directly. Each element of the "columns" array is delegated to the
 * LadderColumn mapper. serialize mirrors this, writing each column through the same delegate and
 * leaving out null fields.
 */
package com.telrozo.core.data.types;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LadderTab$$JsonObjectMapper extends JsonMapper<LadderTab> {

	/**
	 * Looked up from LoganSquare once, when the class loads, and reused for every column parsed or
	 * written.
	 */
	private static final JsonMapper<LadderColumn> COM_TELROZO_CORE_DATA_TYPES_LADDERCOLUMN__JSONOBJECTMAPPER = LoganSquare.mapperFor(LadderColumn.class);

	@Override
	public LadderTab parse(JsonParser jsonParser) throws IOException {
		LadderTab instance = new LadderTab();
		// Advances a fresh parser onto its first token; a parser already positioned on
		// START_OBJECT stays where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value such as JSON null yields null instead of an empty tab.
		if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any nested value that parseField left unread, such as an unknown key's object,
			// so the loop stays aligned on field names.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(LadderTab instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("columns".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
				ArrayList<LadderColumn> list = new ArrayList<LadderColumn>();
				// Each step moves the parser onto the next element's first token before handing it
				// to the column mapper, and that mapper's result is added as it is.
				while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
					list.add(COM_TELROZO_CORE_DATA_TYPES_LADDERCOLUMN__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.setLadderColumn(list);
			} else {
				// A non-array value such as null sets the column list to null.
				instance.setLadderColumn(null);
			}
		} else if ("teamStyle".equals(fieldName)) {
			instance.setTeamStyle(jsonParser.getValueAsString(null));
		} else if ("title".equals(fieldName)) {
			instance.setTitle(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(LadderTab object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<LadderColumn> lIstcolumns = object.getLadderColumn();
		if (lIstcolumns != null) {
			jsonGenerator.writeFieldName("columns");
			jsonGenerator.writeStartArray();
			for (LadderColumn element : lIstcolumns) {
				if (element != null) {
					// Null columns are skipped; each remaining column is written as a complete
					// object with its own braces, because writeStartAndEnd is true.
					COM_TELROZO_CORE_DATA_TYPES_LADDERCOLUMN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getTeamStyle() != null) {
			jsonGenerator.writeStringField("teamStyle", object.getTeamStyle());
		}
		if (object.getTitle() != null) {
			jsonGenerator.writeStringField("title", object.getTitle());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
