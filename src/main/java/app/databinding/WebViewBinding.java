/*
 * Declares the web-view screen's included action bar, its WebView and a bindable title string, for
 * a subclass to fill. The constructor keeps the action bar as actionBarLayout plus the WebView and
 * does not store the title TextView. Implementations supply setTitle and setWebViewModel.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.module.webview.WebViewViewModel;

public abstract class WebViewBinding extends ViewDataBinding {
    @NonNull
    public final ActionBarBinding actionBarLayout;
    @NonNull
    public final WebView webView;
    // variables
    @Bindable
    public String mTitle;

    public WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView titleTV, ActionBarBinding actionBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarLayout = actionBar;
        this.webView = webView;
    }

    public abstract void setTitle(@Nullable String Title);

    public abstract void setWebViewModel(@Nullable WebViewViewModel webViewModel);
}
