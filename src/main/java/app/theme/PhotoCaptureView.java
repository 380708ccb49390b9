/*
 * Extends a camera preview to take still images. startPreview starts the preview once while the
 * camera is open. Each onPreviewSizeReady call either hands the image bytes to a registered
 * listener or, when none is set, passes them with savePath to a CameraActionCreator built from
 * three Koin-injected dependencies. getCameraSettings applies maxPictureSize each time it is
 * called.
 */
package app.theme;

import app.camera.capture.AppVersionRepository;

import app.camera.preview.ActivitySeldaToBinding;

import app.camera.preview.PreviewSizeListener;

import app.repository.FileStorage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import app.actioncreator.CameraActionCreator;

import analytics.ActionDispatcher;
import analytics.StillImageProcessor;

/**
 * カメラプレビューから写真を撮影するビュー。
 * リスナー未設定時は撮影データを保存パスへ書き出す。
 */
public class PhotoCaptureView extends com.journeyapps.barcodescanner.CameraPreview implements PreviewSizeListener {
    /** 写真撮影完了コールバック */
    public interface OnPictureTakenListener {
        /** 写真撮影完了コールバック */
        void onPictureTaken(byte[] data, boolean isOriginal);
    }

    /**
     * When this is non-null it receives every image, and the dispatcher is not used.
     */
    public OnPictureTakenListener onPictureTakenListener = null;
    public final kotlin.Lazy<ActionDispatcher> settingsProvider = org.koin.java.KoinJavaComponent.inject(ActionDispatcher.class);
    public final kotlin.Lazy<FileStorage> bannerProvider = org.koin.java.KoinJavaComponent.inject(FileStorage.class);
    public final kotlin.Lazy<StillImageProcessor> analyticsProvider = org.koin.java.KoinJavaComponent.inject(StillImageProcessor.class);
    /**
     * Calling getValue() during field initialisation resolves all three dependencies when the view
     * is constructed, so Koin must already be started or construction throws.
     */
    public final CameraActionCreator dispatcher = new CameraActionCreator(settingsProvider.getValue(), bannerProvider.getValue(), analyticsProvider.getValue());
    public String savePath;
    public int maxPictureSize;
    /** プレビューを開始済みかどうか */
    public boolean previewStarted = false;

    public PhotoCaptureView(Context context) {
        super(context);
        initView(context, null);
    }

    public final void initView(Context context, AttributeSet attrs) {

    }

    /** カメラが開いていれば、プレビューを一度だけ開始する */
    public void startPreview() {
        // The flag is set only after the camera call, and nothing in this class resets it, so
        // after the first start later calls do nothing, even if the camera reopens.
        if (getCameraInstance() != null
                && getCameraInstance().isOpen()
                && !previewStarted) {
            getCameraInstance().x(this);
            previewStarted = true;
        }
    }

    @Override
    public void onPreviewSizeReady(AppVersionRepository size) {
        // The early return keeps openCamera and captureJpeg from running once a listener has taken
        // the data and the original flag.
        if (onPictureTakenListener != null) {
            onPictureTakenListener.onPictureTaken(size.getData(), size.isOriginal());
            return;
        }
        // savePath is passed exactly as set, so it is null if setSavePath was never called.
        dispatcher.openCamera();
        dispatcher.captureJpeg(size.getData(), savePath, size.isOriginal(),
                3840);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported before normal dispatch, and the returned value is always super's
        // result.
        DetectTouchUtils.viewOnTouch("com.journeyapps.barcodescanner", this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public ActivitySeldaToBinding getCameraSettings() {
        ActivitySeldaToBinding settings = super.getCameraSettings();
        // The default 0, or any negative size, leaves the settings from super.getCameraSettings() unchanged.
        if (maxPictureSize > 0) {
            settings.setMaxPictureSize(maxPictureSize);
        }
        return settings;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setTorch(boolean on) {
        // Silently ignored while there is no camera instance or isOpen() returns false.
        if (getCameraInstance() != null && getCameraInstance().isOpen()) {
            getCameraInstance().setTorch(on);
        }
    }

    public void setOnPictureTakenListener(OnPictureTakenListener listener) {
        this.onPictureTakenListener = listener;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setMaxPictureSize(int size) {
        this.maxPictureSize = size;
    }
}
