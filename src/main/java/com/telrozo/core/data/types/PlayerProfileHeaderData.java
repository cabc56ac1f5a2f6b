/*
 * Holds one player profile header: an id, a type, and label and value strings for date of birth,
 * height, weight, position and country, plus a country id. Each value is stored exactly as passed
 * to the constructor, with no parsing or formatting.
 */
package com.telrozo.core.data.types;

public class PlayerProfileHeaderData {

    public String headerID;
    public String type;

    /**
     * Each label is kept in its own field next to its value, for example heightLabel alongside
     * height, so a caption and its value can differ independently.
     */
    public String dob;
    public String dobLabel;
    public String heightLabel;
    public String weightLabel;
    public String positionLabel;
    public String countryLabel;

    public String height;
    public String weight;
    public String position;
    public String country;
    public String countryID;

    public PlayerProfileHeaderData(String headerID, String type, String dob, String dobLabel, String heightLabel, String weightLabel, String positionLabel, String countryLabel, String height, String weight, String position, String country, String countryID) {

        this.headerID = headerID;
        this.type = type;

        this.dob = dob;
        this.dobLabel = dobLabel;
        this.heightLabel = heightLabel;
        this.weightLabel = weightLabel;
        this.positionLabel = positionLabel;
        this.countryLabel = countryLabel;

        this.height = height;
        this.weight = weight;
        this.position = position;
        this.country = country;
        this.countryID = countryID;
    }


}
