// Part of the replacement in stubs/ (see StubServer): Google's reverse geocoding (the nearest
// place of stubs/seed/places.json) and distance service (the great-circle distance), in their JSON.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class MapsServices {

    /**
     * Google's reverse geocoding can answer several results with address components and geometry,
     * or ZERO_RESULTS; this always answers one OK result holding only the nearest seed place's
     * formatted_address.
     */
    static JsonObject geocode(Store store, Map<String, String> query) {
        double[] p = point(query.get("latlng"));
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : store.seed("places").getAsJsonArray()) {
            JsonObject place = e.getAsJsonObject();
            double d = metres(p[0], p[1], place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", nearest.get("address").getAsString());
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject o = new JsonObject();
        o.add("results", results);
        o.addProperty("status", "OK");
        return o;
    }

    /**
     * This gives the straight great-circle distance rather than Google's travel distance along
     * roads, and no duration.
     */
    static JsonObject distance(Map<String, String> query) {
        double[] a = point(query.get("origins"));
        double[] b = point(query.get("destinations"));
        long m = Math.round(metres(a[0], a[1], b[0], b[1]));
        JsonObject distance = new JsonObject();
        distance.addProperty("text", String.format(java.util.Locale.ROOT, "%.1f km", m / 1000.0));
        distance.addProperty("value", m);
        JsonObject element = new JsonObject();
        element.add("distance", distance);
        element.addProperty("status", "OK");
        JsonArray elements = new JsonArray();
        elements.add(element);
        JsonObject row = new JsonObject();
        row.add("elements", elements);
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        o.addProperty("status", "OK");
        return o;
    }

    private static double[] point(String latLng) {
        String[] s = latLng.split(",");
        return new double[]{Double.parseDouble(s[0].trim()), Double.parseDouble(s[1].trim())};
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }
}
