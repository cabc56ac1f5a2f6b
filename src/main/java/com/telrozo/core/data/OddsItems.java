/*
 * Holds an "after" string and one OddsMatchSlip under the JSON key "oddsItem", read and written
 * through its LoganSquare mapper.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class OddsItems implements Serializable
{
    @JsonField(name = "after")
    private String after;
    @JsonField(name = "oddsItem")
    private OddsMatchSlip oddsMatchSlipItem;

    /**
     * The mapper's parse uses this no-argument constructor to create an empty instance before
     * filling its fields.
     */
    public OddsItems()
    {
    }

    public String getAfter()
    {
        return after;
    }

    public void setAfter(String after)
    {
        this.after = after;
    }

    public OddsMatchSlip getOddsMatchSlipItem()
    {
        return oddsMatchSlipItem;
    }

    public void setOddsMatchSlipItem(OddsMatchSlip oddsMatchSlipItem)
    {
        this.oddsMatchSlipItem = oddsMatchSlipItem;
    }
}
