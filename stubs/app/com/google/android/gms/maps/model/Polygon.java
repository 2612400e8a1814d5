package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a polygon on the GoogleMap stand-in: keeps its options, tag and colours. */
public final class Polygon {
    private final GoogleMap map;
    private final List<LatLng> points;
    private final boolean geodesic;
    private int fillColor;
    private int strokeColor;
    private float zIndex;
    private boolean clickable;
    private boolean visible;
    private Object tag;

    public Polygon(GoogleMap map, PolygonOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.getPoints());
        this.geodesic = options.isGeodesic();
        this.fillColor = options.getFillColor();
        this.strokeColor = options.getStrokeColor();
        this.zIndex = options.getZIndex();
        this.clickable = options.isClickable();
        this.visible = options.isVisible();
    }

    public List<LatLng> getPoints() {
        // Returns the kept list itself, so edits to it change later hit tests; the real polygon
        // hands out a copy.
        return points;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        map.remove(this);
    }
}
