/*
 * Data classes for an Enquete as Gson reads it. The header holds a title, a quest id, its
 * questions and the last evidence commodity with receipt URLs. Each Question carries its type,
 * images, an optional movie, options, free-answer text slots and required dependencies.
 */
package jp.cyrinix.code.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Enquete {
    public static class MissingProfileData {
        public List<String> missing_profiles;
    }

    public static class EnqueteData {
        public int id;
        public String title;
        public int quest_id;
        public List<Question> questions;
        public EvidenceCommodity last_evidence_commodity;
    }

    public static class EvidenceCommodity {
        public int id;
        public String name;
        public String maker_name;
        public String image;
        public ArrayList<String> receipt_urls;
    }

    public static class Question {
        public int id;

        public int enquete_id;

        public String question;

        public QuestionType qtype;

        /**
         * Gson maps the wire codes single, multi, fa and file to these constants; an unknown code
         * leaves qtype null.
         */
        public enum QuestionType {
            @SerializedName("single")
            SINGLE_ANSWER,

            @SerializedName("multi")
            MULTIPLE_ANSWER,

            @SerializedName("fa")
            FREE_ANSWER,

            @SerializedName("file")
            IMAGE_ANSWER,
        }

        public List<Image> images;

        public Movie movie;

        public List<Option> options;

        public List<FreeAnswerText> texts;

        public List<Dependency> required_dependencies;

        public String getAnswerKeyName() {
            // Example: question 7 of type FREE_ANSWER whose first text has id 3 gives a7_3, and
            // any other type gives a7. A FREE_ANSWER question with null or empty texts throws.
            return (qtype == QuestionType.FREE_ANSWER) ? "a" + id + "_" + texts.get(0).id : "a" + id;
        }
    }

    public static class Image {
        public String url;
    }

    public static class Movie {
        public String provider;

        public String identifier;

        public boolean force_watch;
    }

    public static class Option {
        public int id;

        public String option;

        /**
         * Options nest through parent, and exclusivities lists other full Option objects.
         */
        public Option parent;

        public List<Option> exclusivities;
    }

    public static class FreeAnswerText {
        public int id;
    }

    public static class Dependency {
        public int src_option_id;

        public int src_question_id;
    }
}
