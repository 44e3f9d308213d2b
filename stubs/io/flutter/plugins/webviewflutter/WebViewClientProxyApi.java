/* Stand-in for the WebView plug-in's client: passes each event and its details to the Dart side. */
package io.flutter.plugins.webviewflutter;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import io.flutter.plugin.common.EventChannel;

import java.util.List;

public final class WebViewClientProxyApi {
    public static final class WebViewClientImpl {
        public final EventChannel.EventSink dart;

        public WebViewClientImpl(EventChannel.EventSink dart) {
            this.dart = dart;
        }

        public static void b(WebViewClientImpl client, WebView view, Message dontResend, Message resend) {
            client.dart.success(List.of("onFormResubmission"));
            dontResend.sendToTarget();
        }

        public static void n(WebViewClientImpl client, WebView view, SslErrorHandler handler, SslError error) {
            client.dart.success(List.of("onReceivedSslError", error.getUrl(), error.getPrimaryError()));
            handler.cancel();
        }

        public static void i(WebViewClientImpl client, WebView view, WebResourceRequest request, WebResourceError error) {
            client.dart.success(List.of("onReceivedRequestError", request.getUrl().toString(), error.getErrorCode(), error.getDescription().toString()));
        }

        public static void k(WebViewClientImpl client, WebView view, WebResourceRequest request, WebResourceResponse response) {
            client.dart.success(List.of("onReceivedHttpError", request.getUrl().toString(), response.getStatusCode()));
        }
    }
}
