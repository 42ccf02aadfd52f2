/*
 * Gson reads the Directions JSON into nested types that mirror its keys, and any key without a
 * matching field is skipped.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Directions web service reply: the first route's first leg, with its distance, its end points
 * and its steps.
 */
public class MapModel {

    /**
     * GoogleDirectionPresenterImpl passes the reply on to drawPath only when this equals "OK".
     */
    @SerializedName("status")
    private String status;

    @SerializedName("routes")
    private List<Route> routes;

    public String getStatus() {
        return status;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    /**
     * Each route holds legs; the map screen reads only the first route's first leg.
     */
    public static class Route {
        @SerializedName("legs")
        private List<Leg> legs;

        public List<Leg> getLegs() {
            return legs;
        }
    }

    /**
     * StoreBranchMapFragment draws the line through the start location and each step's end
     * location in order, and puts the branch marker on the end location.
     */
    public static class Leg {
        @SerializedName("distance")
        private Text distance;
        @SerializedName("start_location")
        private Point startLocation;
        @SerializedName("end_location")
        private Point endLocation;
        @SerializedName("steps")
        private List<Step> steps;

        public Text getDistance() {
            return distance;
        }

        public Point getStartLocation() {
            return startLocation;
        }

        public Point getEndLocation() {
            return endLocation;
        }

        public List<Step> getSteps() {
            return steps;
        }
    }

    public static class Step {
        @SerializedName("end_location")
        private Point endLocation;

        public Point getEndLocation() {
            return endLocation;
        }
    }

    /**
     * Coordinates as doubles in degrees; a missing key leaves 0.0.
     */
    public static class Point {
        @SerializedName("lat")
        private double lat;
        @SerializedName("lng")
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    /**
     * The distance in readable form, which goes into the branch marker's title.
     */
    public static class Text {
        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }
    }
}
