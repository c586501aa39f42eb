/*
 * The camera is opened in onResume and released in onPause, while the surface callbacks only track
 * whether the preview surface exists. startPreview runs from whichever of the two comes last.
 * Frames then arrive at onPreviewFrame, which feeds each one to a reused decoder. The first
 * decoded QR code closes the camera and finishes the activity with the text.
 */
package com.tortalia.printseller.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.tortalia.printseller.R;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR scanner: opens the back camera, shows its preview and decodes each preview frame until one
 * holds a QR code. The code's text goes back to the caller as the "result" extra with result
 * code 99; leaving with back returns nothing.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Sent instead of RESULT_OK, so a caller must compare the result code with this value.
     */
    public static final int RESULT_CODE_QR_SCAN = 99;
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "result";

    private Camera mCamera;
    private SurfaceHolder mHolder;
    /**
     * The surface may be created before or after onResume opens the camera, so each path checks
     * for the other.
     */
    private boolean mHasSurface;
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        SurfaceView preview = findViewById(R.id.capture_preview);
        mHolder = preview.getHolder();
        mHolder.addCallback(this);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() opens the first back-facing camera, returns null when there is none
            // and throws when it is in use or not permitted.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Rotates only the displayed preview; the frames handed to the decoder keep the sensor's
        // orientation.
        mCamera.setDisplayOrientation(90);
        if (mHasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        // Released on every pause so other apps can open the camera; onResume opens it again.
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }

    private void startPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mHolder);
        } catch (IOException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mCamera.setPreviewCallback(this);
        mCamera.startPreview();
    }

    private void closeCamera() {
        if (mCamera != null) {
            // The callback is cleared first so no frame reaches this activity after release.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Each preview frame (NV21: its first width*height bytes are the luminance) is searched for a
     * QR code; a frame without one is dropped and the next one is tried.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mCamera == null || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The whole frame is used as the crop, not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return;
        } finally {
            // reset clears what decodeWithState keeps between calls, on success and failure alike.
            mReader.reset();
        }
        // Closing first stops further frames, so only one result is sent.
        closeCamera();
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_KEY_QR_SCAN, result.getText());
        setResult(RESULT_CODE_QR_SCAN, intent);
        finish();
    }
}
