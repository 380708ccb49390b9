/*
 * Hosts an ad inside a WebView placed in a given container and drives it through INITIALIZED,
 * STARTED and DESTROYED. start loads HTML from AdHtmlBuilder, adds the WebView and arms a load
 * timeout. Then each URL the page tries to open is routed by scheme. Internal events report load
 * success or failure, ad events register listeners or open URLs, and other valid URLs go to the
 * listener. Scripts built by MessageBuilder are evaluated in the page to send back size, state and
 * viewability updates. A layout listener keeps checking that only this handler changes the
 * container's children, and destroy releases the timeout, tracker, view and listener.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.net.Uri;
import android.os.Handler;
import android.view.ViewTreeObserver;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;
import androidx.webkit.WebViewFeature;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import jp.lorlevik.fluctsdk.LorlevikAdView;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.shared.LogWriter;
import jp.lorlevik.fluctsdk.shared.vast.Utils;

public class WebViewAdHandler {
    /**
     * The state only moves forward: INITIALIZED, then STARTED in start, then DESTROYED in destroy.
     */
    @VisibleForTesting
    public enum LifecycleState {
        INITIALIZED,
        STARTED,
        DESTROYED
    }

    /**
     * onFailedToLoad and onFinished are each followed by destroy, so onDestroyed arrives right
     * after either one.
     */
    public interface WebViewAdListener {
        void onLoaded();

        void onUrlRequested(@NonNull Uri uri);

        void onFinished(boolean didCrash);

        void onScriptRequested(@NonNull String url);

        void onFailedToLoad(@NonNull LorlevikErrorCode lorlevikErrorCode);

        void onDestroyed();
    }

    /**
     * Used only for the URL carried by an open event. The public constructor supplies Uri.parse.
     */
    public interface UriParser {
        Uri parse(String url);
    }

    /**
     * Posted by start and cancelled by destroy or by any recognised internal event. When it runs,
     * the ad fails with CONNECTION_TIMEOUT, and that fail path destroys the handler.
     */
    @VisibleForTesting
    public class TimeoutTask implements Runnable {
        TimeoutTask() {
        }

        @Override
        public void run() {
            WebViewAdHandler.this.logWriter.warn("LorlevikAdWebViewHandler", String.format(Locale.ROOT, "The timeout period of %d ms has been reached", new Object[]{Long.valueOf(WebViewAdHandler.this.timeoutMillis)}));
            WebViewAdHandler.this.failToLoad(LorlevikErrorCode.CONNECTION_TIMEOUT);
        }
    }

    @VisibleForTesting
    static final Long DEFAULT_TIMEOUT_MILLIS = 5000L;

    @NonNull
    private final WebViewAdListener listener;
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final int widthPx;
    @NonNull
    private final int heightPx;
    @NonNull
    private final FrameLayout.LayoutParams layoutParams;
    @NonNull
    private final AdHtmlBuilder htmlBuilder;
    @NonNull
    @VisibleForTesting
    final WebViewClient webViewClient;
    @NonNull
    private final WebView webView;
    @NonNull
    private final String adUnitId;
    @NonNull
    private final Integer width;
    @NonNull
    private final Integer height;
    @Nullable
    private final String extraData;
    @NonNull
    private final ViewabilityTracker viewabilityObserver;
    @NonNull
    private final String adVersion;
    @NonNull
    private final UriParser uriParser;
    @NonNull
    @VisibleForTesting
    final MessageBuilder messageBuilder;
    @NonNull
    private final ReceiptRetryOptionsUseCase adSettings;
    @NonNull
    private final LogWriter logWriter;
    @NonNull
    private final PrideMexRepository deviceInfo;
    /**
     * Read by checkViewTree to decide how many children the container may hold.
     */
    @NonNull
    @VisibleForTesting
    LifecycleState state = LifecycleState.INITIALIZED;
    /**
     * Fires on each global layout of the container. It is registered in the constructor and
     * removed in destroy, so checks can run even before start.
     */
    @NonNull
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            WebViewAdHandler.this.checkLayout();
        }
    };
    // Load errors from these URLs make the whole ad fail.
    @VisibleForTesting
    @NonNull
    static final Set<String> ALLOWED_URLS = new HashSet();
    /**
     * Viewability updates are only sent into the page once the script has registered the matching
     * listener. handleLoaded clears both flags.
     */
    @VisibleForTesting
    boolean viewableListening = false;
    @VisibleForTesting
    boolean viewabilityListening = false;
    @NonNull
    @VisibleForTesting
    final TimeoutTask timeoutTask = new TimeoutTask();
    private final long timeoutMillis;
    @NonNull
    private final Handler handler;
    /**
     * Console output is forwarded to the log, and returning false leaves the WebView's own console
     * handling in place. Every alert, confirm, prompt and before-unload dialog is confirmed at
     * once instead of being shown.
     */
    @NonNull
    private final WebChromeClient chromeClient = new WebChromeClient() {
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            WebViewAdHandler.this.logConsoleMessage(consoleMessage);
            return false;
        }

        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return WebViewAdHandler.this.confirmDialog(result);
        }

        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return WebViewAdHandler.this.confirmDialog(result);
        }

        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return WebViewAdHandler.this.confirmDialog(result);
        }

        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return WebViewAdHandler.this.confirmDialog(result);
        }
    };

    static {
        ALLOWED_URLS.add("https://pdn.adserver.example/p.js");
    }

    /**
     * The steps depend on each other. webViewClient is built before the default WebViewFactory
     * that takes it. widthPx and heightPx come before layoutParams. webView is created before the
     * default ViewabilityTracker that wraps it. The layout listener is added before the WebView
     * exists, so a foreign child added to the container before start already fails the view-tree
     * check.
     */
    @VisibleForTesting
    public WebViewAdHandler(@NonNull final FrameLayout container, @NonNull ReceiptRetryOptionsUseCase adSettings, @NonNull String adUnitId, @NonNull String adVersion, @NonNull Integer width, @NonNull Integer height, @Nullable String extraData, @NonNull WebViewAdListener listener, @NonNull LogWriter logWriter, @NonNull AdHtmlBuilder htmlBuilder, @NonNull PointExchangeRow pixelConverter, @NonNull UriParser uriParser, @Nullable WebViewFactory factory, @Nullable ViewabilityTracker viewabilityObserver, @Nullable PrideMexRepository deviceInfo, @NonNull Handler handler, @Nullable LorlevikAdView.Settings settings) {
        this.adUnitId = adUnitId;
        this.adVersion = adVersion;
        this.width = width;
        this.height = height;
        this.extraData = extraData;
        this.container = container;
        this.messageBuilder = new MessageBuilder(pixelConverter);
        this.listener = listener;
        this.adSettings = adSettings;
        this.logWriter = logWriter;
        this.htmlBuilder = htmlBuilder;
        this.webViewClient = createWebViewClient();
        this.uriParser = uriParser;
        this.handler = handler;
        // With no settings, or with settings whose load timeout is null, the 5000 ms default is
        // used. A setting of 3000 gives a 3000 ms timeout.
        this.timeoutMillis = (settings == null || settings.getLoadTimeoutMillis() == null) ? DEFAULT_TIMEOUT_MILLIS : settings.getLoadTimeoutMillis();
        this.container.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        logWriter.verbose("LorlevikAdWebViewHandler", "Start illegal webview changes watching...");
        if (factory == null) {
            factory = new WebViewFactory(container.getContext(), this.chromeClient, this.webViewClient, logWriter);
        }
        if (deviceInfo == null) {
            this.deviceInfo = new PrideMexRepository(container.getContext());
        } else {
            this.deviceInfo = deviceInfo;
        }
        this.widthPx = pixelConverter.toWidthPx(width);
        this.heightPx = pixelConverter.toHeightPx(height);
        this.layoutParams = BorderlessButtonColors.createLayoutParams(this.widthPx, this.heightPx);
        this.webView = factory.create();
        if (viewabilityObserver == null) {
            viewabilityObserver = new ViewabilityTracker(this.webView);
        }
        this.viewabilityObserver = viewabilityObserver;
        // Tracker reports are forwarded to updateViewability, which turns them into page scripts.
        this.viewabilityObserver.setCallback(new ViewabilityTracker.ViewabilityCallback() {
            @Override
            public void updateViewability(float viewableAreaRatio, boolean hiddenCondition, boolean nestCondition, boolean overlayCondition) {
                WebViewAdHandler.this.updateViewability(viewableAreaRatio, hiddenCondition, nestCondition, overlayCondition);
            }
        });
    }

    public WebViewAdHandler(@NonNull FrameLayout container, @NonNull ReceiptRetryOptionsUseCase adSettings, @NonNull String adUnitId, @NonNull String adVersion, @NonNull Integer width, @NonNull Integer height, @Nullable String extraData, @NonNull WebViewAdListener listener, @NonNull LogWriter logWriter, @NonNull AdHtmlBuilder htmlBuilder, @NonNull Handler handler, @Nullable LorlevikAdView.Settings settings) {
        // Uses the platform Uri.parse and lets the main constructor build its own WebViewFactory,
        // ViewabilityTracker and PrideMexRepository.
        this(container, adSettings, adUnitId, adVersion, width, height, extraData, listener, logWriter, htmlBuilder, new PointExchangeRow(container.getContext()), new UriParser() {
            public Uri parse(String url) {
                return Uri.parse(url);
            }
        }, null, null, null, handler, settings);
    }

    @VisibleForTesting
    public void logConsoleMessage(@Nullable ConsoleMessage consoleMessage) {
        if (consoleMessage != null) {
            this.logWriter.log(LogWriter.LogLevel.convertFromConsoleMessage(consoleMessage.messageLevel()), "LorlevikAdWebViewHandler", String.format(Locale.ROOT, "WebView: %s", new Object[]{consoleMessage.message()}));
        }
    }

    /**
     * Both shouldOverrideUrlLoading overloads return true, so the WebView never navigates on its
     * own. Every link goes through handleUrl. Load errors are split into transport errors and HTTP
     * errors.
     */
    @NonNull
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebViewAdHandler.this.handleUrl(Uri.parse(url));
                return true;
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                WebViewAdHandler.this.onTransmissionError(failingUrl, Integer.valueOf(errorCode));
            }

            @RequiresApi(api = 21)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                WebViewAdHandler.this.handleUrl(request.getUrl());
                return true;
            }

            @RequiresApi(api = 23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // When the error code cannot be read, null is passed. onTransmissionError then
                // maps it as -1, which gives UNKNOWN.
                Integer errorCode = WebViewFeature.isFeatureSupported("WEB_RESOURCE_ERROR_GET_CODE") ? Integer.valueOf(error.getErrorCode()) : null;
                WebViewAdHandler.this.onTransmissionError(request.getUrl().toString(), errorCode);
            }

            @RequiresApi(api = 21)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                WebViewAdHandler.this.onHttpError(request.getUrl().toString(), errorResponse.getStatusCode());
            }

            // Returning true tells the WebView the host handled the lost renderer, and the handler
            // then finishes and destroys itself.
            public boolean onRenderProcessGone(@NonNull WebView view, @NonNull RenderProcessGoneDetail detail) {
                return WebViewAdHandler.this.onRenderProcessGone(detail);
            }
        };
    }

    @VisibleForTesting
    public void checkLayout() {
        checkViewTree();
    }

    /**
     * The ad is viewable only when it is not hidden, is nested, has no overlay and at least half
     * of it is visible. A ratio of 0.42 gives isViewable false and viewability round(42.0) = 42. A
     * ratio of 1.3 is capped at 100, and a negative ratio is raised to 0. The hidden, not-nested
     * or overlay case forces false and 0 whatever the ratio.
     */
    @VisibleForTesting
    public void updateViewability(float viewableAreaRatio, boolean hiddenCondition, boolean nestCondition, boolean overlayCondition) {
        boolean isViewable = (hiddenCondition || !nestCondition || overlayCondition || viewableAreaRatio < 0.5f) ? false : true;
        int viewability = (hiddenCondition || !nestCondition || overlayCondition) ? 0 : Math.min(Math.round(Math.max(viewableAreaRatio * 100.0f, 0.0f)), 100);
        if (this.viewableListening) {
            this.logWriter.debug("LorlevikAdWebViewHandler", String.format(Locale.ROOT, "isViewable: %b", new Object[]{Boolean.valueOf(isViewable)}));
            evaluateScript(this.messageBuilder.buildViewable(isViewable));
        } else {
            this.logWriter.verbose("LorlevikAdWebViewHandler", "isViewable has not listened yet.");
        }
        if (this.viewabilityListening) {
            this.logWriter.debug("LorlevikAdWebViewHandler", String.format(Locale.ROOT, "viewability: %d", new Object[]{Integer.valueOf(viewability)}));
            evaluateScript(this.messageBuilder.buildViewability(viewability));
            return;
        }
        this.logWriter.verbose("LorlevikAdWebViewHandler", "viewability has not listened yet.");
    }

    @VisibleForTesting
    public void handleUrl(@NonNull Uri url) {
        this.logWriter.debug("LorlevikAdWebViewHandler", String.format(Locale.ROOT, "onUrlCalled: %s", new Object[]{url.toString()}));
        String scheme = url.getScheme();
        // "lorlevik" is matched case-sensitively and "mraid" case-insensitively; other URLs fail
        // Utils.isValidUrl and are dropped without a callback.
        if ("lorlevik".equals(scheme)) {
            handleInternalEvent(url);
        } else if ("mraid".equalsIgnoreCase(scheme)) {
            handleAdEvent(url);
        } else if (Utils.isValidUrl(url.toString())) {
            this.listener.onUrlRequested(url);
        }
    }

    /**
     * Only a URL in ALLOWED_URLS makes the ad fail; errors from any other URL are just logged.
     * With a null code, the value -1 is mapped, giving UNKNOWN. A code of -8 gives
     * CONNECTION_TIMEOUT, which is logged before failing.
     */
    @VisibleForTesting
    public void onTransmissionError(@NonNull String url, @Nullable Integer webviewClientErrorCode) {
        if (ALLOWED_URLS.contains(url)) {
            int errorCode;
            if (webviewClientErrorCode != null) {
                errorCode = webviewClientErrorCode.intValue();
            } else {
                errorCode = -1;
            }
            LorlevikErrorCode errorCode2 = mapWebViewError(errorCode);
            if (errorCode2 == LorlevikErrorCode.CONNECTION_TIMEOUT) {
                this.logWriter.warn("LorlevikAdWebViewHandler", String.format(Locale.ROOT, "Timeout detected: %s", new Object[]{url}));
            }
            failToLoad(errorCode2);
            return;
        }
        this.logWriter.warn("LorlevikAdWebViewHandler", String.format(Locale.ROOT, "Transmission error detected from %s. WebViewClientErrorCode: %d", new Object[]{url, webviewClientErrorCode}));
    }

    @VisibleForTesting
    @Nullable
    public static LorlevikErrorCode mapHttpStatus(int httpStatusCode) {
        if (httpStatusCode < 400) {
            return null;
        }
        switch (httpStatusCode) {
            case 400:
                return LorlevikErrorCode.BAD_REQUEST;
            default:
                return LorlevikErrorCode.SERVER_ERROR;
        }
    }

    @VisibleForTesting
    @NonNull
    public static LorlevikErrorCode mapWebViewError(int webviewClientErrorCode) {
        switch (webviewClientErrorCode) {
            case -11:
            case -6:
            case -2:
                return LorlevikErrorCode.LOAD_FAILED;
            case -8:
                return LorlevikErrorCode.CONNECTION_TIMEOUT;
            case -7:
                return LorlevikErrorCode.LOAD_FAILED;
            case -12:
                return LorlevikErrorCode.BAD_REQUEST;
            default:
                return LorlevikErrorCode.UNKNOWN;
        }
    }

    @RequiresApi(api = 26)
    public boolean onRenderProcessGone(@NonNull RenderProcessGoneDetail detail) {
        finish(detail.didCrash());
        return true;
    }

    /**
     * Confirming the result lets the page script continue as though the user accepted. Returning
     * true stops the WebView from showing its own dialog.
     */
    @VisibleForTesting
    public boolean confirmDialog(JsResult result) {
        this.logWriter.warn("LorlevikAdWebViewHandler", "Dialog prevented and confirmed.");
        result.confirm();
        return true;
    }

    /**
     * Loads a URL that makes the WebView's renderer crash. That loss reaches onRenderProcessGone,
     * which finishes and destroys the handler.
     */
    public void causeCrash() {
        this.webView.loadUrl("chrome://crash");
    }

    /**
     * For a listed URL, a status below 400 is ignored without logging.
     */
    @VisibleForTesting
    public void onHttpError(@NonNull String url, int httpStatusCode) {
        if (ALLOWED_URLS.contains(url)) {
            LorlevikErrorCode errorCode = mapHttpStatus(httpStatusCode);
            if (errorCode != null) {
                failToLoad(errorCode);
                return;
            }
            return;
        }
        this.logWriter.warn("LorlevikAdWebViewHandler", String.format(Locale.ROOT, "Http error detected from %s. StatusCode: %d", new Object[]{url, Integer.valueOf(httpStatusCode)}));
    }

    // The container may only hold the WebView while started, and nothing otherwise.
    @VisibleForTesting
    public void checkViewTree() {
        boolean isValid;
        switch (this.state) {
            case INITIALIZED:
            case DESTROYED:
                // Before start and after destroy, the container must be empty.
                if (this.container.getChildCount() != 0 || this.container.indexOfChild(this.webView) != -1) {
                    isValid = false;
                    break;
                }
                isValid = true;
                break;
            case STARTED:
                // While started, the WebView must be the container's single child, at index 0.
                if (this.container.getChildCount() != 1 || this.container.indexOfChild(this.webView) != 0) {
                    isValid = false;
                    break;
                }
                isValid = true;
                break;
            default:
                throw new IllegalStateException("Anomaly state detected!");
        }
        // destroy runs before the exception is thrown, so the listener gets onDestroyed and the
        // tracker and timeout are stopped even though the caller sees the throw.
        if (!isValid) {
            destroy();
            throw new IllegalStateException("ViewTree has modified from outside.");
        }
    }

    /**
     * checkViewTree runs while the state is still INITIALIZED, so the container must be empty. The
     * state becomes STARTED before the WebView is added, so later layout checks expect exactly one
     * child. The timeout starts only after the load has been requested.
     */
    public void start() {
        checkViewTree();
        this.state = LifecycleState.STARTED;
        this.webView.loadDataWithBaseURL("https://pdn.adserver.example", this.htmlBuilder.build(this.adUnitId, this.adVersion, this.adSettings, this.deviceInfo.collect(), this.widthPx, this.width, this.height, this.extraData, this.logWriter), "text/html", "utf-8", null);
        this.container.addView(this.webView, 0, this.layoutParams);
        this.handler.postDelayed(this.timeoutTask, this.timeoutMillis);
        this.viewabilityObserver.start();
    }

    /**
     * Calling this more than once is harmless: the state is set first, so re-entrant or repeated
     * calls return at once. The WebView leaves the container before it is destroyed, and the
     * listener is told last.
     */
    public void destroy() {
        if (this.state != LifecycleState.DESTROYED) {
            this.state = LifecycleState.DESTROYED;
            this.handler.removeCallbacks(this.timeoutTask);
            this.viewabilityObserver.stop();
            if (this.container.indexOfChild(this.webView) >= 0) {
                this.container.removeView(this.webView);
            }
            this.webView.destroy();
            this.container.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            this.logWriter.verbose("LorlevikAdWebViewHandler", "Stop illegal webview changes watching.");
            this.listener.onDestroyed();
        }
    }

    /**
     * The listener sees onFinished first, then onDestroyed from destroy.
     */
    @VisibleForTesting
    public void finish(boolean didCrash) {
        this.listener.onFinished(didCrash);
        destroy();
    }

    /**
     * If Session.parse does not recognise the URL, its host is still sent back as an event name
     * when present. The page thus gets a reply even for unsupported calls.
     */
    private void handleAdEvent(@NonNull Uri url) {
        Session parsed = Session.parse(url);
        if (parsed == null) {
            this.logWriter.warn("LorlevikAdWebViewHandler", "Unsupported ad event detected.");
            if (url.getHost() != null) {
                evaluateScript(this.messageBuilder.buildEvent(url.getHost()));
            }
        } else if (parsed instanceof Session.OpenEvent) {
            handleOpenEvent((Session.OpenEvent) parsed);
        } else if (parsed instanceof Session.ListenerEvent) {
            handleListenerEvent((Session.ListenerEvent) parsed);
        } else if (parsed instanceof Session.VideoEvent) {
            handleVideoEvent((Session.VideoEvent) parsed);
        } else {
            throw new IllegalArgumentException("Anomaly pattern detected!");
        }
    }

    /**
     * A null video URL is only logged. No script request is made and no PLAY_VIDEO event is sent.
     */
    private void handleVideoEvent(@NonNull Session.VideoEvent parsed) {
        String url = parsed.getVideoUrl();
        if (url == null) {
            this.logWriter.warn("LorlevikAdWebViewHandler", "Invalid video url detected.");
            return;
        }
        this.listener.onScriptRequested(url);
        evaluateScript(this.messageBuilder.buildEvent(AdEvent.PLAY_VIDEO.code));
    }

    /**
     * The ADD_EVENT_LISTENER reply is sent before the type is checked, so even an unsupported type
     * is acknowledged. Both viewability types start the tracker listening but set separate flags.
     * READY is answered with a ready script.
     */
    private void handleListenerEvent(@NonNull Session.ListenerEvent parsed) {
        Session.ListenerEvent.ListenerType type = parsed.getType();
        evaluateScript(this.messageBuilder.buildEvent(AdEvent.ADD_EVENT_LISTENER.code));
        if (type == null) {
            this.logWriter.warn("LorlevikAdWebViewHandler", "Unsupported event listener type detected.");
            return;
        }
        switch (type) {
            case VIEWABLE_CHANGE:
                this.viewableListening = true;
                this.viewabilityObserver.listen();
                return;
            case EXPOSURE_CHANGE:
                this.viewabilityListening = true;
                this.viewabilityObserver.listen();
                return;
            case READY:
                evaluateScript(this.messageBuilder.buildReady());
                return;
            default:
                return;
        }
    }

    /**
     * The OPEN reply is sent only after handleUrl has dispatched the URI. When the URL or its
     * parse result is null, the page gets no reply.
     */
    private void handleOpenEvent(@NonNull Session.OpenEvent parsed) {
        String url = parsed.getUrl();
        Uri uri = null;
        if (url != null) {
            uri = this.uriParser.parse(url);
        }
        if (uri != null) {
            // The parsed URI goes through the same scheme dispatch, so it may itself be a lorlevik or
            // mraid call.
            handleUrl(uri);
            evaluateScript(this.messageBuilder.buildEvent(AdEvent.OPEN.code));
            return;
        }
        this.logWriter.warn("LorlevikAdWebViewHandler", "Invalid URL detected.");
    }

    /**
     * An unknown host leaves the timeout running. Any known event cancels it before the result is
     * handled, even FAILED.
     */
    private void handleInternalEvent(@NonNull Uri url) {
        InternalEvent lorlevik = InternalEvent.fromHost(url.getHost());
        if (lorlevik == null) {
            this.logWriter.warn("LorlevikAdWebViewHandler", "Unsupported internal event detected.");
            return;
        }
        this.handler.removeCallbacks(this.timeoutTask);
        switch (lorlevik) {
            case SUCCEEDED:
                handleLoaded();
                return;
            case FAILED:
                handleResultCode(url);
                return;
            default:
                return;
        }
    }

    private void resetFlags() {
        this.viewabilityListening = false;
        this.viewableListening = false;
    }

    /**
     * The code query parameter, which may be missing, is turned into a LoadFailure and then into
     * the error code passed on.
     */
    private void handleResultCode(@NonNull Uri url) {
        failToLoad(LoadFailure.toErrorCode(LoadFailure.fromCode(url.getQueryParameter("code"))));
    }

    private void failToLoad(@NonNull LorlevikErrorCode errorCode) {
        this.listener.onFailedToLoad(errorCode);
        destroy();
    }

    /**
     * The listening flags are cleared, so the page must register its viewability listeners again
     * after load. Size, position, origin, placement and state scripts are sent in that order. The
     * tracker's extra state follows only when it has one, and onLoaded is called last, after all
     * of these scripts have been issued.
     */
    private void handleLoaded() {
        if (this.width == null || this.height == null) {
            throw new IllegalArgumentException("Anomaly pattern detected!");
        }
        resetFlags();
        State recentState = this.viewabilityObserver.currentExtra();
        evaluateScript(this.messageBuilder.buildSize(this.width.intValue(), this.height.intValue()));
        evaluateScript(this.messageBuilder.buildPosition(this.width.intValue(), this.height.intValue()));
        evaluateScript(this.messageBuilder.buildOrigin(this.width.intValue(), this.height.intValue()));
        evaluateScript(this.messageBuilder.buildPlacement("default"));
        evaluateScript(this.messageBuilder.buildState(this.adSettings.id, this.adSettings.type, this.adSettings.enabled, this.adSettings.mode, false));
        if (recentState != null) {
            evaluateScript(this.messageBuilder.buildExtra(recentState));
        }
        this.listener.onLoaded();
    }

    /**
     * Each script is logged at debug level before it runs. evaluateJavascript is called with no
     * result callback, so return values are ignored.
     */
    private void evaluateScript(@NonNull String js) {
        this.logWriter.debug("LorlevikAdWebViewHandler", String.format(Locale.ROOT, "JS: `%s`", new Object[]{js}));
        if (isJsEvaluationSupported()) {
            this.webView.evaluateJavascript(js, null);
        } else {
            this.webView.loadUrl("javascript:" + js);
        }
    }

    private boolean isJsEvaluationSupported() {
        return true;
    }
}
