package com.google.android.gms.vision.barcode;

import android.graphics.Point;

/** Stand-in for Play services' vision Barcode: a code found in a frame. */
public class Barcode {
    /** Every format the detector reads. */
    public static final int ALL_FORMATS = 0;
    public String rawValue;
    /** Clockwise from the top left. */
    public Point[] cornerPoints;
}
