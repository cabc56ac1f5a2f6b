/*
 * Lists the kinds of match preview tab, with a lookup from a stored ordinal back to a constant and
 * a localized label for each kind.
 */
package com.telrozo.core.ui.match;

import android.content.Context;

import nba.live.R;

public enum MatchPreviewFragmentType
{
    PREVIEW,
    HISTORY,
    KPIS,
    HEAD_TO_HEAD,
    LINE_UPS;

    /**
     * Returns the constant whose ordinal matches, or null for any other value: 3 gives
     * HEAD_TO_HEAD and 7 gives null.
     */
    public static MatchPreviewFragmentType fromOrdinal(int ordinal)
    {
        MatchPreviewFragmentType[] types = values();
        for (MatchPreviewFragmentType type : types)
        {
            if (type.ordinal() == ordinal)
            {
                return type;
            }
        }

        return null;
    }

    /**
     * LINE_UPS is labelled with the field string.
     */
    public String toString(Context context)
    {
        switch(this)
        {
            case PREVIEW:
                return context.getString(R.string.preview);

            case HISTORY:
                return context.getString(R.string.history);

            case KPIS:
                return context.getString(R.string.kpis);

            case HEAD_TO_HEAD:
                return context.getString(R.string.head_to_head);

            case LINE_UPS:
                return context.getString(R.string.field);

            default:
                return context.getString(R.string.unknown);
        }
    }
}
