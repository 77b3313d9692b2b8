package com.google.android.gms.vision;

import java.nio.ByteBuffer;

/** Stand-in for Play services' vision Frame: an image whose first plane is its luminance. */
public class Frame {
    private ByteBuffer data;
    private int width;
    private int height;

    public ByteBuffer getGrayscaleImageData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        /** NV21 and YV12 data both start with the width x height luminance plane. */
        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            frame.data = data;
            frame.width = width;
            frame.height = height;
            return this;
        }

        public Frame build() {
            return frame;
        }
    }
}
