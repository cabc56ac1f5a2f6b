/*
 * Defines the model for the ask-the-expert feed. A response holds the feed content under "c", and
 * the content holds styling strings, the current and next expert switch, the list of experts and
 * the list of question groups. The @JsonObject and @JsonField annotations drive LoganSquare, whose
 * mappers for these classes read and write the fields through the getters and setters below.
 * Expert and Question can also be written to an Android Parcel, where the reads in each Parcel
 * constructor must follow the order of writeToParcel. The class extends BaseResponse with the feed
 * content as its type argument.
 */
package com.telrozo.core.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.IOException;
import java.util.ArrayList;

import timber.log.Timber;

@JsonObject
public class AskTheExpertResponse extends BaseResponse<AskTheExpertResponse.AskTheExpertFeedContent> {

    /**
     * Declared on the subclass under key "c"; the mapper for this class reads that key itself and
     * passes every other key to the base response's mapper.
     */
    @JsonField(name = "c")
    public AskTheExpertFeedContent content;

    public AskTheExpertFeedContent getContent() {
        return content;
    }

    /**
     * Used for both currentExpert and nextExpert. expertID is an Integer so that a missing or JSON
     * null id stays null instead of 0.
     */
    @JsonObject
    public static class ExpertSwitch {
        @JsonField(name = "expertID")
        public Integer expertID;

        @JsonField(name = "expertName")
        public String expertName;

        @JsonField(name = "expertHeading")
        public String expertHeading;

        /**
         * Kept as the raw JSON text; nothing in this class parses it into a date.
         */
        @JsonField(name= "switchOverDate")
        public String switchOverDate;

        public Integer getExpertID() {
            return expertID;
        }

        public void setExpertID(Integer expertID) {
            this.expertID = expertID;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public String getExpertHeading() {
            return expertHeading;
        }

        public void setExpertHeading(String expertHeading) {
            this.expertHeading = expertHeading;
        }

        public String getSwitchOverDate() {
            return switchOverDate;
        }

        public void setSwitchOverDate(String switchOverDate) {
            this.switchOverDate = switchOverDate;
        }
    }

    @JsonObject
    public static class AskTheExpertFeedContent {

        /**
         * The styling and image properties are plain strings copied from JSON with no format check
         * here; null means the key was absent or held JSON null.
         */
        @JsonField(name = "sponsorColor")
        public String sponsorColor;

        @JsonField(name = "backgroundColor")
        public String backgroundColor;

        @JsonField(name = "backgroundImage")
        public String backgroundImage;

        @JsonField(name = "bannerImage")
        public String bannerImage;

        @JsonField(name = "titleImage")
        public String titleImage;

        @JsonField(name = "bannerImageLarge")
        public String bannerImageLarge;

        @JsonField(name = "meetTheTeamText")
        public String meetTheTeamText;

        @JsonField(name = "meetTheTeamImage")
        public String meetTheTeamImage;

        @JsonField(name = "currentExpert")
        public ExpertSwitch currentExpert;

        @JsonField(name = "nextExpert")
        public ExpertSwitch nextExpert;

        /**
         * The mapper builds an ArrayList and passes it to setExpertList. Null means the key was
         * missing or its value was not an array, while an empty list means the JSON held [].
         */
        @JsonField(name = "experts")
        public ArrayList<Expert> expertList;

        @JsonField(name = "questionGroups")
        public ArrayList<QuestionGroup> questionGroupList;

        public String getSponsorColor() {
            return sponsorColor;
        }

        public void setSponsorColor(String sponsorColor) {
            this.sponsorColor = sponsorColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public String getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }

        public String getTitleImage() {
            return titleImage;
        }

        public void setTitleImage(String titleImage) {
            this.titleImage = titleImage;
        }

        public String getBannerImageLarge() {
            return bannerImageLarge;
        }

        public void setBannerImageLarge(String bannerImageLarge) {
            this.bannerImageLarge = bannerImageLarge;
        }

        public String getMeetTheTeamText() {
            return meetTheTeamText;
        }

        public void setMeetTheTeamText(String meetTheTeamText) {
            this.meetTheTeamText = meetTheTeamText;
        }

        public String getMeetTheTeamImage() {
            return meetTheTeamImage;
        }

        public void setMeetTheTeamImage(String meetTheTeamImage) {
            this.meetTheTeamImage = meetTheTeamImage;
        }

        public ExpertSwitch getCurrentExpert() {
            return currentExpert;
        }

        public void setCurrentExpert(ExpertSwitch currentExpert) {
            this.currentExpert = currentExpert;
        }

        public ExpertSwitch getNextExpert() {
            return nextExpert;
        }

        public void setNextExpert(ExpertSwitch nextExpert) {
            this.nextExpert = nextExpert;
        }

        public ArrayList<Expert> getExpertList() {
            return expertList;
        }

        public void setExpertList(ArrayList<Expert> expertList) {
            this.expertList = expertList;
        }

        public ArrayList<QuestionGroup> getQuestionGroupList() {
            return questionGroupList;
        }

        public void setQuestionGroupList(ArrayList<QuestionGroup> questionGroupList) {
            this.questionGroupList = questionGroupList;
        }

        /**
         * Turns this content back into a JSON string through LoganSquare. On IOException the error
         * is logged through Timber and the method returns an empty string instead of throwing.
         */
        public String serialize() {
            try {
                return LoganSquare.serialize(this);
            } catch (IOException e) {
                Timber.e(e, "Can't serialize");
            }
            return "";
        }
    }

    /**
     * The id is written with writeValue rather than writeInt so that a null Integer survives a
     * trip through a Parcel.
     */
    @JsonObject
    public static class Expert implements Parcelable {
        @JsonField(name = "expertID")
        public Integer expertID;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "bio")
        public String bio;

        @JsonField(name = "stats")
        public String stats;

        @JsonField(name = "twitter")
        public String twitter;

        @JsonField(name = "twitterURL")
        public String twitterUrl;

        @JsonField(name = "image")
        public String image;

        public String getTwitter() {
            return twitter;
        }

        public String getTwitterUrl() {
            return twitterUrl;
        }

        public String getStats() {
            return stats;
        }

        public Integer getExpertID() {
            return expertID;
        }

        public String getName() {
            return name;
        }

        public String getBio() {
            return bio;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setExpertID(Integer expertID) {
            this.expertID = expertID;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public void setStats(String stats) {
            this.stats = stats;
        }

        public void setTwitter(String twitter) {
            this.twitter = twitter;
        }

        public void setTwitterUrl(String twitterUrl) {
            this.twitterUrl = twitterUrl;
        }

        /**
         * 0 tells Android that the flattened form holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here (id, name, bio, stats, twitter, twitterUrl, image) must match
            // the reads in Expert(Parcel); a new field has to go in at the same position in both.
            dest.writeValue(this.expertID);
            dest.writeString(this.name);
            dest.writeString(this.bio);
            dest.writeString(this.stats);
            dest.writeString(this.twitter);
            dest.writeString(this.twitterUrl);
            dest.writeString(this.image);
        }

        public Expert() {
        }

        public Expert(Parcel in) {
            // readValue gives back null when writeValue was given null, so a missing id is
            // restored as null.
            this.expertID = (Integer) in.readValue(Integer.class.getClassLoader());
            this.name = in.readString();
            this.bio = in.readString();
            this.stats = in.readString();
            this.twitter = in.readString();
            this.twitterUrl = in.readString();
            this.image = in.readString();
        }

        /**
         * CREATOR is the static field Android uses to rebuild Experts from a Parcel; newArray
         * supplies arrays for typed-array reads.
         */
        public static final Creator<Expert> CREATOR = new Creator<Expert>() {
            @Override
            public Expert createFromParcel(Parcel source) {
                return new Expert(source);
            }

            @Override
            public Expert[] newArray(int size) {
                return new Expert[size];
            }
        };

        @Override
        public boolean equals(Object obj) {
            // Equality depends only on expertID. Two experts are equal when this one has a
            // non-null id and the other's id matches it, so ids 7 and 7 with different names
            // compare equal. A null id or a null argument gives false.
            if(expertID !=  null && obj != null) {
                Expert expert = (Expert) obj;
                return expertID.equals(expert.expertID);
            }
            return false;
        }
    }

    /**
     * The JSON key "name" is declared on two fields here; whether the title or the expertId is
     * filled depends on the value's token type, as decided in this class's mapper.
     */
    @JsonObject
    public static class QuestionGroup {

        @JsonField(name = "name")
        public String title;

        @JsonField(name = "name")
        public Integer expertId;

        @JsonField(name = "questions")
        public ArrayList<Question> questions;

        public String getTitle() {
            return title;
        }

        public Integer getExpertId() {
            return expertId;
        }

        public ArrayList<Question> getQuestions() {
            return questions;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setExpertId(Integer expertId) {
            this.expertId = expertId;
        }

        public void setQuestions(ArrayList<Question> questions) {
            this.questions = questions;
        }

        /**
         * Returns the title alone, which is null for a group whose "name" was numeric.
         */
        @Override
        public String toString() {
            return title;
        }
    }

    /**
     * Four strings are flattened into a Parcel in the order question, author, location, answer.
     */
    @JsonObject
    public static class Question implements Parcelable {
        @JsonField(name = "question")
        public String question;

        @JsonField(name = "author")
        public String author;

        @JsonField(name = "location")
        public String location;

        @JsonField(name = "answer")
        public String answer;

        public String getQuestion() {
            return question;
        }

        public String getAuthor() {
            return author;
        }

        public String getLocation() {
            return location;
        }

        public String getAnswer() {
            return answer;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.question);
            dest.writeString(this.author);
            dest.writeString(this.location);
            dest.writeString(this.answer);
        }

        public Question() {
        }

        /**
         * Private, so within this file only CREATOR builds a Question from a Parcel; the four
         * reads must stay in the order used by writeToParcel.
         */
        private Question(Parcel in) {
            this.question = in.readString();
            this.author = in.readString();
            this.location = in.readString();
            this.answer = in.readString();
        }

        public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
            public Question createFromParcel(Parcel source) {
                return new Question(source);
            }

            public Question[] newArray(int size) {
                return new Question[size];
            }
        };
    }
}
