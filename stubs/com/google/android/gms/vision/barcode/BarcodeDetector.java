package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Point;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.Collections;

/**
 * Stand-in for Play services' BarcodeDetector, decoding the frame's luminance plane with ZXing.
 * Only ALL_FORMATS exists here, so every format ZXing reads is looked for.
 */
public class BarcodeDetector {
    private final MultiFormatReader reader = new MultiFormatReader();

    public boolean isOperational() {
        return true;
    }

    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> found = new SparseArray<Barcode>();
        ByteBuffer data = frame.getGrayscaleImageData();
        byte[] bytes = new byte[data.remaining()];
        data.duplicate().get(bytes);
        try {
            Result r = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(bytes,
                    frame.getWidth(), frame.getHeight(), 0, 0, frame.getWidth(), frame.getHeight(), false))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, (Object) Boolean.TRUE));
            int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = 0, bottom = 0;
            for (ResultPoint p : r.getResultPoints()) {
                left = Math.min(left, (int) p.getX());
                top = Math.min(top, (int) p.getY());
                right = Math.max(right, (int) p.getX());
                bottom = Math.max(bottom, (int) p.getY());
            }
            Barcode b = new Barcode();
            b.rawValue = r.getText();
            // These are the bounding box of ZXing's result points, not the code's own corners as
            // in Play services.
            b.cornerPoints = new Point[] {new Point(left, top), new Point(right, top), new Point(right, bottom),
                    new Point(left, bottom)};
            // This stub finds at most one code per frame, always under key 0, unlike Play
            // services, which returns each code found.
            found.put(0, b);
        } catch (NotFoundException e) {
            // no code in this frame
        }
        return found;
    }

    public static class Builder {
        /** The context is not needed to decode. */
        public Builder(Context context) {
        }

        /**
         * The formats are ignored here, unlike Play services, which looks only for those given.
         */
        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
