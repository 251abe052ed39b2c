package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the distance-matrix web service. Only the part the claim screens read by hand is kept:
 * rows[0].elements[0].distance.text, for example "12.5 km".
 */
public class DistanceResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("rows")
    @Expose
    private List<Row> rows;

    public String getStatus() {
        return status;
    }

    public List<Row> getRows() {
        return rows;
    }

    public static class Row {

        @SerializedName("elements")
        @Expose
        private List<Element> elements;

        public List<Element> getElements() {
            return elements;
        }
    }

    public static class Element {

        @SerializedName("distance")
        @Expose
        private Distance distance;

        public Distance getDistance() {
            return distance;
        }
    }

    public static class Distance {

        /**
         * Display text such as "12.5 km"; callers keep only its digits and dot.
         */
        @SerializedName("text")
        @Expose
        private String text;

        public String getText() {
            return text;
        }
    }

}
